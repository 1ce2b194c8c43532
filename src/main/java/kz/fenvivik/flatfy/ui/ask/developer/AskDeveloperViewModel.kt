/*
 * Backs a form for asking a developer a question. It takes the developer id and name from saved
 * state, phone masks from the loaded country and contact defaults from the user repository, and
 * pushes a fresh send-enabled flag after every field edit. A completed send sends one fixed
 * analytics event and lets exit show the success screen.
 */
package kz.fenvivik.flatfy.ui.ask.developer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.ask.AskLeadForm
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import javax.inject.Inject

@HiltViewModel
class AskDeveloperViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    private val leadAnalytics: LeadAnalytics,
    savedStateHandle: SavedStateHandle,
): BaseViewModel(), AskLeadForm {

    override var isPhoneValidated = false
    /**
     * Stays false if the send fails, so exit then only closes the form.
     */
    private var shouldOpenSuccess = false

    /**
     * A missing id or name throws during construction, not when sending.
     */
    private val developerId: Int = savedStateHandle.get<Int>(DEVELOPER_ID_KEY) ?: throw IllegalStateException("Developer ID cannot be null")
    val developerName: String = savedStateHandle.get<String>(DEVELOPER_NAME_KEY) ?: throw IllegalStateException("Developer name cannot be null")

    /**
     * Replay 1, no extra buffer; tryEmit never suspends, so plain setters can call it.
     */
    private val _isSendBtnEnabled = MutableSharedFlow<Boolean>(1, 0)

    val isSendEnabled: SharedFlow<Boolean> = _isSendBtnEnabled.asSharedFlow()

    /**
     * Throws if no country is loaded yet; declared before phone because the phone default uses it.
     */
    override val countryCode: String =
        geoRepository.country.value?.let { it.configuration.phoneNumberConfiguration.countryCode }
            ?: throw IllegalStateException()

    override val primaryMask: String =
        geoRepository.country.value?.let { it.configuration.phoneNumberConfiguration.primaryInputMask }
            ?: throw IllegalStateException()

    override val affineMasks: List<String> =
        geoRepository.country.value?.let { it.configuration.phoneNumberConfiguration.wildcardInputMasks }
            ?: throw IllegalStateException()

    override var name: String = userRepository.userContacts?.name ?: userRepository.user.value?.name ?: ""
        set(value) {
            field = value
            _isSendBtnEnabled.tryEmit(checkFields())
        }

    /**
     * Saved contact phone wins; otherwise the field begins as the country code alone.
     */
    override var phone: String = userRepository.userContacts?.phone ?: countryCode
        set(value) {
            field = value
            _isSendBtnEnabled.tryEmit(checkFields())
        }

    override var email: String = userRepository.userContacts?.email ?: userRepository.user.value?.email ?: ""
        set(value) {
            field = value
            _isSendBtnEnabled.tryEmit(checkFields())
        }

    override var question: String = ""
        set(value) {
            field = value
            _isSendBtnEnabled.tryEmit(checkFields())
        }

    override fun sendQuestion(): Job {
        return viewModelScope.launch(handler) {
            val message = UserMessage.createDeveloperMessage(developerId, question, name, email, phone)
            userRepository.sendUserMessage(message)
            // Reached only after sendUserMessage returns normally; the event does not depend on
            // any entry source.
            leadAnalytics.sendEmailFromDeveloperPageSuccessEvent()
            shouldOpenSuccess = true
        }
    }

    override fun exit() {
        // Leaves the form before pushing success, so back from success skips the form.
        mainRouter.exit()

        if (shouldOpenSuccess) mainRouter.runCommands(Forward(Screens.AskForm.success(developerName)))
    }

    companion object {
        /**
         * Must match the keys the caller puts into the screen arguments.
         */
        const val DEVELOPER_ID_KEY = "developer_id"
        const val DEVELOPER_NAME_KEY = "developer_name"
    }
}
