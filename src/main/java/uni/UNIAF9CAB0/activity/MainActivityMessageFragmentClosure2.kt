/*
 * Builds a new messageFragment every time it is invoked.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.fragment.messageFragment

object MainActivityMessageFragmentClosure2 : () -> messageFragment {
    override fun invoke() = messageFragment()
}
