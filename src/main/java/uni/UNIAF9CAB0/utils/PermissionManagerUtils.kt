/*
 * Uses the same type constants and SPUtils keys as PermissionManagerCallUtils, so both objects
 * read and write the same stored values. For example, after
 * PermissionManagerCallUtils.setDenyCallPermission(4), isRequestPermission(4) here returns false
 * until the formatted time changes.
 */
package uni.UNIAF9CAB0.utils

import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.toDateTimeString

object PermissionManagerUtils {
    //私信消息
    const val message = 1 //消息列表
    const val chatMessage = 2 //聊天消息
    const val topMessage= 3 //置顶消息

    const val gwMessage = 4

    const val flMessage = 5
    const val contentMessage= 6
    const val audioMessage= 7
    const val private_qz= 8

    const val private_zp= 9

    /**
     * 3 equals topMessage, so notification requests and that message type share keys.
     */
    const val permission_notification_status = 3
    const val permission_position_status = 11

    // 当天首次调用时记录日期并返回true，同一天内再次调用返回false
    fun isRequestPermission(type:Int): Boolean {
        try {
            val current = System.currentTimeMillis()
            val lastRequest = SPUtils.getInstance().getLong("isRequestPermission_$type", 0L)
            if (!current.toDateTimeString().equals(lastRequest.toDateTimeString())) {
                SPUtils.getInstance().put("isRequestPermission_$type", current)
                return true
            }else{
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun isOpenMessage(type: Int): Boolean {
        return SPUtils.getInstance().getBoolean("pushSet_$type", true)
    }
    /**
     * Same key as isOpenMessage, but it returns false instead of true when nothing is stored.
     */
    fun isOpenMessageFalse(type: Int): Boolean {
        return SPUtils.getInstance().getBoolean("pushSet_$type", false)
    }
    fun setPushSet(type: Int, isOpen: Boolean) {
        SPUtils.getInstance().put("pushSet_$type",isOpen)

    }

}
