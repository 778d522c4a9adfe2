/*
 * Shows the phone's contacts in a list with pinned group headers, a side index bar and a search
 * box, and finishes with the picked contact's phone and name. initData wires the list, loads
 * contacts off the main flow and fills two lists: mContactModels keeps every contact, and
 * mShowModels is the filtered subset the adapter displays. Search rebuilds mShowModels from
 * mContactModels. The click listener set in initListener reads from the adapter.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class GetContactActivity : myBaseActivity() {

    private var viewModel: userViewModel? = null
    private var mContactModels = mutableListOf<ContactModel>()
    private var mShowModels = mutableListOf<ContactModel>()
    val mList: MutableList<CollectGwResponseModel.GwData> = ArrayList()


    /**
     * The adapter keeps whichever list mShowModels refers to at its first access, so mShowModels
     * has to stay the same list after that.
     */
    private val mAdapter: GetContactAdapter by lazy {
        GetContactAdapter(mShowModels)
    }

    override fun initView() {
        setWhiteTitle("联系人")
    }

    override fun initData() {
        // 通信录
        mContactModels = mutableListOf()
        mShowModels = mutableListOf()
        val contact = PhoneUtil(this)

        // View type 1 is registered as the pinned header type, and its creator returns true for
        // every parent and view type.
        val decoration = PinnedHeaderDecoration()

        // 注册一个分组类型(用于分组置顶)
        decoration.registerTypePinnedHeader(1, object : PinnedHeaderDecoration.PinnedHeaderCreator {
            override fun create(parent: RecyclerView?, viewType: Int): Boolean {
                return true
            }

        })

        findViewById<RecyclerView>(R.id.main_recycler).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.main_recycler).adapter = mAdapter


        // getPhoneBean is awaited inside the coroutine. Both lists are then filled with the same
        // contact objects on the UI thread before the adapter is notified.
        rxLifeScope.launch {
            val phoneBeans = async {
                contact.getPhoneBean()
            }.await()
            runOnUiThread{
                mContactModels!!.addAll(phoneBeans)
                mShowModels!!.addAll(phoneBeans)
                mAdapter.notifyDataSetChanged()
            }

        }

        /**
         * 侧边索引栏选择监听
         */
        findViewById<WaveSideBarView>(R.id.main_side_bar).setOnSelectIndexItemListener(object : WaveSideBarView.OnSelectIndexItemListener {
            override fun onSelectIndexItem(index: String?) {
                // This scrolls to the first contact in mContactModels whose index equals the
                // chosen letter, placing it at the top with offset 0. For example, if the first
                // "B" contact is at position 3, position 3 goes to the top. If nothing matches,
                // the loop ends and nothing scrolls.
                val size = mContactModels!!.size
                for (i in 0..size - 1) {
                    if (mContactModels!!.get(i).getIndex() == index) {
                        val linearLayoutManager = findViewById<RecyclerView>(R.id.main_recycler).layoutManager as LinearLayoutManager?

                        linearLayoutManager!!.scrollToPositionWithOffset(i, 0)
                        return
                    }
                }
            }

        })


        /**
         * 模糊搜索
         */

        findViewById<SearchEditText>(R.id.main_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The shown list is rebuilt from all contacts on every edit. A contact is kept if
                // the query appears in its converted name or its raw name. An empty query keeps
                // every contact, since any string contains "".
                mShowModels!!.clear()
                for (model in mContactModels!!.iterator()) {
                    //支持汉字和拼音去搜索
                    val p = Trans2PinYinUtil.trans2PinYin(model.getName())
                    if (p.contains(s.toString()) || model.getName().contains(s.toString())) {
                        mShowModels!!.add(model)
                    }
                }

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged()
                }
            }

        })
    }

    override fun initMonitor() {

    }

    override fun initListener()  {

        mAdapter?.setOnItemClickListener{adapter, view, position ->
            val item = adapter.getItem(position) as ContactModel
            var phone = item.phone
            val name = item.name

            // Dashes and spaces are removed before "+86", so "+86 138-1234-5678" becomes
            // "+8613812345678" and then "13812345678". "+86" is removed wherever it appears, not
            // only at the start.
            phone = phone.replace("-", "")
                .replace(" ", "") //去除空格
                .replace("+86", "") //处理+86的号码

            finish(
                "phone" to phone,
                "name" to name,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the full list is cleared here. mShowModels is left as it is.
        mContactModels.clear()

    }

    override fun initViewModel(){
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getLayoutID(): Int = R.layout.activity_main_test
}
