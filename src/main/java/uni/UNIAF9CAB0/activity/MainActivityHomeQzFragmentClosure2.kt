/*
 * Factory lambda that builds a new HomeAssignmentFragment each time it is invoked.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.fragment.HomeAssignmentFragment

internal object MainActivityHomeQzFragmentClosure2 : (() -> HomeAssignmentFragment) {
    override fun invoke(): HomeAssignmentFragment {
        return HomeAssignmentFragment()
    }
}
