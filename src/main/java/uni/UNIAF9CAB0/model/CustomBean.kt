/*
 * Mutable image holder with a description, a URL and a resource id that defaults to 0.
 */
package uni.UNIAF9CAB0.model

class CustomBean {
    var imageDescription: String? = null
    var imageRes = 0
    var imgUrl: String? = null
}
