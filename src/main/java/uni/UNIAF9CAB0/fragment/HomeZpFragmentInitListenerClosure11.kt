package uni.UNIAF9CAB0.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.startActivityForResult
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.searchActivity
import uni.UNIAF9CAB0.app.app

internal class HomeZpFragmentInitListenerClosure11(private val homeFragment: homeZpFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        if (app.isLogin) {
            homeFragment.startActivityForResult<searchActivity>() {
                if (it != null) {
                    val str = it.getStringExtra("like").toString()
                    if (str == "") {
                        homeFragment.view!!.findViewById<TextView>(R.id.tv_search_content).visible()
                        homeFragment.view!!.findViewById<TextView>(R.id.tv_search).gone()
                        homeFragment.view!!.findViewById<ImageView>(R.id.img_clear).gone()
                    } else {
                        homeFragment.view!!.findViewById<TextView>(R.id.tv_search).text = str
                        homeFragment.view!!.findViewById<TextView>(R.id.tv_search_content).gone()
                        homeFragment.view!!.findViewById<TextView>(R.id.tv_search).visible()
                        homeFragment.view!!.findViewById<ImageView>(R.id.img_clear).visible()
                    }
                    homeFragment.homeModel.page = 1
                    homeFragment.homeModel.keyword = str
                    homeFragment.getHomeGW()
                }
            }
        } else {
            homeFragment.startActivity<loginActivity>()
        }
    }
}
