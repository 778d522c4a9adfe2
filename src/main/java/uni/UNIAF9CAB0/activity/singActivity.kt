/*
 * Daily check-in screen that shows seven day entries in a horizontal RecyclerView. The status
 * observer sets mSing and mDay, dims the button once the user has checked in, and marks the first
 * mDay entries done. Tapping the button starts a check-in only while mSing is false. The result is
 * handled by SingVmObserver, which reads mist, mDay and adapter and then calls initData again.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.singAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.signModel
import uni.UNIAF9CAB0.model.singModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class singActivity : myBaseActivity() {

    override fun getLayoutID(): Int = R.layout.sing_activity

    /**
     * This is lateinit, so initViewModel must assign it before initData or initMonitor use it.
     */
    private lateinit var viewModel: userViewModel

    /**
     * The seven entries, indices 0 to 6, are the upper bound for any mDay used as a count or an
     * index.
     */
    val mist: MutableList<signModel> = mutableListOf(
        signModel("第一天"),
        signModel("第二天"),
        signModel("第三天"),
        signModel("第四天"),
        signModel("第五天"),
        signModel("第六天"),
        signModel("第七天")
    )

    /**
     * Built on first access, in initView. The same instance is updated by SingVmObserver.
     */
    val adapter: singAdapter by lazy {
        singAdapter(this, mist)
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.sign_rv).layoutManager= LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.sign_rv).adapter=adapter
    }

    override fun initData() {
        viewModel.goIsSing()
    }

    private var mSing: Boolean=false
    /**
     * This defaults to 1 and is replaced by the status response. Missing data also yields 1.
     */
    var mDay: Int=1

    override fun initListener() {
        findViewById<LinearLayout>(R.id.on_sign).click {
            // Once the user has checked in, a tap does nothing.
            if(mSing){

            }else{
                viewModel.goSing()
            }
        }
        findViewById<ImageView>(R.id.back).click {
            finish()
        }

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        viewModel.goIsSingData.observe(this, object : Observer<VmState<singModel>> {
            override fun onChanged(t: VmState<singModel>?) {
                when (val state = t as VmState<*>?) {
                    is VmState.Loading -> {

                    }
                    is VmState.Success<*> -> {
                        // A null data field is treated as already checked in, with mDay set to 1.
                        val data = state.data as singModel?
                        mSing = data?.isSing ?: true
                        mDay = data?.day ?: 1
                        if(mSing){
                            findViewById<LinearLayout>(R.id.on_sign).alpha=0.4f
                            findViewById<TextView>(R.id.on_sign_text).text="已签到"
                        }
                        // With mDay = 3, indices 0, 1 and 2 are marked. Any mDay above 7 throws
                        // IndexOutOfBoundsException.
                        for (i in 0 until mDay){
                            mist[i].isOk =true
                        }
                        adapter.notifyDataSetChanged()
                    }
                    is VmState.Error -> {
                        if (state.error.errorMsg != "") {
                            showToast(state.error.errorMsg)
                        }
                    }
                    else -> {

                    }
                }
            }

        })
        // This observer is registered once, here, so each goSing result reaches exactly one
        // SingVmObserver.
        viewModel.goSingData.observe(
            this,
            SingVmObserver(this, this)
        )

    }
}
