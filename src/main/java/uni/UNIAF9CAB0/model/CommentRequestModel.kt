/*
 * Holds mutable paging values, defaulting to page number 1 and page size 10.
 */
package uni.UNIAF9CAB0.model

data class CommentRequestModel(
    var pageNum: Int = 1,
    var pageSize: Int = 10
)
