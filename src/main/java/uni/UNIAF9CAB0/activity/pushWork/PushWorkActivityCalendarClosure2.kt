/*
 * Returns a new Calendar holding the current time on each call.
 */
package uni.UNIAF9CAB0.activity.pushWork

import java.util.Calendar

internal object PushWorkActivityCalendarClosure2 : () -> Calendar {
    override fun invoke(): Calendar = Calendar.getInstance()
}
