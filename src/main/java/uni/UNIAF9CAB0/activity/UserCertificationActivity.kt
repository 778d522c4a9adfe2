/*
 * Shows a personal and an enterprise certification option and keeps their icons in step with the
 * user's status from the view model. Each onResume redraws the icons from the cached status
 * fields, then asks the view model for the user again. The observer stores the new status and
 * redraws. Tapping an option records it as selected and opens the matching certification screen,
 * so the icons reflect that choice when this screen resumes.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class UserCertificationActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel
    /**
     * -1 means nothing chosen yet, 0 the personal option and 1 the enterprise option.
     * changeSelectBg reads it to pick the icon set.
     */
    private var selectIndex: Int = -1
    /**
     * Only the value 2 counts as certified for the personal icon. It stays -1 until data arrives,
     * and also when user_autonym is null.
     */
    var userCertification = -1
    /**
     * "3" shows the enterprise icon as certified, and "1" makes the enterprise tap send status
     * "-1".
     */
    var companyCertification = ""
    override fun getLayoutID(): Int {
        return R.layout.user_cetification_activity
    }

    override fun initView() {
        setWhiteTitle("认证")
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The cached fields are drawn first so a selection made before leaving shows right away.
        // The server result then redraws with fresh status.
        changeSelectBg()
        // viewModel is lateinit, so initViewModel must run before this call and before the
        // observer is attached in initListener.
        viewModel.getMyUser()
    }

    override fun initMonitor() {
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initListener() {
        viewModel.myUserData.observe(this, Observer { state ->
            when (state) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }

                is VmState.Success<*> -> {
                    // A null payload leaves the cached status unchanged, but the loading dialog is
                    // still dismissed.
                    val it = state.data as woUserModel?
                    if (it != null) {
                        userCertification = it.user_autonym ?: -1
                        companyCertification = it.user_enterprise_state
                        changeSelectBg()
                    }
                    dismissLoadingDialog()

                }

                is VmState.Error -> {
                    // An empty error message shows no toast, and the dialog still closes.
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
        findViewById<ImageView>(R.id.img_gr).click {
            selectIndex = 0
            startActivity(Intent(this, nikeNameCertificationActivity::class.java).putExtras())
        }

        findViewById<ImageView>(R.id.img_qy).click {
            selectIndex = 1
            // For example, a status of "1" opens the enterprise screen with "-1", and any other
            // value opens it with "0".
            if (companyCertification == "1") {
                startActivity(Intent(this, companyCertificationActivity::class.java).putExtras("status" to "-1"))
            } else {
                startActivity(Intent(this, companyCertificationActivity::class.java).putExtras("status" to "0"))
            }
        }
    }

    // Highlights the selected option; certified states use the "rz" icons
    private fun changeSelectBg() {
        // Icons ending in 2 mark the selected option and icons ending in 1 the other one. For
        // example, selectIndex 1 with userCertification 2 and companyCertification "3" gives
        // user_grrz_rz1 and user_qyrz_rz2.
        when (selectIndex) {
            0 -> {
                if (userCertification == 2) {
                    findViewById<ImageView>(R.id.img_gr).setImageResource(R.mipmap.user_grrz_rz2)
                } else {
                    findViewById<ImageView>(R.id.img_gr).setImageResource(R.mipmap.user_grrz2)
                }
                if (companyCertification == "3") {
                    findViewById<ImageView>(R.id.img_qy).setImageResource(R.mipmap.user_qyrz_rz1)
                } else {
                    findViewById<ImageView>(R.id.img_qy).setImageResource(R.mipmap.user_qyrz1)
                }
            }

            1 -> {
                if (userCertification == 2) {
                    findViewById<ImageView>(R.id.img_gr).setImageResource(R.mipmap.user_grrz_rz1)
                } else {
                    findViewById<ImageView>(R.id.img_gr).setImageResource(R.mipmap.user_grrz1)
                }
                if (companyCertification == "3") {
                    findViewById<ImageView>(R.id.img_qy).setImageResource(R.mipmap.user_qyrz_rz2)
                } else {
                    findViewById<ImageView>(R.id.img_qy).setImageResource(R.mipmap.user_qyrz2)
                }

            }

            -1 -> {
                // With no selection, both options use their unselected icons.
                if (userCertification == 2) {
                    findViewById<ImageView>(R.id.img_gr).setImageResource(R.mipmap.user_grrz_rz1)
                } else {
                    findViewById<ImageView>(R.id.img_gr).setImageResource(R.mipmap.user_grrz1)
                }
                if (companyCertification == "3") {
                    findViewById<ImageView>(R.id.img_qy).setImageResource(R.mipmap.user_qyrz_rz1)
                } else {
                    findViewById<ImageView>(R.id.img_qy).setImageResource(R.mipmap.user_qyrz1)
                }
            }
        }
    }

}
