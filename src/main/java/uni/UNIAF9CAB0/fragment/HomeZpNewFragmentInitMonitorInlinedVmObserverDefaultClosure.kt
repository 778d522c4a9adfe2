package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import com.kongzue.basebanner.CustomBanner
import com.zensatra.base.ext.click
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.simple_banner_item.view.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BannerDataModel
import uni.UNIAF9CAB0.player.PlayerActivity

//首页轮播图
class HomeZpNewFragmentInitMonitorInlinedVmObserverDefaultClosure<T>(private val fragment: homeZpNewFragment) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Success -> {
                val bannerDataModel = state.data as List<BannerDataModel>?
                bannerDataModel?.let { bannerList ->
                    val urls: MutableList<String> = ArrayList()
                    for (model in bannerList) {
                        urls.add(model.figureUrl)
                    }
                    if (urls.size > 0) {
                        fragment.requireView().findViewById<CustomBanner>(R.id.simpleBanner).setData(urls, R.layout.simple_banner_item,
                            CustomBanner.BindView<Any> { data, view, position ->
                                val img = view.img
                                img.loadImg(data)
                                img.click {
                                    if (bannerList[position].figureType == 2) {
                                        fragment.activity?.let { activity ->
                                            activity.startActivity(
                                                Intent(activity, PlayerActivity::class.java)
                                                    .putExtras("playModel" to bannerList[position])
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
            else -> {}
        }
    }
}
