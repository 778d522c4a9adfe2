/*
 * Request parameters for paging by recruitId, defaulting to page 1 of 10.
 */
package uni.UNIAF9CAB0.model

class ReceiveResumeRequestModel (
    var pageNum: Int = 1,
    var pageSize: Int = 10,
    var recruitId: String = ""
)
