/*
 * Groups the seven signed string fields one payment request needs, with a single-line text form
 * for logging.
 */
package uni.UNIAF9CAB0.model

data class WxPayModel(
    var `package`: String,
    var appid: String,
    var noncestr: String,
    var partnerid: String,
    var prepayid: String,
    var sign: String,
    var timestamp: String
) {
    override fun toString(): String {
        return "WxPayModel(package=${`package`}, appid=$appid, noncestr=$noncestr, partnerid=$partnerid, prepayid=$prepayid, sign=$sign, timestamp=$timestamp)"
    }
}
