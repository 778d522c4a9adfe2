/*
 * Screen for publishing a job posting in three modes held in type: part-time paid by the hour (1),
 * part-time paid by the day (2) and full-time (3). Types 1 and 2 share pull_layout1 and type 3
 * uses pull_layout2. Both layouts repeat the same fields, so click handlers and text watchers keep
 * both copies in step and also write shared fields such as workTitle, workPersonNum and
 * commitModel. Option lists, user data and position trees come from userViewModel through LiveData
 * observers registered in initData and initMonitor. Pictures picked with PictureSelector return
 * through onActivityResult and are uploaded one after another, collecting the server's answers in
 * upImageList.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.setDrawables
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.utils.GlideEngine
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener
import com.xuexiang.xui.widget.popupwindow.ViewTooltip
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.push_work_activity.*
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.webViewActivity
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.map.AddressSelectWebViewActivity
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.FullWorkGwPopupView
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.view.labelButtonPopupView
import uni.UNIAF9CAB0.viewModel.userViewModel

class PushWorkActivity : myBaseActivity() {

    /**
     * Read from the launching intent; when true, initData opens the screen already in full-time
     * mode (type 3).
     */
    private var isFullWork = false

    override fun getBundleExtras(extras: Bundle?) {
        // A null bundle and a missing key both leave the part-time default.
        isFullWork = extras?.getBoolean("isFullWork") ?: false
    }

    override fun getLayoutID() = R.layout.push_work_activity

    override fun initView() {

        mayDialog = PayDialog(this, true)

        setWhiteTitle("发布任务")
        initTimePicker()
        // Starts in hourly part-time mode; the hints below match what changeType(1) sets.
        type = 1

        time.hint = "输入小时数"
        time_hint_view.text = "小时"
        time_hint.text = "元/小时 共"

        // Urgent defaults to "1", the same value updateUrgent(true) writes.
        commitModel.urgent = "1"

        // A latitude and longitude of zero are treated as no known location, so the address fields
        // stay empty for the user to pick.
        if (app.nowLatitude != 0.0 && app.nowLongitude != 0.0) {
            commitModel.province = app.province
            commitModel.city = app.city
            commitModel.area = app.district
            // Both layouts get the same "province city district" text, so switching modes keeps
            // the address.
            select_address.text = app.province + " " + app.city + " " + app.district
            select_address2.text = app.province + " " + app.city + " " + app.district
            pull_detailed_address.setText(app.detailAddress)
            pull_detailed_address2.setText(app.detailAddress)
        }

        // Part-time tab: it restores the hour or day sub-mode last chosen through isSelectTimeWork
        // rather than always going back to hours. It then refills the person count and title of
        // the layout that becomes visible from the shared fields.
        tv_work_part.click {
            type = if (isSelectTimeWork) 1 else 2
            tv_work_part.setBackgroundResource(R.drawable.pull_select_selected_shape)
            tv_work_full.setBackgroundResource(R.drawable.pull_select_selected_shape2)
            tv_work_part.setTextColor(Color.parseColor("#ffffffff"))
            tv_work_full.setTextColor(Color.parseColor("#636666"))
            img_arrow_full.invisible()
            img_arrow_part.visible()
            changeTypeData()
            pull_user1.setText(workPersonNum)
            pull_user2.setText(workPersonNum)
            this.pull_title.setText(workTitle)
            this.pull_title2.setText(workTitle)
        }

        // Full-time tab mirrors the part-time handler but fixes type to 3, so changeTypeData shows
        // pull_layout2; initData repeats these same steps when isFullWork is set.
        tv_work_full.click {
            tv_work_full.setBackgroundResource(R.drawable.pull_select_selected_shape)
            tv_work_part.setBackgroundResource(R.drawable.pull_select_selected_shape2)
            tv_work_full.setTextColor(Color.parseColor("#ffffffff"))
            tv_work_part.setTextColor(Color.parseColor("#636666"))
            img_arrow_full.visible()
            img_arrow_part.invisible()
            type = 3
            changeTypeData()
            pull_user1.setText(workPersonNum)
            pull_user2.setText(workPersonNum)
            this.pull_title.setText(workTitle)
            this.pull_title2.setText(workTitle)
        }

        // Tapping a picture opens PictureSelector's full-screen preview at that position over the
        // adapter's current list; the empty check skips the preview when there is nothing to show.
        adapter = GridImageAdapter(this, PushWorkActivityInitViewClosure3(this)) { position ->
            run {
                val data = adapter!!.data
                if (data.isNotEmpty()) {
                    PictureSelector.create(this@PushWorkActivity)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .isCompress(true)
                        .isWebp(false)
                        .isBmp(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, data)
                }
            }
        }
        // Three columns, vertical, not reversed.
        val manager = FullyGridLayoutManager(
            this,
            3,
            GridLayoutManager.VERTICAL, false
        )
        recycler.layoutManager = manager
        // The adapter is given mList, the same list onActivityResult refills, so the grid shows
        // the last stored pick.
        adapter?.setList(mList)
        recycler.adapter = adapter
    }

    /**
     * Requests the full-time option data and the first-level work positions; their results arrive
     * through the observers registered here and in initMonitor.
     */
    override fun initData() {
        viewModel.selectFull()
        viewModel.selectFullData.observe(this, PushWorkActivityInitDataInlinedVmObserverLoadingClosure(this, this))
        viewModel.selectonework()
        // Applies the full-time tab state directly, the same steps as a tap on tv_work_full,
        // without waiting for a click.
        if (isFullWork) {
            tv_work_full.setBackgroundResource(R.drawable.pull_select_selected_shape)
            tv_work_part.setBackgroundResource(R.drawable.pull_select_selected_shape2)
            tv_work_full.setTextColor(Color.parseColor("#ffffffff"))
            tv_work_part.setTextColor(Color.parseColor("#636666"))
            img_arrow_full.visible()
            img_arrow_part.invisible()
            type = 3
            changeTypeData()
            pull_user1.setText(workPersonNum)
            pull_user2.setText(workPersonNum)
            this.pull_title.setText(workTitle)
            this.pull_title2.setText(workTitle)
        }
    }

    /**
     * Reloads the user on every resume, before super, so the userData observer gets fresh data
     * when the user comes back from other screens.
     */
    override fun onResume() {
        viewModel.getUser()
        super.onResume()
    }

    /**
     * Shown by pull_position1 and pull_position2; while null, tapping those views does nothing
     * because of the safe call.
     */
    internal var popupView: labelButtonPopupView? = null;
    internal var mFullWorkPopupView: FullWorkGwPopupView? = null;

    /**
     * Stores the first-level list and asks the view model for the second level under position id
     * i; the answer arrives on twoWorkData.
     */
    internal fun getRight(i: Int, letList: MutableList<typeModel>) {
        this.letList = letList
        viewModel.selecttwowork(i)
    }

    /**
     * Work mode: 1 part-time by hour, 2 part-time by day, 3 full-time; changeTypeData picks the
     * visible layout from it.
     */
    internal var type = 1

    /**
     * Switches part-time between hourly (1) and daily (2). Clearing time and pull_price first
     * fires their watchers, which blank price_total through calculationPrice, so no total from the
     * old unit stays on screen.
     */
    private fun changeType(types: Int) {
        time.setText("")
        pull_price.setText("")
        when (types) {
            1 -> {
                type = 1
                isSelectTimeWork = true
                time.hint = "输入小时数"
                time_hint_view.text = "小时"
                time_hint.text = "元/小时 共"
                changeTypeData()
            }
            2 -> {
                type = 2
                isSelectTimeWork = false
                changeTypeData()
                time_hint_view.text = "天"
                time.hint = "输入天数"
                time_hint.text = "元/天 共"
            }
        }
    }


    /**
     * Types 1 and 2 share pull_layout1, while type 3 shows pull_layout2; any other value leaves
     * visibility unchanged.
     */
    private fun changeTypeData() {
        when (type) {
            1 -> {
                pull_layout1.visible()
                pull_layout2.gone()
            }
            2 -> {
                pull_layout1.visible()
                pull_layout2.gone()
            }
            3 -> {
                pull_layout1.gone()
                pull_layout2.visible()
            }
        }
    }

    // 是否是劳务工作  默认为时间工作
    internal var isSelectTimeWork = true;

    /**
     * areaType becomes "2" for the all-area choice and "1" for the local one; the radio icons of
     * both layouts are updated together.
     */
    private fun changeAreaType(isAllArea: Boolean) {
        if (isAllArea) {
            areaType = "2"
            tv_area_all1.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_area_all2.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_area_local1.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
            tv_area_local2.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
        } else {
            areaType = "1"
            tv_area_all1.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
            tv_area_all2.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
            tv_area_local1.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_area_local2.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
        }
    }

    override fun initListener() {
        // Requests push titles with the arguments 1 and 100; the result arrives on
        // getPushTitleData, observed in initMonitor.
        img_title_more.click {
            viewModel.getPushTitle(1, 100)
        }
        // Each pair of matching buttons from the two layouts calls the same handler, so both
        // layouts always show the same choice.
        tv_area_all1.click { changeAreaType(true) }
        tv_area_local1.click { changeAreaType(false) }
        tv_area_all2.click { changeAreaType(true) }
        tv_area_local2.click { changeAreaType(false) }

        // Daily button: highlights itself, greys out the hourly one and switches to type 2 through
        // changeType.
        tv_jz_work.click {
            tv_jz_work.setBackgroundResource(R.drawable.pull_select_selected_shape)
            tv_time_work.setBackgroundResource(R.drawable.pull_select_selected_shape5)
            tv_jz_work.setTextColor(Color.parseColor("#ffffff"))
            tv_time_work.setTextColor(Color.parseColor("#272727"))
            changeType(2)
        }
        tv_time_work.click {
            tv_time_work.setBackgroundResource(R.drawable.pull_select_selected_shape)
            tv_jz_work.setBackgroundResource(R.drawable.pull_select_selected_shape5)
            tv_time_work.setTextColor(Color.parseColor("#ffffff"))
            tv_jz_work.setTextColor(Color.parseColor("#272727"))
            changeType(1)
        }

        tv_urgent_no.click { updateUrgent(false) }
        tv_urgent_yes.click { updateUrgent(true) }
        tv_urgent_no2.click { updateUrgent(false) }
        tv_urgent_yes2.click { updateUrgent(true) }

        tv_push_no.click { updatePush(false) }
        tv_push_yes.click { updatePush(true) }
        tv_push_no2.click { updatePush(false) }
        tv_push_yes2.click { updatePush(true) }

        // Tooltip above the icon; it hides on tap or after 3000 ms.
        img_wenhao.click {
            ViewTooltip
                .on(img_wenhao)
                .position(ViewTooltip.Position.TOP)
                .clickToHide(true)
                .color(Color.parseColor("#0F76FF"))
                .autoHide(true, 3000)
                .text("将招聘信息，推送给匹配达人")
                .show();
        }

        img_wenhao2.click {
            ViewTooltip
                .on(img_wenhao2)
                .position(ViewTooltip.Position.TOP)
                .clickToHide(true)
                .color(Color.parseColor("#0F76FF"))
                .autoHide(true, 3000)
                .text("将招聘信息，推送给匹配达人")
                .show();
        }

        // Opens the two-column salary range picker of the full-time layout.
        price_start2.click {
            selectPrice()
        }
        pull_position1.click {
            popupView?.show();
        }
        pull_position2.click {
            mFullWorkPopupView?.show();
        }

        // The four selectors of the full-time layout each get a listener object that holds this
        // activity.
        select_age2.click(PushWorkActivityInitListenerClosure21(this))
        select_gender2.click(PushWorkActivityInitListenerClosure22(this))
        select_year2.click(PushWorkActivityInitListenerClosure23(this))
        select_degree2.click(PushWorkActivityInitListenerClosure24(this))

        // Long-term appointment: sets appointType to "2" with the fixed text "长期" and hides the
        // user-pick views.
        tv_yy_all.click {
            tv_yy_all.setBackgroundResource(R.drawable.pull_select_selected_shape)
            tv_yy_time.setBackgroundResource(R.drawable.pull_select_selected_shape5)
            tv_yy_all.setTextColor(Color.parseColor("#ffffff"))
            tv_yy_time.setTextColor(Color.parseColor("#636666"))
            select_reservation.text = "长期"
            appointType = "2"
            select_user_view.gone()
            view_user_accept.gone()
        }

        // Timed appointment: sets appointType to "1", clears the text until pvTime supplies a date
        // and shows the user-pick views again.
        tv_yy_time.click {
            tv_yy_time.setBackgroundResource(R.drawable.pull_select_selected_shape)
            tv_yy_all.setBackgroundResource(R.drawable.pull_select_selected_shape5)
            tv_yy_time.setTextColor(Color.parseColor("#ffffff"))
            tv_yy_all.setTextColor(Color.parseColor("#636666"))
            select_reservation.text = ""
            appointType = "1"
            select_user_view.visible()
            view_user_accept.visible()
        }

        // The time picker opens only in timed mode; in long-term mode the tap is ignored.
        select_reservation_view.click { if (appointType == "1") pvTime.show() }

        select_address.click(PushWorkActivityInitListenerClosure28(this))

        select_address2.setOnClickListener(PushWorkActivityInitListenerClosure29(this))

        // Both layouts' map buttons go through the same GhostFragment launch.
        go_address.setOnClickListener {
            goAddressSelectMap()
        }

        go_address2.setOnClickListener {
            goAddressSelectMap()
        }

        // The submit buttons of pull_layout1 and pull_layout2 each get their own listener object
        // that holds this activity.
        pull_ok.click(PushWorkActivityInitListenerClosure32(this))

        pull_ok2.click(PushWorkActivityInitListenerClosure33(this))


        // 输入框监听
        pull_title.addTextChangedListener(object : TextWatcher {
            // Both title fields write workTitle, so the text follows the user across tab switches.
            override fun afterTextChanged(p0: Editable?) {
                workTitle = p0.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        pull_title2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                workTitle = p0.toString()

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        pull_price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Any price edit recomputes the total.
                calculationPrice()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        pull_user1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Stores the count shared with pull_user2, then recomputes the total.
                workPersonNum = s.toString()
                calculationPrice()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        pull_user2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shares workPersonNum with pull_user1, so a count typed in one layout is copied
                // into the other on the next tab switch.
                workPersonNum = s.toString()
                calculationPrice()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        time.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // In hourly mode a value over 12 hours flips the form to daily mode. For example,
                // typing 13 calls changeType(2), which clears time and price. The early return
                // skips the total because those fields were just emptied and their own watchers
                // already ran.
                if (type == 1 && time.text.toString() != "") {
                    if (time.text.toString().toInt() > 12) {
                        tv_jz_work.setBackgroundResource(R.drawable.pull_select_selected_shape)
                        tv_time_work.setBackgroundResource(R.drawable.pull_select_selected_shape5)
                        tv_jz_work.setTextColor(Color.parseColor("#ffffff"))
                        tv_time_work.setTextColor(Color.parseColor("#272727"))
                        changeType(2)
                        return
                    }
                }
                calculationPrice()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Contact button of the full-time layout, handled by a listener object that holds this
        // activity.
        img_contact2.click(PushWorkActivityInitListenerClosure40(this))

        // Toggles the agreement checkbox. The icons are chosen from the old value before it is
        // flipped, and the icons of both layouts stay in step.
        img_yinsi.click {
            when (isCheckBox) {
                true -> {
                    img_yinsi.setImageResource(R.mipmap.push_ys_unselect)
                    img_yinsi2.setImageResource(R.mipmap.push_ys_unselect)
                }
                false -> {
                    img_yinsi.setImageResource(R.mipmap.push_ys_selected)
                    img_yinsi2.setImageResource(R.mipmap.push_ys_selected)
                }
            }
            isCheckBox = !isCheckBox
        }

        // Same toggle as img_yinsi, so either layout's checkbox changes the shared isCheckBox.
        img_yinsi2.click {
            when (isCheckBox) {
                true -> {
                    img_yinsi.setImageResource(R.mipmap.push_ys_unselect)
                    img_yinsi2.setImageResource(R.mipmap.push_ys_unselect)
                }
                false -> {
                    img_yinsi.setImageResource(R.mipmap.push_ys_selected)
                    img_yinsi2.setImageResource(R.mipmap.push_ys_selected)
                }
            }
            isCheckBox = !isCheckBox
        }

        // Each layout has its own service and privacy agreement buttons; each opens
        // webViewActivity with a link and a title extra.
        go_fw2.click {
            startActivity<webViewActivity>("link" to "https://www.portal.example/protocol/user.html", "title" to "用户服务协议")
        }
        go_ys2.click {
            startActivity<webViewActivity>("link" to "https://www.portal.example/protocol/privacy.html", "title" to "用户隐私协议")
        }
        go_fw1.click {
            startActivity<webViewActivity>("link" to "https://www.portal.example/protocol/user.html", "title" to "用户服务协议")
        }
        go_ys1.click {
            startActivity<webViewActivity>("link" to "https://www.portal.example/protocol/privacy.html", "title" to "用户隐私协议")
        }


        // User-pick button shown in timed appointment mode, handled by a listener object that
        // holds this activity.
        select_user.click(PushWorkActivityInitListenerClosure47(this))
    }

    /**
     * Writes "1" for urgent and "2" for not urgent into commitModel and updates the radio icons in
     * both layouts.
     */
    private fun updateUrgent(isUrgent: Boolean) {
        if (isUrgent) {
            commitModel.urgent = "1"
            tv_urgent_yes.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_urgent_no.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
            tv_urgent_yes2.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_urgent_no2.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
        } else {
            commitModel.urgent = "2"
            tv_urgent_no.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_urgent_yes.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
            tv_urgent_no2.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_urgent_yes2.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
        }
    }

    /**
     * Writes "1" to push the posting and "2" not to, mirroring the icons in both layouts like
     * updateUrgent.
     */
    private fun updatePush(isPush: Boolean) {
        if (isPush) {
            commitModel.push = "1"
            tv_push_yes.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_push_no.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
            tv_push_yes2.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_push_no2.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
        } else {
            commitModel.push = "2"
            tv_push_no.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_push_yes.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
            tv_push_no2.setDrawables(getDrawable(R.mipmap.chat_jl_selected));
            tv_push_yes2.setDrawables(getDrawable(R.mipmap.chat_jl_unselect));
        }
    }


    /**
     * Starts at -1, below any valid list index, before a title is chosen.
     */
    internal var selectTitleIndex = -1

    /**
     * Registers the observers: push titles and user data through observer objects, first-level
     * positions inline below and second-level positions on twoWorkData.
     */
    override fun initMonitor() {
        viewModel.getPushTitleData.observe(this, PushWorkActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.userData.observe(this, PushWorkActivityInitMonitorInlinedVmObserverDefaultClosure(this))

        viewModel.oneWorkData.observe(this, Observer {
            when (it) {
                is VmState.Success -> {
                    // Parses the JSON text into typeModel entries. The first entry becomes the
                    // default part-time position, and its id loads the second level; an empty list
                    // changes nothing.
                    val data = jsonToList<typeModel>(it.data.toString(), typeModel::class.java)
                    if (data.size > 0) {
                        partPositionInfoId = data[0].positionId.toString()
                        partPositionInfoName = data[0].name
                        getRight(data[0].positionId, data)
                    }
                }
                is VmState.Error -> {
                    // An empty error message shows no toast.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> {}
            }
        })
        viewModel.twoWorkData.observe(this, PushWorkActivityInitMonitorInlinedVmObserverDefaultClosure3(this))
    }


    /**
     * Last chosen column indices of the salary picker, restored the next time it opens.
     */
    internal var indexOne = 0
    internal var indexTwo = 0

    /**
     * Builds a two-column salary picker with 51 rows. Row 0 is "面议" with "面议" as its only second
     * choice. Row i (1 to 50) is iK, and its second column lists only larger amounts up to 50K, so
     * the maximum is always above the minimum. Row 50 offers only 50K.
     */
    private fun selectPrice() {
        val oneItemList = ArrayList<String>()
        val twoItemList: ArrayList<List<String?>> = ArrayList()
        oneItemList.add("面议")
        val twoItemItem2 = ArrayList<String?>()
        twoItemItem2.add("面议")
        twoItemList.add(twoItemItem2)

        for (i in 1..50) {
            oneItemList.add("${i}K")
            val twoItemItem = ArrayList<String?>()
            for (j in i + 1..50) {
                twoItemItem.add("${j}K")
            }

            // For i = 50 the inner loop adds nothing, so the loop stops here and the single "50K"
            // list is added after it, which keeps the second-level lists aligned index for index
            // with the first column.
            if (i == 50) {
                break
            }
            twoItemList.add(twoItemItem)
        }
        val twoItemItem = ArrayList<String?>()
        twoItemItem.add("50K")
        twoItemList.add(twoItemItem)
        val pvOptions =
            OptionsPickerBuilder(this@PushWorkActivity,
                OnOptionsSelectListener { v, options1, options2, options3 ->
                    indexOne = options1
                    indexTwo = options2
                    // Turns the labels into numbers. For example, options1 = 3 and options2 = 2
                    // pick "3K" and twoItemList[3][2] = "6K", giving minSalary "3000", maxSalary
                    // "6000" and the label "3K-6K". The "面议" row gives "0" for both.
                    commitModel.minSalary =
                        if (oneItemList[options1] == "面议") "0" else (oneItemList[options1].split("K")[0].toInt() * 1000).toString()
                    commitModel.maxSalary =
                        if (twoItemList[options1][options2] == "面议") "0" else (twoItemList[options1][options2]!!.split(
                            "K"
                        )[0].toInt() * 1000).toString()
                    if (oneItemList[options1] == "面议")
                        price_start2.text = "面议"
                    else
                        price_start2.text = "${oneItemList[options1]}-${twoItemList[options1][options2]}"
                    false

                })
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .setTitleBgColor(Color.DKGRAY)
                .setTitleColor(Color.parseColor("#FF333333"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#ff2a00"))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(PushWorkActivitySelectPricePvOptionsClosure2)
                .build<Any>()
        // Replaces the builder's 0, 0 start with the indices chosen last time.
        pvOptions.setSelectOptions(indexOne, indexTwo)
        pvOptions.setPicker(oneItemList as MutableList<Any>?, twoItemList as MutableList<List<Any>>)
        pvOptions.show()


    }

    /**
     * Agreement checkbox state, false until the first tap on either checkbox icon.
     */
    internal var isCheckBox = false
    /**
     * Assigned in initTimePicker; since it is lateinit, any use before that call throws.
     */
    internal lateinit var pvTime: TimePickerView

    /**
     * Builds the appointment picker. It first moves the shared calendar to the current time plus 8
     * minutes by formatting now and parsing it back. It then limits choices to the range from
     * three hours ahead to a date about six months later.
     */
    private fun initTimePicker() {
        try {

            val now = com.blankj.utilcode.util.TimeUtils.millis2String(com.blankj.utilcode.util.TimeUtils.getNowMills())
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = format.parse(now)
            calendar.time = date
            // Adding to MINUTE lets the lenient Calendar roll over, so 10:55 becomes 11:03.
            calendar[Calendar.MINUTE] = calendar[Calendar.MINUTE] + 8
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Range start: today with the hour moved three ahead, which the lenient Calendar carries
        // over, so 22:00 becomes 01:00 the next day; seconds keep their current values.
        val presentDate = Calendar.getInstance()
        presentDate.set(
            presentDate[Calendar.YEAR],
            presentDate[Calendar.MONTH],
            presentDate[Calendar.DAY_OF_MONTH],
            presentDate[Calendar.HOUR_OF_DAY] + 3,
            presentDate[Calendar.MINUTE]
        )

        // Maps the zero-based current month to the month six later together with a last day. For
        // example, August (7) gives February (1) with day 28, and because 1 < 7 the year goes up
        // by one.
        val lastDate = Calendar.getInstance()
        var presentMonth = 0
        var day = 30
        when (presentDate[Calendar.MONTH]) {
            0 -> {
                presentMonth = 6
                day = 31
            }
            1 -> {
                presentMonth = 7
                day = 31
            }
            2 -> {
                presentMonth = 8
            }
            3 -> {
                presentMonth = 9
                day = 31
            }
            4 -> {
                presentMonth = 10
            }
            5 -> {
                presentMonth = 11
                day = 31
            }
            6 -> {
                presentMonth = 0
                day = 31
            }
            7 -> {
                presentMonth = 1
                day = 28
            }
            8 -> {
                presentMonth = 2
                day = 31
            }
            9 -> {
                presentMonth = 3
            }
            10 -> {
                presentMonth = 4
                day = 31
            }
            11 -> {
                presentMonth = 5
            }
        }
        // Only year, month and day are set, so lastDate keeps the current time of day.
        lastDate.set(
            presentDate[Calendar.YEAR] + if (presentMonth < presentDate[Calendar.MONTH]) 1 else 0,
            presentMonth,
            day
        )

        // The picker shows year, month, day, hour and minute but no seconds, so on confirm ":00"
        // is appended before the value goes into commitModel.appointmentTime.
        pvTime = TimePickerBuilder(
            this
        ) { date, v ->
            commitModel.appointmentTime = getTime(date) + ":00" //选中事件回调
            // The visible text leaves out the appended seconds.
            select_reservation.text = getTime(date)
        }
            .setDate(presentDate) // 起始日期
            .setRangDate(presentDate, lastDate) // 可选日期范围
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    true,
                    true,
                    false
                )
            )
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
            .setItemVisibleCount(8) //若设置偶数，实际值会加1（例如4->5）
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .build(true)

        // When the picker is built as a dialog, this stretches it to full width at the bottom of
        // the screen with a slide animation and a 0.3 dim.
        val dialog = pvTime.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )

            params.leftMargin = 0
            params.rightMargin = 0
            pvTime.dialogContainerLayout.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    /**
     * Shared by both layouts' person-count and title fields; the tab handlers copy them into
     * whichever layout becomes visible.
     */
    private var workPersonNum = ""
    private var workTitle = ""

    /**
     * Formats to minute precision with the device's default locale.
     */
    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        @SuppressLint("SimpleDateFormat") val format =
            SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }


    /**
     * mList holds the picked media shown in the grid, imgList the distinct compressed paths to
     * upload, and upImageList the server answers in the same order as imgList.
     */
    private var mList: MutableList<LocalMedia> = ArrayList()
    internal var adapter: GridImageAdapter? = null
    internal var upImageList: MutableList<String> = ArrayList()
    internal var imgList: MutableList<String> = ArrayList()
    /**
     * Becomes true once the screen is leaving, whether by back press or by destroy.
     */
    var isClose = false

    /**
     * Finishes directly without calling super.
     */
    override fun onBackPressed() {
        isClose = true
        finish()
    }

    override fun onDestroy() {
        isClose = true
        super.onDestroy()
    }

    internal var letList: MutableList<typeModel> = ArrayList()

    /**
     * Handles request code 188, the code used by the gallery call in this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {

                // 多选返回图片集合
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // Rebuilt from scratch on each result; a compressed path already in the list is
                // skipped.
                imgList.clear()
                for (media in selectList) {
                    // A WebP image stops processing: the toast is shown and neither the grid nor
                    // the upload is updated.
                    if (media.mimeType == "image/webp") {
                        showToast("不支持webp格式的图片，请重新选择")
                        return
                    }

                    if (!imgList.contains(media.compressPath))
                        imgList.add(media.compressPath!!)
                }
                mList.clear()
                mList.addAll(selectList)
                adapter?.setList(mList)

                // Resets the upload cursor and results, then uploads only the first path;
                // uploadImage chains the rest.
                if (imgList.size > 0) {
                    imgNum = 0
                    upImageList.clear()
                    showLoadingDialog("上传中")
                    uploadImage(imgList[0])
                }
                adapter?.notifyDataSetChanged()
            }
        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(2)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionData(adapter?.data)
                .forResult(188)
        }
    }

    private var imgNum = 0
    /**
     * Uploads imgList[imgNum] as the form field "file" inside the activity's rxLifeScope. It moves
     * on one file at a time: with 3 paths, success on index 0 uploads index 1, then index 2, then
     * closes the loading dialog. A null result from tryAwait or any code other than 200 stops the
     * chain, closes the dialog and asks the user to submit again.
     */
    private fun uploadImage(path: String) {

        rxLifeScope.launch {
            //上传文件
            val data = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(path)) //添加文件
                .toParser(PushWorkActivityUploadImageInvokeSuspendInlinedToClassClosure1x1())
                .tryAwait()  //监听异常

            if (data?.code == 200) {
                upImageList.add(data.data as String)
                if (imgNum + 1 < imgList.size) {
                    val path = imgList[imgNum + 1]
                    imgNum++
                    uploadImage(path)
                } else {
                    dismissLoadingDialog()
                }
            } else {
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            }
        }

    }

    override fun initViewModel() {
        // The view model is scoped to this activity, so it survives configuration changes along
        // with its LiveData.
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    internal lateinit var viewModel: userViewModel

    /**
     * Request body filled across the screen: urgent and push by the radio handlers, salary by
     * selectPrice, appointment time by pvTime, and province, city and area in initView.
     */
    internal var commitModel = PushReleaseModel()
    internal var ids = ""
    internal var mOrderId = ""

    // 通过 GhostFragment 打开地图选址页并接收返回结果
    private fun goAddressSelectMap() {
        val intent = Intent(this, AddressSelectWebViewActivity::class.java).putExtras()
        val fragment = GhostFragment()
        // Increments the shared counter so that each launch gets a new request code for the ghost
        // fragment to match its result against.
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        fragment.init(
            ActivityMessenger.sRequestCode,
            intent,
            PushWorkActivityGoAddressSelectMapInlinedStartActivityForResultClosure(this, fragment, intent, this)
        )
        // The fragment has no view and is added by tag; commitAllowingStateLoss lets the commit go
        // through even after the activity's state was saved.
        supportFragmentManager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }


    /**
     * "1" is a timed appointment picked with pvTime and "2" is long-term; it starts as timed.
     */
    internal var appointType = "1"

    /**
     * Starts as "1", the local-area choice of changeAreaType.
     */
    internal var areaType = "1"


    /**
     * Shared with initTimePicker, which sets it to now plus 8 minutes.
     */
    private val calendar: Calendar by lazy(PushWorkActivityCalendarClosure2)

    /**
     * The option adapters are created on first use through lazy delegates.
     */
    val ageAdapter: listDialogAdapter by lazy(PushWorkActivityAgeAdapterClosure2)
    val sexAdapter: listDialogAdapter by lazy(PushWorkActivitySexAdapterClosure2)
    val seniorityAdapter: listDialogAdapter by lazy(PushWorkActivitySeniorityAdapterClosure2)
    val educationAdapter: listDialogAdapter by lazy(PushWorkActivityEducationAdapterClosure2)

    val datas: MutableList<tUser> = ArrayList<tUser>()

    private var mayDialog: PayDialog? = null

    /**
     * Shows a total only when the hours or days, the pull_user1 count and the unit price are all
     * filled. priceUtils.mul receives those three strings and 0, and its result is shown with the
     * 元 suffix. Any empty field blanks the total.
     */
    private fun calculationPrice() {
        if (time.text.toString() == "" || pull_user1.text.toString()
                .isEmpty() || pull_price.text.toString().isEmpty()
        ) {
            price_total.text = ""
        } else {
            val result = priceUtils.mul(
                time.text.toString(),
                pull_user1.text.toString(),
                pull_price.text.toString(),
                0
            )
            price_total.text = "${result}元"
        }
    }


    /**
     * Both start at "-1" before any certification value is stored.
     */
    internal var userCertification = "-1"
    internal var companyCertification = "-1"

    internal var isShowCertification = false

    /**
     * Position id and name pairs kept separately for part-time and full-time. The first-level
     * observer seeds partPositionInfoId and partPositionInfoName from the first entry it receives.
     */
    internal var partPositionInfoId = ""
    internal var partPositionInfoName = ""
    internal var partPositionId = ""
    internal var partPositionName = ""
    internal var fullPositionInfoId = ""
    internal var fullPositionInfoName = ""
    internal var fullPositionId = ""
    internal var fullPositionName = ""

}
