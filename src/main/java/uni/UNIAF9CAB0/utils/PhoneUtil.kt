/*
 * Reads every phone-number row of the device contacts, with its display name, ordered by the
 * provider's sort_key column. getPhone returns name and number pairs in that order. getPhoneBean
 * builds ContactModel items and re-sorts them with LetterComparator. In both, numbers lose all
 * spaces, and both queries need the contacts read permission.
 */
package uni.UNIAF9CAB0.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import java.util.Collections

import uni.UNIAF9CAB0.contact.ContactModel
import uni.UNIAF9CAB0.contact.LetterComparator
import uni.UNIAF9CAB0.model.BeanPhoneDto

class PhoneUtil(context: Context) {
    private val context: Context
    /**
     * Each row is one phone number, so a contact with two numbers appears twice.
     */
    private val phoneUri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI

    init {
        this.context = context
    }

    //name:姓名  num：电话号码
    fun getPhone(): List<BeanPhoneDto> {
        val list = ArrayList<BeanPhoneDto>()
        val cursor = context.contentResolver
                .query(phoneUri, arrayOf(NUM, NAME), null, null, "sort_key")
        while (cursor!!.moveToNext()) {
            val name = cursor.getString(cursor.getColumnIndex(NAME))
            var num = cursor.getString(cursor.getColumnIndex(NUM))
            num = num.replace(" ", "")//把得到的号码里面的空格去掉
            list.add(BeanPhoneDto(name, num))
        }
        return list
    }
    /**
     * 获取手机里的联系人
     * @return
     */
    fun getPhoneBean(): MutableList<ContactModel> {
        val contactList: MutableList<ContactModel> = ArrayList<ContactModel>()
        val cursor: Cursor? = context.contentResolver
                .query(phoneUri, arrayOf(NUM, NAME), null, null, "sort_key")
        while (cursor!!.moveToNext()) {
            val name = cursor.getString(cursor.getColumnIndex(NAME))
            var num = cursor.getString(cursor.getColumnIndex(NUM))
            num = num.replace(" ", "")//把得到的号码里面的空格去掉
            contactList.add(ContactModel(name, num))
        }
        Collections.sort(contactList, LetterComparator());
        return contactList
    }

    companion object {
        /**
         * data1 holds the number on phone data rows, and display_name is the contact's name.
         */
        const val NUM = "data1"
        const val NAME = "display_name"
        /**
         * True only when every char is from U+4E00 up to but not including U+9FA5, e.g. 张三 is true
         * and 张A is false. An empty string is true.
         */
        fun isChinese(string: String): Boolean {
            var chinese = true
            val len: Int = string.length
            for ( i in 0 until len) {
                val now = string[i]
                if (!(now<'\u9FA5'&&now>='\u4E00')) {
                    chinese = false
                    break
                }
            }
            return chinese
        }

    }
}
