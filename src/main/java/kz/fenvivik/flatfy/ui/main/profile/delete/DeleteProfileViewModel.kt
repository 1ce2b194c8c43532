/*
 * Deletes the current user through the repository when asked, and sends exit navigation to the
 * main router.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete

import androidx.lifecycle.viewModelScope
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class DeleteProfileViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository
) : BaseViewModel() {
    fun deleteProfile() {
        // Runs in viewModelScope, so the deletion is cancelled if the view model is cleared before
        // it completes.
        viewModelScope.launch(handler) {
            userRepository.deleteUser()
        }
    }

    override fun exit() = mainRouter.exit()
}
