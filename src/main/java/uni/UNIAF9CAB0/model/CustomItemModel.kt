/*
 * Mutable title-and-image pair that defaults to an empty title and image 0.
 */
package uni.UNIAF9CAB0.model

class CustomItemModel(
    var title: String = "",
    var image: Int = 0
)
