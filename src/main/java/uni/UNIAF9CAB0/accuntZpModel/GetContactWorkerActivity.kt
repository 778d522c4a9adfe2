/*
 * Lists the device's contacts with a letter side bar and a search box, and returns the contact the
 * user confirms. initData loads contacts through PhoneUtil in a coroutine and copies them into
 * mContactModels, the full set, and mShowModels, the list the adapter displays. Each search edit
 * rebuilds mShowModels from mContactModels. The side bar scrolls to the first contact with the
 * chosen index. Tapping a row asks for confirmation, strips separators and the +86 prefix from the
 * number, and finishes with phone and name.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.finish
import kotlinx.coroutines.async
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.GetContactAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.contact.ContactModel
import uni.UNIAF9CAB0.contact.PinnedHeaderDecoration
import uni.UNIAF9CAB0.contact.bar.SearchEditText
import uni.UNIAF9CAB0.contact.bar.Trans2PinYinUtil
import uni.UNIAF9CAB0.contact.bar.WaveSideBarView
import uni.UNIAF9CAB0.model.CollectGwResponseModel
import uni.UNIAF9CAB0.utils.PhoneUtil
import uni.UNIAF9CAB0.viewModel.userViewModel

class GetContactWorkerActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel
    private var mContactModels: MutableList<ContactModel> = mutableListOf()
    private var mShowModels: MutableList<ContactModel> = mutableListOf()
    val mList: MutableList<CollectGwResponseModel.GwData> = mutableListOf()

    /**
     * Created on first access from whatever list mShowModels holds at that moment. Later updates
     * clear and add in place, so the adapter keeps seeing that same list.
     */
    val mAdapter: GetContactAdapter by lazy {
        GetContactAdapter(mShowModels)
    }


    override fun getLayoutID(): Int {
        return R.layout.activity_main_test
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {
        setWhiteTitle("联系人")
    }

    override fun initData() {
        // These reassignments must happen before mAdapter is first read; otherwise the adapter
        // would keep the discarded list and never show loaded or filtered contacts.
        mContactModels = mutableListOf()
        mShowModels = mutableListOf()
        val phoneUtil = PhoneUtil(this)
        val test = PinnedHeaderDecoration()
        test.registerTypePinnedHeader(
            1,
            object : PinnedHeaderDecoration.PinnedHeaderCreator {
                override fun create(parent: RecyclerView, adapterPosition: Int): Boolean {
                    return true
                }
            })

        findViewById<RecyclerView>(R.id.main_recycler).addItemDecoration(test)

        findViewById<RecyclerView>(R.id.main_recycler).adapter = mAdapter


        rxLifeScope.launch {
            // Loading runs inside async and is awaited, and the list updates are then posted to
            // the UI thread before the adapter is notified.
            val deferred = async {
                phoneUtil.getPhoneBean()
            }
            val toLis: List<ContactModel> = deferred.await()

            runOnUiThread {
                // Both lists receive the same contacts. Notifying the adapter redraws it because
                // the adapter holds mShowModels.
                mContactModels.addAll(toLis)
                mShowModels.addAll(toLis)
                mAdapter.notifyDataSetChanged()
            }
        }
        //侧边栏点击事件
        findViewById<WaveSideBarView>(R.id.main_side_bar).setOnSelectIndexItemListener(object : WaveSideBarView.OnSelectIndexItemListener {
            override fun onSelectIndexItem(index: String) {
                // Scans the full list in order and scrolls the first contact whose index equals
                // the chosen letter to the top. If nothing matches, the list stays where it is.
                for (i in 0 until mContactModels.size) {
                    if (mContactModels.get(i).index.equals(index)) {
                        (findViewById<RecyclerView>(R.id.main_recycler).getLayoutManager() as LinearLayoutManager?)!!
                            .scrollToPositionWithOffset(i, 0)

                        return
                    }
                }
            }
        })
        //搜索监听
        val editText = findViewById<SearchEditText>(R.id.main_search)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Rebuilds the shown list on every edit. A contact stays if its pinyin or its name
                // contains the typed text, so clearing the box shows every contact again.
                mShowModels.clear()
                for (city in mContactModels) {
                    val pinyin = Trans2PinYinUtil.trans2PinYin(city?.name)
                    if (pinyin.contains(s.toString()) || (city?.name?.contains(s.toString()))!!) {
                        mShowModels.add(city)
                    }
                }

                mAdapter.notifyDataSetChanged()
            }
        })

    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ContactModel
            var phone = item.phone
            var name = item.name
            // Order matters for the result: "+86 138-0000-0000" becomes "+86 13800000000", then
            // "+8613800000000", then "13800000000".
            phone = phone.replace("-", "").replace(" ", "").replace("+86", "")
            MessageDialog.build()
                .setTitle("是否添加该联系人？")
                .setMessage("姓名：${name}  手机号:$phone")
                .setOkButton("确认",
                    { dialog, v ->
                        dialog.dismiss()
                        // Phone and name go to the base finish helper under the keys "phone" and
                        // "name".
                        finish(Pair("phone",phone), Pair("name",name))
                        false
                    })
                .setCancelButton("取消")
                .show()
        }
    }

    override fun initMonitor() {
    }


    override fun onDestroy() {
        super.onDestroy()
        // Only the full list is cleared; mShowModels stays with the adapter.
        mContactModels?.clear()
    }
}
