package uni.UNIAF9CAB0.accuntZpModel

import android.content.Context
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectCalendarDialog
import uni.UNIAF9CAB0.model.SelectTimeBeanModel

/**
 * 预支日期选择（单选，可翻月）
 */
class SelectSingleCalendarDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: (MutableList<SelectTimeBeanModel>) -> Unit
) : SelectCalendarDialog(context, themeResId, true, onSave)
