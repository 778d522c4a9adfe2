/*
 * Pairs a success flag with an optional JsonMap, null by default.
 */
package uni.UNIAF9CAB0.model

import com.kongzue.baseokhttp.util.JsonMap

class dataOkModel(var isOk: Boolean, var jsonMap: JsonMap? = null) {
    /**
     * Needed because a plain class gets no generated toString.
     */
    override fun toString(): String {
        return "dataOkModel(isOk=$isOk, jsonMap=$jsonMap)"
    }
}
