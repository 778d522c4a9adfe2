/*
 * Nested data classes model a payload whose entry list sits under an optional wrapper, so either
 * level may be null.
 */
package uni.UNIAF9CAB0.model

data class InfoListModel(
    val consultVos: ConsultVos?,
) {
    data class ConsultVos(
        val list: List<InfoData>?,
    ) {
        /**
         * Only position is mutable, so it can be reassigned after construction; all other fields
         * are fixed strings.
         */
        data class InfoData(
            val consultType: String,
            val id: String,
            val quotation: String,
            val source: String,
            val textContent: String,
            val title: String,
            var position:Int,
        )
    }
}
