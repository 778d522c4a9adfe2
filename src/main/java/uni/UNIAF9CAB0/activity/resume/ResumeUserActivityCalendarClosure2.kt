package uni.UNIAF9CAB0.activity.resume

import java.util.Calendar

internal object ResumeUserActivityCalendarClosure2 : () -> Calendar {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
