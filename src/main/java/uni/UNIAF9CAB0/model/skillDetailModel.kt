/*
 * Mutable data class for one skill record, holding String fields, two maps keyed by String and by
 * Int, and two lists.
 */
package uni.UNIAF9CAB0.model

import java.util.HashMap

data class skillDetailModel(
    var id:String,
    var industryMap: HashMap<String, String>,
    var isAdded:String,
    var labelMap: HashMap<Int, String>,
    var selfIntroduction:String,
    var title:String,
    var tskillsBandLabels: MutableList<tskillsBandLabelsBean>,
    var url:MutableList<String>){

    /**
     * Nested label entry pairing a name with two Int fields.
     */
    data class tskillsBandLabelsBean(
        var labelId:Int,
        var name:String,
        var workType:Int
    )


}
