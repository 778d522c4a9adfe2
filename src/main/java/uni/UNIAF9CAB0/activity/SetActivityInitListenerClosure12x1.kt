/*
 * Records a picked position, as text, as the activity's current role id, then asks the view model
 * to switch to it.
 */
package uni.UNIAF9CAB0.activity

class SetActivityInitListenerClosure12x1(val closure: SetActivityInitListenerClosure12) : (Int) -> Unit {
    override fun invoke(position: Int) {
        closure.activity.currentJs=position.toString()
        closure.activity.viewModel.switchJs(position.toString())


    }
}
