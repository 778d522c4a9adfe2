/*
 * Shows a bottom-anchored dialog listing chat orders with single selection, then hands the chosen
 * user to onChat. Tapping a row stores its jobUserId and dialCall and sets the adapter's mSelectId
 * to that row's taskOrderId, so only one row is highlighted at a time. isChat only switches the
 * title and button labels, and it is also passed back unchanged to onChat. Confirm requires a
 * tapped row, then calls onChat and dismisses.
 */
package uni.UNIAF9CAB0.view.qzhome

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.BossChatListAdapter
import uni.UNIAF9CAB0.model.BossChatModel

class BossChatContactDialog(
    context: Context,
    isChat: Boolean,
    chatList: List<BossChatModel.OrderChatVo>,
    desc: String,
    onChat: (String, Boolean, String) -> Unit,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {

    var mList: List<BossChatModel.OrderChatVo> = ArrayList()
    /**
     * Built on first access after mList is assigned, from a mutable copy of that list.
     */
    private val mBossChatListAdapter: BossChatListAdapter by lazy { BossChatListAdapter(mList.toMutableList()) }
    /**
     * Stays empty until a row is tapped; confirm refuses while it is empty, including when the
     * tapped row's jobUserId is empty.
     */
    var mJobUserId = ""
    var mPhone = ""

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        setContentView(LayoutInflater.from(context).inflate(R.layout.boss_chat_dialog, null))
        mList = chatList
        findViewById<RecyclerView>(R.id.rv_list).apply {
            adapter = mBossChatListAdapter
        }
        mBossChatListAdapter.setList(mList)
        findViewById<TextView>(R.id.title_desc).text = desc


        mBossChatListAdapter.setOnItemClickListener { adapter, view, position ->
            mList[position].run {
                mJobUserId = jobUserId
                LogUtils.v("xxx",mJobUserId)
                mPhone = dialCall
                // Replacing mSelectId drops the previous highlight, and re-setting the list
                // redraws rows against it.
                mBossChatListAdapter.mSelectId = taskOrderId
                mBossChatListAdapter.setList(mList)
            }
        }
        if (!isChat) {
            findViewById<TextView>(R.id.title).text = "联系"
            findViewById<TextView>(R.id.tv_ok).text = "立即联系"
        } else {
            findViewById<TextView>(R.id.title).text = "沟通"
            findViewById<TextView>(R.id.tv_ok).text = "立即沟通"
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        findViewById<XUILinearLayout>(R.id.ll_ok).setOnClickListener {
            // A second tap on the same row keeps it selected, since nothing here clears the stored
            // id.
            if (mJobUserId == "") {
                "请选择用户".showToast()
            } else {
                onChat(mJobUserId, isChat, mPhone)
                dismiss()
            }

        }
    }
}
