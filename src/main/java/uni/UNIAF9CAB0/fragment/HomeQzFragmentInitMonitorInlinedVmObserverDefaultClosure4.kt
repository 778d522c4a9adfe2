/*
 * Fills the home banner from a list of BannerDataModel results and wires up each slide's tap.
 * Image URLs are collected in list order, so slide index i maps back to data[i]. A tap plays video
 * items, sends signed-out users to login, or otherwise asks the view model to judge team work.
 * Errors with a non-empty message are shown as a toast.
 */
package uni.UNIAF9CAB0.fragment

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.kongzue.basebanner.CustomBanner
import com.zensatra.base.ext.click
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import java.util.ArrayList
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.BannerDataModel
import uni.UNIAF9CAB0.player.PlayerActivity

class HomeQzFragmentInitMonitorInlinedVmObserverDefaultClosure4<T>(private val homeFragment: homeQzFragment) : Observer<T> {
    override fun onChanged(it: T) {
        val state = it as VmState<*>
        when (state) {
            is VmState.Success -> {
                // A null list returns early and leaves the banner as it was.
                val data: List<BannerDataModel> = state.data as List<BannerDataModel>?
                ?: return
                val imgUrls = ArrayList<Any?>()
                for (e in data) {
                    // Each item adds exactly one entry, so banner positions stay aligned with data
                    // indices.
                    imgUrls.add(e.figureUrl)
                }
                // An empty list skips setData, so the banner keeps whatever slides it had before.
                if (imgUrls.size > 0) {
                    homeFragment.view!!.findViewById<CustomBanner>(R.id.simpleBanner).setData(imgUrls, R.layout.simple_banner_item, CustomBanner.BindView { url, view, i ->
                        val img = view.findViewById<ImageView>(R.id.img)
                        img.loadImg(url)
                        img.click {
                            // figureType 2 opens the player, passing the item as playModel, and
                            // does not require login. For example, a type-2 slide at index 1
                            // passes data[1].
                            if (data[i].figureType==2) {
                                homeFragment.startActivity<PlayerActivity>("playModel" to data[i])
                            } else if (!app.isLogin) {
                                homeFragment.startActivity<loginActivity>()
                            } else {
                                homeFragment.viewModel.judgeTeamWork()
                            }
                        }
                    })
                }
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
            is VmState.Loading -> {  }
        }
    }
}
