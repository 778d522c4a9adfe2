/*
 * Shows a membership page: it reads membership fields from the launching extras, displays the
 * opening and deadline times, requests profit data through the view model, and fills a collapsible
 * member list from the result. Data flows from getProfit into getProfitData, whose observer
 * updates the price text and refills mList before refreshing the adapter. Because viewModel is
 * lateinit, initViewModel has to run before initData or initMonitor touch it.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.userMembersAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.MemberModel
import uni.UNIAF9CAB0.model.userMembersModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class userMembersModelActivity : myBaseActivity() {
    private lateinit var viewModel : userViewModel
    private var    isAutoRenew = false
    private var    isValid = false
    private var    openingTime = ""
    private var    deadline = ""
    private var    memberNumber = ""
    /**
     * A null bundle or a missing key falls back to false or an empty string, so every field has a
     * non-null value.
     */
    override fun getBundleExtras(extras: Bundle?) {
        isAutoRenew = extras?.getBoolean("isAutoRenew") ?: false
        isValid = extras?.getBoolean("isValid") ?: false
        openingTime = extras?.getString("openingTime") ?: ""
        deadline = extras?.getString("deadline") ?: ""
        memberNumber = extras?.getString("memberNumber") ?: ""
    }
    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<TextView>(R.id.start_time).text = "开通时间："+openingTime
        findViewById<TextView>(R.id.end_time).text = "截止时间："+deadline
        // The adapter is lazy, so this first access builds it around mList; later changes to mList
        // appear only after notifyDataSetChanged.
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    override fun initData() {
        viewModel.getProfit()
    }

    // Whether the member list is expanded
    var ismOk = false
    override fun initListener() {
        // Forwards the renewal flag, the validity flag and the member number to the settings
        // screen; the two times are not passed on.
        findViewById<ImageView>(R.id.set).click {
            startActivity(Intent(this, userMembersSetActivity::class.java).putExtras(
                "isAutoRenew" to isAutoRenew,
                "isValid" to isValid,
                "memberNumber" to memberNumber
            ))
        }
        findViewById<ImageView>(R.id.back).click { finish() }
        // Each tap flips ismOk and switches the arrow icon and the list's visibility together,
        // keeping them in step.
        findViewById<ImageView>(R.id.more_down).click {
            ismOk = !ismOk
            if (ismOk) {
                findViewById<ImageView>(R.id.more_down).setImageResource(R.mipmap.open_view)
                findViewById<RecyclerView>(R.id.rv).visible()
            }else {
                findViewById<ImageView>(R.id.more_down).setImageResource(R.mipmap.more_down)
                findViewById<RecyclerView>(R.id.rv).gone()
            }
        }
    }

    override fun initMonitor() {
        viewModel.getProfitData.observe(this@userMembersModelActivity, Observer {
            when(it) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    val data = it.data
                    // Clearing before adding makes a repeated success replace the list rather than
                    // append to it; a null memberList or list leaves it empty.
                    mList.clear()
                    findViewById<TextView>(R.id.price).text = data?.bonusAll.toString()
                    data?.memberList?.list?.let { it1 -> mList.addAll(it1) }
                    adapter.notifyDataSetChanged()
                }
                is VmState.Error -> {
                    it.error.apply {
                        // An empty error message produces no toast.
                        if (errorMsg != "") {
                            showToast(errorMsg)
                        }
                    }
                }
            }
        })
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getLayoutID(): Int {
        return R.layout.user_members_model
    }


    /**
     * The adapter holds this same list instance, so the list is changed in place rather than
     * reassigned.
     */
    private var mList = mutableListOf<MemberModel>()
    private val adapter:userMembersAdapter by lazy { userMembersAdapter(mList) }
}
