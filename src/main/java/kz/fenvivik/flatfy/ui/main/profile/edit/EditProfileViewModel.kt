/*
 * Backs the profile-edit screen by seeding editable name, e-mail and phone from the repository's
 * current user and contacts. Each field assignment re-runs validation, which drives the
 * save-button flow. Saving sends only name and e-mail, then logs an analytics event.
 */
package kz.fenvivik.flatfy.ui.main.profile.edit

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.jalvomex.analytics.generated.ProfileAnalytics
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    private val profileAnalytics: ProfileAnalytics
) : BaseViewModel() {

    val user: StateFlow<User?> = userRepository.user
    /**
     * Seeded once at construction, so later user emissions don't refresh these fields.
     */
    var name = user.value?.name ?: ""
        set(value) {
            field = value
            checkFields()
        }
    var email = user.value?.email ?: ""
        set(value) {
            field = value
            checkFields()
        }
    var phone = userRepository.userContacts?.phone ?: ""
        set(value) {
            field = value
            checkFields()
        }
    /**
     * Stays false until some setter runs, even when the seeded values are already valid.
     */
    private val _isSaveBtnEnabled = MutableStateFlow(false)
    val isSaveBtnEnabled: StateFlow<Boolean> = _isSaveBtnEnabled.asStateFlow()

    fun saveUser() {
        viewModelScope.launch(handler) {
            // The analytics event is sent only if editUser returns without throwing.
            userRepository.editUser(UserEdition(email = email, name = name))
            profileAnalytics.sendEditInfoEvent()
        }
    }

    // Saving requires a non-blank name and a valid e-mail or phone.
    private fun checkFields() {
        val isEnabled = name.isNotBlank() && (validateEmailInput() || validatePhoneInput())
        _isSaveBtnEnabled.tryEmit(isEnabled)
    }

    private fun validateEmailInput(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun validatePhoneInput(): Boolean {
        // The length check rejects short strings that PHONE accepts, so "1234567" fails and
        // "12345678" passes.
        return Patterns.PHONE.matcher(phone).matches() && phone.length > 7
    }

    override fun exit() {
        mainRouter.exit()
    }
}
