/*
 * Keeps per-type flags in the default SPUtils store: a timestamp under isRequestPermission_<type>
 * and a push on/off switch under pushSet_<type>. Reading the timestamp here never updates it, and
 * only setDenyCallPermission records it.
 */
package uni.UNIAF9CAB0.utils

import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.toDateTimeString

object PermissionManagerCallUtils {
    /**
     * This shares the value 4 with gwMessage, so both use the same stored keys.
     */
    const val permission_call_status = 4//电话通知权限是否开启
    //私信消息
    const val message = 1 //消息列表
    const val chatMessage = 2 //聊天消息
    const val topMessage= 3 //置顶消息

    const val gwMessage = 4 //楼房动态
    const val flMessage = 5 //楼房消息
    const val contentMessage= 6 //内容列表
    const val audioMessage= 7 //通讯列表
    const val private_qz= 8 //私密朋友圈

    const val private_zp= 9 //私密招募



    /**
     * 当天是否还未拒绝过该权限
     */

    fun isRequestPermission(type:Int): Boolean {
        try {
            val current = System.currentTimeMillis()
            val lastRequest = SPUtils.getInstance().getLong("isRequestPermission_$type", 0L)
            // Returns true when the extension formats now and the stored time to different text. A
            // never-stored key defaults to 0, and any exception also gives true.
            if (!current.toDateTimeString().equals(lastRequest.toDateTimeString())) {
                return true
            }else{
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
    /**
     * 设置拒绝权限日期
     */
    fun setDenyCallPermission(type: Int) {
        val currentTime = System.currentTimeMillis()
        SPUtils.getInstance().put("isRequestPermission_$type", currentTime)
    }

    fun isOpenMessage(type: Int): Boolean {
        return SPUtils.getInstance().getBoolean("pushSet_$type", true)
    }
    /**
     * Reads the same key as isOpenMessage and differs only in the default returned while nothing
     * is stored.
     */
    fun isOpenMessageFalse(type: Int): Boolean {
        return SPUtils.getInstance().getBoolean("pushSet_$type", false)
    }
    fun setPushSet(type: Int, isOpen: Boolean) {
        SPUtils.getInstance().put("pushSet_$type",isOpen)
    }
}
