package uni.UNIAF9CAB0.contact.bar

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * 汉字转拼音（通讯录按首字母排序用），非汉字原样保留
 */
object Trans2PinYinUtil {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    fun trans2PinYin(str: String?): String {
        val sb = StringBuilder()
        str?.forEach { c ->
            val py = PinyinHelper.toHanyuPinyinStringArray(c, format)
            if (py.isNullOrEmpty()) sb.append(c) else sb.append(py[0])
        }
        return sb.toString()
    }
}
