/*
 * Shared base activity that the app's screens extend: it reuses loading popups, handles forced
 * logout by clearing stored login data and sending the user to the login screen, styles the header
 * and system bars, and opens bottom-sheet pickers. Each picker method closes the previous dialog
 * of its kind, builds a new one around the caller's adapter and replaces that adapter's item click
 * listener, so the selection state lives in the adapter's items. The class also holds page-level
 * state such as the chosen work-circle index, the selected pictures and the lazy adapters, plus
 * small helpers for finishing refresh and load-more, confirming phone calls, masking numbers and
 * debouncing clicks.
 */
package uni.UNIAF9CAB0.base

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cody.bus.ElegantBus
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.color
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ui.MyDividerItemDecoration
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.adapter.SelectWorkChatDialogAdapter
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.model.pageModel
import uni.UNIAF9CAB0.model.selectWorkChatdialogItemModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.MyBottomListNoOkDialog
import uni.UNIAF9CAB0.view.MyBottomSheetDialog
import uni.UNIAF9CAB0.view.SelectWorkChatDialog
import uni.UNIAF9CAB0.view.myAllBottomSheetDialog

/**
 * 项目base
 */
abstract class myBaseActivity : BaseActivity() {

    var total = 0//图片总数
    val displayList: MutableList<Int> = arrayListOf(0, 1, 2)
    var mSelectPath: ArrayList<LocalMedia> = ArrayList()//选中的图片
    internal var bottoming: MyBottomSheetDialog? = null//dialog
    internal var listBottoming: MyBottomListNoOkDialog? = null//dialog
    internal var allBottoming: myAllBottomSheetDialog? = null//dialog
    private var selectWork: SelectWorkChatDialog? = null//dialog
    /**
     * Built by MyBaseActivityTypeAdapterClosure2 on first access and reused for the life of the
     * activity.
     */
    val typeAdapter: listDialogAdapter by lazy(MyBaseActivityTypeAdapterClosure2)//信息分类adapter
    val pageBean: pageModel by lazy(MyBaseActivityPageBeanClosure2)//分页bean
    /**
     * Replacing this reference after selectWorkAdapter has been read does not affect the adapter,
     * because the lazy initializer captures whichever list instance is here at its first access.
     */
    var mSelectWorkList: MutableList<selectWorkChatdialogItemModel> = ArrayList()
    /**
     * 当前选择工作圈索引
     */
    var currentWorkIndex: Int = 0
    val selectWorkAdapter: SelectWorkChatDialogAdapter by lazy { SelectWorkChatDialogAdapter(mSelectWorkList) }

    /**
     * Cached so that repeated show calls reuse one popup instead of stacking new ones.
     */
    var loadingPopup: LoadingPopupView? = null

    var loadingPositionPopup: LoadingPopupView? = null

    /**
     * The first call builds the popup with the given text; later calls only re-show the cached
     * popup, so the text passed first stays on it. Unlike the general loading popup, this one can
     * be dismissed by tapping outside.
     */
    fun showPositionLoadingDialog(content: String) {
        loadingPositionPopup?.let {
            it.show()
        } ?: run {
            loadingPositionPopup = XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asLoading(content)
                .show() as LoadingPopupView
        }
    }

    /**
     * Only dismisses when the popup is currently showing; the popup stays cached for the next show
     * call.
     */
    fun dismissPositionLoadingDialog() {
        loadingPositionPopup?.let {
            if (it.isShow) {
                loadingPositionPopup!!.dismiss()
            }
        }
    }

    override fun showLoadingDialog(content: String) {
        loadingPopup?.let {
            it.show()
        } ?: run {
            loadingPopup = XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asLoading("加载中")
                .show() as LoadingPopupView
        }
    }

    override fun dismissLoadingDialog() {
        loadingPopup?.let {
            if (it.isShow) {
                loadingPopup!!.dismiss()
            }
        }
    }

    /**
     * Only the logged-in-elsewhere message triggers anything; every other value is ignored. That
     * path unbinds push, blanks the stored tokens and member fields, broadcasts a logout event on
     * the bus, and may show a non-cancelable alert whose OK button opens the login screen.
     */
    override fun goLogin(value: String) {
        when (value) {
            "账户在其他地方登录" -> {
                app.pushService?.unbindAccount(MyBaseActivityGoLoginClosure())
                SPUtils.getInstance().put("token", "")
                SPUtils.getInstance().put("uuid", "")
                SPUtils.getInstance().put("_token", "")
                SPUtils.getInstance().put("_user_id", "")
                app.user_autonym = ""
                app.qzMember = ""
                app.zpMember = ""
                //发布退出登录广播
                ElegantBus.getDefault("wo").post("退出登录")
                // isOk ends up true while app.token is non-empty, and then no alert is shown.
                isOk = app.token != ""
                if (!isOk) {
                    // A non-null dialog means an alert is already up, so repeated logout notices
                    // do not stack alerts.
                    if (dialog == null) {
                        isOk = true
                        dialog = MessageDialog.build()
                            .setTitle("")
                            .setMessage("\n\n你的账号在别处登录，请检查你的账号密码是否泄漏！！")
                            .setCancelable(false)
                            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog> {
                                // Clears both isOk and the dialog reference before opening
                                // loginActivity, so a later forced logout can show the alert
                                // again.
                                override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                    this@myBaseActivity.dialog?.dismiss()
                                    isOk = false
                                    this@myBaseActivity.dialog = null
                                    startActivity(Intent(
                                        this@myBaseActivity,
                                        loginActivity::class.java
                                    ).putExtras())
                                    return false

                                }
                            })
                        dialog?.show()
                    }

                }
            }

            else -> {
            }
        }


    }

    /**
     * Set while the logout alert is active and cleared when its OK button is pressed.
     */
    var isOk = false//是否正在走弹框逻辑
    var dialog: MessageDialog? = null//弹框
    /**
     * Dismisses any logout alert still open so it does not outlive the activity; the reference
     * itself is not cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.let {
            it.dismiss()
        }
    }

    /**
     * An empty title leaves the current title and back icon unchanged. status goes to
     * setHeadVisibility, where 0 keeps the header as the immersive title bar.
     */
    fun setTopTitle(title: String = "",status:Int=0) {
        if (title != "") {
            setTitle(title)
            setLeftImg(R.color.white)
        }
        setHeadVisibility(status)
    }

    /**
     * White header and bar with black title text and a back icon in the mbank color.
     */
    fun setWhiteTitle(title: String = "") {
        head.setBackgroundColor(Color.parseColor("#ffffff"))
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"))
        setTitleColor(R.color.black)
        setLeftImg(R.color.mbank)//左返回标
        setTitle(title)
        setHeadVisibility()
    }

    /**
     * Blue header and title bar with white title text. The back icon is tinted the same blue as
     * the background.
     */
    fun setBuleTitle(title: String = "") {
        findViewById<RelativeLayout>(R.id.base_head).setBackgroundColor(color(this, R.color.qzColor))
        findViewById<TitleBar>(R.id.title_bar).setBackgroundColor(color(this, R.color.qzColor))
        findViewById<TitleBar>(R.id.title_bar).titleView.setTextColor(color(this, R.color.white))
        findViewById<TitleBar>(R.id.title_bar).setLeftTint(color(this, R.color.qzColor))
        setTitle(title)
        setHeadVisibility()
    }

    /**
     * Same as setBuleTitle, but it also sets the back icon to white.
     */
    fun setBuleTitle2(title: String = "") {
        findViewById<RelativeLayout>(R.id.base_head).setBackgroundColor(color(this, R.color.qzColor))
        findViewById<TitleBar>(R.id.title_bar).setBackgroundColor(color(this, R.color.qzColor))
        findViewById<TitleBar>(R.id.title_bar).titleView.setTextColor(color(this, R.color.white))
        findViewById<TitleBar>(R.id.title_bar).setLeftTint(color(this, R.color.qzColor))
        setLeftImg(R.color.white)
        setTitle(title)
        setHeadVisibility()
    }

    fun setWhiteRightTitle(title: String = "") {
        setRightTitleColor(R.color.black)
        setRightTitle(title)
    }

    fun setWhiteBlueTitle(title: String = "") {
        setRightTitleColor(R.color.FF2191F0)
        setRightTitle(title)
    }

    /**
     * Applies the immersive title-bar padding to the given view, with dark status bar text and a
     * transparent navigation bar.
     */
    open fun setHeadVisibility(view: View) {
        ImmersionBar.with(this).titleBar(view)
            ?.statusBarDarkFont(true)
            ?.navigationBarColorInt(Color.TRANSPARENT)
            ?.init()
    }

    /**
     * Like the view-based setHeadVisibility, but it also enables keyboard handling and dark
     * navigation icons, and leaves the navigation bar color unchanged.
     */
    open fun setTopView(view: View) {
        ImmersionBar.with(this)
            .titleBar(view)
            ?.statusBarDarkFont(true)
            ?.keyboardEnable(true)
            ?.navigationBarDarkIcon(true)
            ?.init()
    }

    /**
     * Applies setHeadGone(status) first, then configures the system bars.
     */
    open fun setHeadVisibility(
        status: Int = 0,
        keyboardEnable: Boolean = true,
    ) {
        setHeadGone(status)
        // Only status 0 registers head as the title bar for status-bar padding; any other value
        // styles the bars without it.
        if(status==0) {
            ImmersionBar.with(this).titleBar(head)
                ?.statusBarDarkFont(true)
                ?.navigationBarDarkIcon(true)
                ?.navigationBarColorInt(Color.BLACK)
                ?.keyboardEnable(keyboardEnable)
                ?.autoDarkModeEnable(true)
                ?.init()
        }else{
            ImmersionBar.with(this)
                ?.statusBarDarkFont(true)
                ?.navigationBarDarkIcon(true)
                ?.navigationBarColorInt(Color.BLACK)
                ?.keyboardEnable(keyboardEnable)
                ?.autoDarkModeEnable(true)
                ?.init()
        }

    }

    /**
     * The adapter must hold at least one item, and every item must be a dialogItemModel. The first
     * item is preselected in the dialog, and onSuccess is handed to the dialog itself rather than
     * called here.
     */
    fun showButtonDialog(adapter: BaseQuickAdapter<*, *>, onSuccess: (it: dialogItemModel) -> Unit) {
        if (bottoming != null) {
            if (bottoming != null) {
                bottoming?.dismissDialog()
            }
        }
        // A new dialog is built on every call, so a fresh divider is added to a fresh RecyclerView
        // each time.
        bottoming = MyBottomSheetDialog(this, R.style.bottom_dialog_style, onSuccess)
        bottoming?.set(adapter.data[0] as dialogItemModel)
        bottoming?.recyclerView?.layoutManager = LinearLayoutManager(this)
        bottoming?.recyclerView?.adapter = adapter
        bottoming?.recyclerView?.addItemDecoration(MyDividerItemDecoration(this))
        bottoming?.show()
        // Single choice: the clicked row becomes the dialog's current item, and every other row's
        // select flag is cleared. For example, clicking position 2 of 4 leaves select true only at
        // index 2.
        adapter.setOnItemClickListener { _, _, position ->
            bottoming?.set(adapter.data[position] as dialogItemModel)
            //刷新的时候把所有选中取消，然后指向当前选中
            for (index in 0 until adapter.itemCount) {
                (adapter.getItem(index) as dialogItemModel).select = position == index
            }
            //刷新recyclerview
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike showButtonDialog, the dialog has no confirm step: a click picks the item, closes the
     * dialog and reports the item right away.
     */
    fun showButtonListDialog(adapter: BaseQuickAdapter<*, *>, onSuccess: (it: dialogItemModel) -> Unit) {
        if (listBottoming != null) {
            if (listBottoming != null) {
                listBottoming?.dismissDialog()
            }
        }
        listBottoming = MyBottomListNoOkDialog(this, R.style.bottom_dialog_style)
        listBottoming?.set(adapter.data[0] as dialogItemModel)
        listBottoming?.recyclerView?.layoutManager = LinearLayoutManager(this)
        listBottoming?.recyclerView?.adapter = adapter
        listBottoming?.recyclerView?.addItemDecoration(MyDividerItemDecoration(this))
        listBottoming?.show()
        // Overwrites any click listener the adapter had before, including one set by another
        // picker that shares this adapter.
        adapter.setOnItemClickListener { _, _, position ->
            val mItem: dialogItemModel = adapter.getItem(position) as dialogItemModel
            //刷新的时候把所有选中取消，然后指向当前选中
            for (index in 0 until adapter.itemCount) {
                (adapter.getItem(index) as dialogItemModel).select = position == index
            }
            //刷新recyclerview
            adapter.notifyDataSetChanged()
            listBottoming?.let {
                it.dismiss()
            }
            // Called after the dialog is dismissed, with the item read before the select flags
            // were rewritten.
            onSuccess(mItem)
        }
    }

    /**
     * The adapter's data is cast to MutableList<typeModel> without a check, so the items must
     * really be typeModel.
     */
    @Suppress("UNCHECKED_CAST")
    fun showAllButtonDialog(adapter: BaseQuickAdapter<*, *>, onSuccess: (it: List<typeModel>) -> Unit) {
        if (allBottoming != null) {
            if (allBottoming != null) {
                allBottoming?.dismissDialog()
            }
        }
        // The dialog gets the full list at creation and again after each click; onSuccess goes to
        // the dialog rather than being called here.
        allBottoming = myAllBottomSheetDialog(this, R.style.bottom_dialog_style, onSuccess)
        allBottoming?.set(adapter.data as MutableList<typeModel>)
        allBottoming?.recyclerView?.layoutManager = LinearLayoutManager(this)
        allBottoming?.recyclerView?.adapter = adapter
        allBottoming?.recyclerView?.addItemDecoration(MyDividerItemDecoration(this))
        allBottoming?.show()
        // Multiple choice: only the clicked item's isOk is flipped, so other selections are kept.
        // Clicking the same row twice returns it to its starting state.
        adapter.setOnItemClickListener { _, _, position ->
            for (i in 0 until adapter.itemCount) {
                val mItem: typeModel = adapter.getItem(i) as typeModel
                //切换当前项的选中状态
                if (i == position) {
                    mItem.isOk = !mItem.isOk
                }
            }
            allBottoming?.set(adapter.data as MutableList<typeModel>)
            //刷新recyclerview
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 结束加载
     * @param mList List<Any> 需要判断的数据
     * @param adapter BaseQuickAdapter<*, *>
     * @param stateLayout StateLayout?
     * @param srl SmartRefreshLayout?
     */
    open fun stopLoad(
        mList: List<Any>,
        adapter: BaseQuickAdapter<*, *>,
        stateLayout: StateLayout?,
        srl: SmartRefreshLayout?
    ) {
        // A pull-to-refresh in progress is finished with finishRefresh; any other state is treated
        // as load-more and finished after a 300 ms delay.
        srl?.let {
            if (srl.state === RefreshState.Refreshing) {
                srl.finishRefresh()
            } else {
                srl.finishLoadMore(300)
            }
        }
        // State 1 is chosen only when both the newly loaded list and the adapter's data are empty;
        // otherwise state 4 is chosen.
        if (mList.size <= 0 && adapter.data.size <= 0) {
            stateLayout?.setState(1)
        } else {
            stateLayout?.setState(4)
        }
    }

    /**
     * Only null shows the no-number toast. An empty string still opens the confirmation dialog,
     * whose OK is handled by MyBaseActivityCallPhoneClosure built with the number.
     */
    fun callPhone(phone: String?) {
        if (phone == null) {
            showToast("暂无手机号")
        } else {
            MessageDialog.build()
                .setTitle("是否拨打电话？")
                .setMessage("")
                .setOkButton("确认", MyBaseActivityCallPhoneClosure<MessageDialog>(phone))
                .setCancelButton("取消")
                .show()
        }
    }

    /**
     * Same confirmation flow as callPhone, but OK is handled by a closure built with onSuccess
     * instead of the number.
     */
    fun callPhone2(phone: String?, onSuccess: () -> Unit) {
        if (phone == null) {
            showToast("暂无手机号")
        } else {
            MessageDialog.build()
                .setTitle("是否拨打电话？")
                .setMessage("")
                .setOkButton("确认", MyBaseActivityCallPhone2Closure<MessageDialog>(onSuccess))
                .setCancelButton("取消")
                .show()
        }
    }

    /**
     * Masks the four digits after the first three. For example, 12345678901 becomes 123****8901.
     */
    fun changPhoneNumber(phoneNumber: String): String {

        val buffer = StringBuffer()

        // Inputs of 10 characters or fewer return an empty string. For longer inputs only the
        // first 11 characters are used, so any characters past index 10 are dropped.
        return if (phoneNumber.length > 10) {
            buffer.append(phoneNumber.substring(0, 3))
            // Replacing a substring with itself always yields exactly four asterisks, whatever the
            // digits were.
            buffer.append(phoneNumber.substring(3, 7).replace(phoneNumber.substring(3, 7), "****"))
            buffer.append(phoneNumber.substring(7, 11))
            buffer.toString()
        } else {
            ""
        }
    }

    /**
     * @param adapter 选择工作圈dialog adapter
     * @param onSuccess dialog回调
     */
    fun selectWorkDialogs(
        adapter: SelectWorkChatDialogAdapter,
        onSuccess: (it: Int) -> Unit
    ) {
        // Closes any open work-circle dialog before building a new one, so only one is shown at a
        // time.
        if (selectWork != null) {
            if (selectWork != null) {
                selectWork?.dismissDialog()
            }
        }
        // Seeds the adapter from currentWorkIndex, so a reopened dialog highlights the row last
        // clicked.
        adapter.currentSelectIndex = currentWorkIndex
        selectWork = SelectWorkChatDialog(this, R.style.bottom_dialog_style, onSave = {
            onSuccess(currentWorkIndex)
        })
        selectWork?.recyclerView?.layoutManager = LinearLayoutManager(this)
        selectWork?.recyclerView?.adapter = adapter
        selectWork?.recyclerView?.addItemDecoration(MyDividerItemDecoration(this))
        selectWork?.show()
        // Each click writes currentWorkIndex immediately, not only on save, so the index changes
        // even if the dialog is closed without saving. onSave then reports whatever index was
        // clicked last.
        adapter.setOnItemClickListener { _, _, position ->
            val i = position
            //刷新的时候把所有选中取消，然后指向当前选中
            currentWorkIndex = i
            adapter.currentSelectIndex = currentWorkIndex
            //刷新recyclerview
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Starts at 0, so the first call sees a huge interval and returns true.
     */
    private var lastClickTime: Long = 0
    private val RESTRICT_TIME: Long = 300
    /**
     * Every call records the current time, whatever it returns.
     */
    fun isFrequentlyClick(): Boolean {
        val time = System.currentTimeMillis()
        val interval = time - lastClickTime
        lastClickTime = time
        // True when at least 300 ms have passed since the previous call. For example, calls 100 ms
        // apart return false on the second call.
        return interval >= RESTRICT_TIME
    }

    /**
     * null转为空字符串
     */
    fun getNullString(str: String?): String {
        // A null input becomes an empty string; any other input, including an empty one, is
        // returned unchanged.
        return if (str == null) {
            ""
        } else {
            str
        }
    }
}
