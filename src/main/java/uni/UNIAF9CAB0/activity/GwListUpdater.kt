/*
 * Handles the popup's position-selection callback for the part-sort observer. It stores the chosen
 * list in activity.gwList, and the cast shares that list rather than copying it. Then it shows the
 * names, joined by commas, in tv_sx, or clears tv_sx when nothing is chosen.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class GwListUpdater(
    private val rightList: List<typeModel>,
    private val  observer: EditQzPartSortActivityInitMonitorInlinedVmObserverDefaultClosure2<*>
) : (List<typeModel>) -> Unit {
    override fun invoke(gwList: List<typeModel>) {
        observer.activity.gwList = gwList as MutableList<typeModel>
        if (observer.activity.gwList.size>0){
            var str = ""
            // mapIndexed is used only for its side effect of adding to str, so a choice of A and B
            // gives "A,B".
            observer.activity.gwList.mapIndexed { index, value ->
                run {
                    str += if (observer.activity.gwList.size - 1 == index) value.name else value.name + ","
                }
            }
            observer.activity. findViewById<TextView>(R.id.tv_sx).text = str
        }else{
            observer.activity. findViewById<TextView>(R.id.tv_sx).text = ""
        }
    }

}
