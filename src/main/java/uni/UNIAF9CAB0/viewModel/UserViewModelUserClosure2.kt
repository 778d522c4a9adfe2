/*
 * Singleton factory that returns a new userRepository on every invocation.
 */
package uni.UNIAF9CAB0.viewModel

import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

internal object UserViewModelUserClosure2 : () -> userRepository {
    override fun invoke(): userRepository {
        return userRepository()
    }
}
