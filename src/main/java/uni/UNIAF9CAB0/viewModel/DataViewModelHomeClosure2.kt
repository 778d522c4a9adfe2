/*
 * Singleton factory that returns a new homeRepository on every invocation.
 */
package uni.UNIAF9CAB0.viewModel

import uni.UNIAF9CAB0.model.repositoryBaen.homeRepository

internal object DataViewModelHomeClosure2 : () -> homeRepository {
    override fun invoke(): homeRepository {
        return homeRepository()
    }
}
