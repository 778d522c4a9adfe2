/*
 * Applies a located position, received through VmState, to the home screen. A Success with a
 * SearchPositionModel writes the city and district names and codes to the app-wide fields, then
 * copies them into the fragment. It then updates the tv_position label, puts the codes into
 * homeModel and calls getHomeGW. Finally it calls oneLoginCheck on the MainActivity. Loading shows
 * the loading dialog, and Error toasts any non-empty message.
 */
package uni.UNIAF9CAB0.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.SearchPositionModel

class HomeZpFragmentInitMonitorInlinedVmObserverLoadingClosure<T> : Observer<T> {

    val baseFragment: BaseFragment
    val fragment: homeZpFragment

    constructor(it: BaseFragment, fragment: homeZpFragment) {
        this.baseFragment = it
        this.fragment = fragment
    }

    override fun onChanged(it: T) {

        when (it) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // The cast throws if the payload is another type. A null payload skips every
                // update, but the dialog is still closed.
                val data = it.data as SearchPositionModel?

                if (data != null) {

                    // The app fields are written first, and the fragment fields are then read back
                    // from them, so both always hold the same values.
                    app.cityName = data.city
                    app.areaName = data.district

                    app.cityCode = data.cityCode
                    app.areaCode = data.districtCode

                    fragment.mCityName = app.cityName
                    fragment.mAreaName = app.areaName

                    fragment.mCityCode = app.cityCode
                    fragment.mAreaCode = app.areaCode

                    // The label joins the two names with a dot, so city "A" and district "B" show
                    // as "A.B".
                    fragment.requireView().findViewById<TextView>(R.id.tv_position)
                        .setText("${app.cityName}.${app.areaName}")

                    // The area codes go into homeModel before getHomeGW is called.
                    fragment.homeModel.city = fragment.mCityCode
                    fragment.homeModel.area = fragment.mAreaCode

                    fragment.getHomeGW()


                    (fragment.context as MainActivity).oneLoginCheck()


                }
                baseFragment.dismissLoadingDialog()

            }
            is VmState.Error -> {
                val error = it.error.errorMsg
                // An empty message shows no toast, but the dialog is still closed.
                if (error != "") {
                    showToast(error)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
