/*
 * Shows the resume overview screen and routes its three edit buttons. Each onResume asks the view
 * model for resume data, and that result sets the three isOpen flags and their icons. Tapping an
 * edit button stores its number in type and calls information(). When that result's data equals
 * 1.0, the screen opens resumeDetailsActivity with type and the matching flag, and otherwise it
 * opens resumeUserActivity. The flags only reflect the latest getResume result, so a tap that
 * comes before any result arrives passes false.
 */
package uni.UNIAF9CAB0.activity.resume

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class resumeListActivity : myBaseActivity() {
    /**
     * These three flags mirror temporaryType, pluralismType and fullTimeType from the latest
     * getResume result, and the chosen one is forwarded as isOpen.
     */
    var isOpen1 = false
    var isOpen2 = false
    var isOpen3 = false
    /**
     * This holds the number of the edit button tapped last, from 1 to 3. It stays 0 before any
     * tap, and 0 maps to isOpen false.
     */
    var type = 0
    private lateinit var viewModel: userViewModel
    override fun getLayoutID(): Int {
        return R.layout.resume_list
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    /**
     * The resume data is requested again every time the screen resumes, including the first time,
     * so the flags and icons are refreshed after returning from the opened screens.
     */
    override fun onResume() {
        viewModel.getResume()
        super.onResume()
    }

    override fun initData() {
    }

    override fun initMonitor() {
        // This observer reads the shared type field when the result arrives, so type has to be set
        // before information() is called, as each click handler does.
        viewModel.informationData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    // Gson parses JSON numbers into doubles, so a status of 1 arrives as 1.0. Any
                    // other value, including a non-number, takes the resumeUserActivity path.
                    if (it.data == 1.0) {
                        val isOpen = when (type) {
                            1 -> {
                                isOpen1
                            }

                            2 -> {
                                isOpen2
                            }

                            3 -> {
                                isOpen3
                            }

                            else -> false
                        }
                        startActivity(
                            Intent(
                                this,
                                resumeDetailsActivity::class.java
                            ).putExtras("type" to type, "isOpen" to isOpen)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this,
                                resumeUserActivity::class.java
                            ).putExtras()
                        )
                    }
                    dismissLoadingDialog()
                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }

        }

        viewModel.getResumeData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    val resumeM = it.data
                    // If the data is anything other than a parsed map, such as null, the flags and
                    // icons are left unchanged.
                    if (resumeM is LinkedTreeMap<*, *>) {
                        // Numeric flags arrive as doubles, so a switched-off flag reads "0.0"
                        if ("${resumeM["temporaryType"]}" != "0.0") {
                            isOpen1 = true
                            findViewById<ImageView>(R.id.sx_icon).setImageResource(R.mipmap.sx_icon_ok)
                        } else {
                            isOpen1 = false
                            findViewById<ImageView>(R.id.sx_icon).setImageResource(R.mipmap.sx_icon)
                        }

                        // A missing key prints as "null", which is not "0.0", so a flag that is
                        // absent counts as on.
                        if ("${resumeM["pluralismType"]}" != "0.0") {
                            isOpen2 = true
                            findViewById<ImageView>(R.id.sx_icon2).setImageResource(R.mipmap.sx_24_icon_ok)
                        } else {
                            isOpen2 = false
                            findViewById<ImageView>(R.id.sx_icon2).setImageResource(R.mipmap.sx_24_icon)
                        }

                        if ("${resumeM["fullTimeType"]}" != "0.0") {
                            isOpen3 = true
                            findViewById<ImageView>(R.id.sx_icon3).setImageResource(R.mipmap.qz_icon_ok)
                        } else {
                            isOpen3 = false
                            findViewById<ImageView>(R.id.sx_icon3).setImageResource(R.mipmap.qz_icon)
                        }
                    }
                    dismissLoadingDialog()
                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }

        }
    }


    override fun initListener() {
        findViewById<ImageView>(R.id.back).click {
            finish()
        }

        // Each edit button records its section number before requesting information, because the
        // observer uses type to pick which flag to pass.
        findViewById<TextView>(R.id.edit_1).click {
            type = 1
            viewModel.information()
        }
        findViewById<TextView>(R.id.edit_2).click {
            type = 2
            viewModel.information()
        }
        findViewById<TextView>(R.id.edit_3).click {
            type = 3
            viewModel.information()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
