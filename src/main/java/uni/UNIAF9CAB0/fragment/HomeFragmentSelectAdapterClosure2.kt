/*
 * Builds a new adapter with two tabs, each made from its label, a selection flag that is true only
 * for the first, and two numbers.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.adapter.MyScrollAdapter
import uni.UNIAF9CAB0.model.classModel

internal object HomeFragmentSelectAdapterClosure2 : () -> MyScrollAdapter {

    override fun invoke(): MyScrollAdapter {
        return MyScrollAdapter(mutableListOf(
            classModel("推荐", true, 1, 0),
            classModel("岗位", false, 3, 0),
        ))
    }

}
