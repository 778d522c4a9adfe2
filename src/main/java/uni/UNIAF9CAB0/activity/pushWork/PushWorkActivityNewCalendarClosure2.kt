/*
 * Supplies a new Calendar set to the current time on each call.
 */
package uni.UNIAF9CAB0.activity.pushWork

import java.util.Calendar

internal object PushWorkActivityNewCalendarClosure2 : () -> Calendar {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
