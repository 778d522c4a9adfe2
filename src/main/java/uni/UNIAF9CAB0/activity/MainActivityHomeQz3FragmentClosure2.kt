/*
 * Factory lambda that builds a new messageFragment each time it is invoked.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.fragment.messageFragment

internal object MainActivityHomeQz3FragmentClosure2 : (() -> messageFragment) {
    override fun invoke(): messageFragment {
        return messageFragment()
    }
}
