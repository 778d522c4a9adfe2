package uni.UNIAF9CAB0.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额工具：去掉多余的 0 和小数点、加法、乘法、四舍五入
 */
object priceUtils {

    /** 去掉小数末尾的 0 和小数点，如 "12.50" → "12.5"、"3.00" → "3" */
    fun subZeroAndDot(s: String?): String {
        var str = s ?: return ""
        if (str.indexOf(".") > 0) {
            str = str.replace(Regex("0+?$"), "")
            str = str.replace(Regex("[.]$"), "")
        }
        return str
    }

    /** 先保留两位小数，再去掉末尾的 0 和小数点 */
    fun subZeroAndDot2(s: String?): String {
        if (s.isNullOrEmpty()) return ""
        val num = s.toBigDecimalOrNull() ?: return s
        return subZeroAndDot(num.setScale(2, RoundingMode.HALF_UP).toPlainString())
    }

    /** 两数相加，保留 scale 位小数 */
    fun addNum(v1: String?, v2: String?, scale: Int): String {
        return toNum(v1).add(toNum(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString()
    }

    /** 两数相乘，保留 scale 位小数 */
    fun mul(v1: String?, v2: String?, scale: Int): String {
        return toNum(v1).multiply(toNum(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString()
    }

    /** 三数相乘，保留 scale 位小数 */
    fun mul(v1: String?, v2: String?, v3: String?, scale: Int): String {
        return toNum(v1).multiply(toNum(v2)).multiply(toNum(v3)).setScale(scale, RoundingMode.HALF_UP).toPlainString()
    }

    /** 四舍五入保留 scale 位小数 */
    fun round(v: String?, scale: Int): String {
        return toNum(v).setScale(scale, RoundingMode.HALF_UP).toPlainString()
    }

    private fun toNum(v: String?): BigDecimal = v?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
