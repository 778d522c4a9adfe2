/*
 * Factory lambda that builds a new homeZpNewFragment each time it is invoked.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.fragment.homeZpNewFragment

internal object MainActivityHomeFragmentClosure2 : (() -> homeZpNewFragment) {
    override fun invoke(): homeZpNewFragment {
        return homeZpNewFragment()
    }
}
