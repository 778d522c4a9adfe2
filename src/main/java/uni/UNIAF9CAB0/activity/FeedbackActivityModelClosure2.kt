/*
 * Produces a new FeedBackModel each time it is invoked.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.FeedBackModel

object FeedbackActivityModelClosure2 : () -> FeedBackModel {
    override fun invoke(): FeedBackModel  = FeedBackModel()

}
