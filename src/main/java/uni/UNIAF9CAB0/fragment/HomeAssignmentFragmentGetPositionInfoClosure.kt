package uni.UNIAF9CAB0.fragment

import android.util.Log
import uni.UNIAF9CAB0.app.app

internal class HomeAssignmentFragmentGetPositionInfoClosure(private val fragment: HomeAssignmentFragment) : () -> Unit {
    override fun invoke() {
        // Report the current location only once a position fix is available
        if (app.nowLatitude != 0.0 && app.nowLongitude != 0.0) {
            // Sent longitude first, e.g. lat 39.9 and lon 116.4 give "116.4,39.9".
            fragment.viewModel.upUserRegion("${app.nowLongitude},${app.nowLatitude}")
        }

        Log.e("syy", "syy=====getPositionInfo")
    }
}
