/*
 * Shows a full-width, bottom-anchored dialog listing orders that the user can tick one by one or
 * all at once, then enter a price and confirm. Selection lives in each model's isSelect flag, so
 * the caller's objects are changed directly and the adapter is re-fed mList after every change to
 * redraw the ticks. On confirm the price text and the comma-joined taskOrderId values of ticked
 * rows go to onAgree, and the dialog closes. The adapter is lazy and first touched after mList is
 * set, so it starts from chatList.
 */
package uni.UNIAF9CAB0.view.qzhome

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.BossAgreeMyListAdapter
import uni.UNIAF9CAB0.model.orderVoModel

class BossAgreeMyDialog(
    context: Context,
    desc: String,
    chatList: List<orderVoModel>,
    onAgree: (String, String) -> Unit,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {

    /**
     * Starts empty and is replaced by chatList in init; all handlers read and mutate this same
     * list.
     */
    var mList: List<orderVoModel> = ArrayList()
    /**
     * Created on first access at the RecyclerView setup, which comes after mList = chatList, so it
     * is built from the caller's list.
     */
    private val mBossChatListAdapter: BossAgreeMyListAdapter by lazy {
        BossAgreeMyListAdapter(
            mList
        )
    }
    /**
     * This and mPhone hold the last tapped row's values, whether that tap ticked or unticked it.
     */
    var mJobUserId = ""
    var mPhone = ""
    /**
     * Flipped only by the two select-all controls; ticking rows one by one does not update it.
     */
    var isSelectAll = false

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Back and outside taps are disabled, so the dialog closes only through the close icon or
        // a successful submit.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.BOTTOM
        // Attributes are reassigned so the width and gravity changes take effect.
        window?.attributes = lp
        setContentView(LayoutInflater.from(context).inflate(R.layout.boss_agree_my_dialog, null))
        mList = chatList
        // Clears selection left on the caller's models from any earlier use, so every showing
        // starts with nothing ticked.
        chatList.forEach {
            it.isSelect = false
        }
        findViewById<RecyclerView>(R.id.rv_list).apply {
            adapter = mBossChatListAdapter
        }
        mBossChatListAdapter.setList(mList)
        findViewById<TextView>(R.id.title_desc).text = desc
        isSelectAll = false
        // Toggles only the tapped row, so several rows can be ticked at once.
        mBossChatListAdapter.setOnItemClickListener { adapter, view, position ->
            mList[position].run {
                mJobUserId = jobUserId
                mPhone = dialCall
                isSelect = !isSelect
                mBossChatListAdapter.setList(mList)
            }
        }
        // Flips the global flag and forces every row to match, e.g. three rows with one ticked
        // become all three ticked on the first tap.
        findViewById<ImageView>(R.id.img_select_status).setOnClickListener {
            isSelectAll = !isSelectAll
            if (isSelectAll) {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_selected)
            } else {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_select_empty)
            }
            mList.forEach {
                it.run {
                    isSelect = isSelectAll
                }
            }
            mBossChatListAdapter.setList(mList)
        }
        // The label repeats the icon's toggle exactly, so tapping either has the same effect.
        findViewById<TextView>(R.id.tv_select_all).setOnClickListener {
            isSelectAll = !isSelectAll
            if (isSelectAll) {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_selected)
            } else {
                findViewById<ImageView>(R.id.img_select_status).setImageResource(R.mipmap.jizhang_select_empty)
            }
            mList.forEach {
                it.run {
                    isSelect = isSelectAll
                }
            }
            mBossChatListAdapter.setList(mList)
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        findViewById<XUILinearLayout>(R.id.ll_ok).setOnClickListener {
            //提交同意
            val price = findViewById<EditText>(R.id.et_price)
            // Only an exactly empty field is rejected; spaces or other text pass through
            // unchanged.
            if (price.text.toString() == "") {
                "请输入每人总价格".showToast()
                return@setOnClickListener
            }
            var taskOrderIds = ""
            // Joins ticked ids without a leading comma, e.g. ticked ids 7 and 9 with an unticked
            // row between give "7,9".
            mList.forEachIndexed { _, chatModel ->
                run {
                    if (chatModel.isSelect) {
                        taskOrderIds =
                            if (taskOrderIds == "") taskOrderIds + chatModel.taskOrderId else "$taskOrderIds,${chatModel.taskOrderId}"
                    }
                }
            }
            // An empty string here means no row is ticked, so nothing is submitted.
            if (taskOrderIds == "") {
                "请选择用户".showToast()
            } else {
                // The price is passed as raw text, untrimmed and unparsed.
                onAgree(
                    findViewById<EditText>(R.id.et_price).text.toString(),
                    taskOrderIds
                )
                dismiss()
            }

        }
    }
}
