/*
 * Lets the user pick a contact from the address book and returns it to the calling screen.
 * initData loads contacts through PhoneUtil in a lifecycle-bound coroutine and appends them to
 * phoneDtos, the same list the adapter displays. Tapping a row finishes the activity with the
 * contact's name and its phone number with dashes removed.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.getRxLifeScope
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.finish
import kotlinx.coroutines.async
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.PhoneAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.BeanPhoneDto
import uni.UNIAF9CAB0.utils.PhoneUtil

class getPhoneActivity : myBaseActivity() {
    override fun getLayoutID(): Int {
        return R.layout.get_phone_activity
    }

    override fun initView() {
        setWhiteTitle("通讯录")
        // Clears the list before the adapter is attached, so it holds only the contacts from this
        // load.
        phoneDtos.clear()
        findViewById<RecyclerView>(R.id.list_rv).adapter = phoneAdapter
    }

    override fun initData() {
        val phoneUtil = PhoneUtil(this)
        getRxLifeScope().launch {
            val async = async {
                phoneUtil.getPhone()
            }
            val data = async.await()
            // The list is changed on the main thread, then the adapter is notified.
            runOnUiThread {
                phoneDtos.addAll(data)
                phoneAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initMonitor() {
    }

    override fun initViewModel() {

    }

    var phoneDtos = mutableListOf<BeanPhoneDto>()
    /**
     * The adapter wraps this list object itself. Assigning a new list to phoneDtos would therefore
     * not change what the adapter shows.
     */
    val phoneAdapter by lazy { PhoneAdapter(phoneDtos) }
    override fun initListener() {
        phoneAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BeanPhoneDto
            // For example, "138-0000-1111" becomes "13800001111". A null telPhone throws a
            // NullPointerException at the !! operators.
            var toString = item.telPhone.let {
                if (it?.contains("-") == true) {
                    item.telPhone!!.replace("-", "")
                } else {
                    item.telPhone!!
                }
            }
            finish("name" to item.name, "phone" to toString)
        }
    }
}
