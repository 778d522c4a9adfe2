/*
 * Wraps the task id returned after a successful push.
 */
package uni.UNIAF9CAB0.model

data class PushSuccessResponseModel(
        val taskId:String
)
