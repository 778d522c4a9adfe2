/*
 * Shows a withdrawal waiting screen that closes itself through an IO interval job started in
 * initData. The job is kept in mjob so only one is started, and it is cancelled both when it fires
 * and in onDestroy.
 */
package uni.UNIAF9CAB0.activity

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.github.privifen.kit.coroutines.Interval
import com.github.privifen.kit.coroutines.Run

import kotlinx.coroutines.Job

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class WithDrawalWaitActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.with_drawal_wait_activity
    private lateinit var viewModel: userViewModel
    private var money = ""
    private var mjob: Job? = null

    override fun initViewModel() {
        viewModel =
            ViewModelProvider(this).get(userViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun initMonitor() {

    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initListener() {

    }

    override fun initView() {
        setWhiteTitle("提现")

    }

    override fun getBundleExtras(extras: Bundle?) {
        // With no bundle or no key, toString on the null result stores the text "null", not an
        // empty string.
        money = extras?.getString("money").toString()
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

        // The null check keeps a repeated initData call from starting a second interval.
        if (mjob == null) {
            mjob = Run.onIOInterval(object : Interval {

                override fun tick(index: Int) {
                    // Only the tick with index 1 acts; it cancels and clears the job before
                    // finishing, so onDestroy then finds mjob null.
                    if (index == 1) {
                       if (mjob != null) {
                           mjob?.cancel()
                           mjob = null
                       }
                        finishActivity()
                    }
                }

                override fun cancel() {

                }

                override fun finish() {

                }

            }, 5 * 1000L)
        }

    }

    private fun finishActivity() {
        finish()
    }

    override fun onDestroy() {
        // Cancelling here stops the interval if the screen closes before the tick that would
        // finish it.
        if (mjob != null) {
            mjob?.cancel()
            mjob = null
        }
        super.onDestroy()
    }


}
