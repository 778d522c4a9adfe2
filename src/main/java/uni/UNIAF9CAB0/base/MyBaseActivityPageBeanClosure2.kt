/*
 * Singleton factory that returns a new, default-constructed pageModel on each call.
 */
package uni.UNIAF9CAB0.base

import uni.UNIAF9CAB0.model.pageModel

internal object MyBaseActivityPageBeanClosure2 : () -> pageModel {
    override fun invoke(): pageModel {
        return pageModel()
    }

}
