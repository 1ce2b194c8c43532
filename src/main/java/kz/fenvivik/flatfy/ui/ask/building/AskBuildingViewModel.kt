/*
 * Backs a form for asking a question about one building. It reads the building id, name and entry
 * source from saved state and the phone masks from the current country, prefills contact fields
 * from stored user data, and re-emits the send-button state on each field edit. exit closes the
 * form and opens the success screen only after a send finished.
 */
package kz.fenvivik.flatfy.ui.ask.building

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
import kz.fenvivik.flatfy.ui.ask.AskFormSource
import kz.fenvivik.flatfy.ui.ask.AskLeadForm
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import javax.inject.Inject

@HiltViewModel
class AskBuildingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
    private val leadAnalytics: LeadAnalytics,
) : BaseViewModel(), AskLeadForm {

    override var isPhoneValidated = false
    /**
     * Set only at the end of a send that did not throw; exit reads it.
     */
    private var shouldOpenSuccess = false

    private val buildingId: Int =
        savedStateHandle.get<Int>(BUILDING_ID_KEY) ?: throw IllegalArgumentException("BuildingId cannot be null")

    val buildingName: String =
        savedStateHandle.get<String>(BUILDING_NAME_KEY) ?: throw IllegalArgumentException("Building name cannot be null")

    private val sourceEntry: AskFormSource =
        savedStateHandle.get<AskFormSource>(SOURCE_ENTRY_KEY) ?: throw IllegalArgumentException("Building name cannot be null")

    /**
     * Replay of 1 keeps the latest flag for late collectors; nothing is emitted until a field is
     * first set, because initializers bypass the setters.
     */
    private val _isSendBtnEnabled = MutableSharedFlow<Boolean>(1, 0)

    val isSendEnabled: SharedFlow<Boolean> = _isSendBtnEnabled.asSharedFlow()

    /**
     * The country must be loaded before this ViewModel is built, or construction throws; this must
     * stay above phone, whose default reads it.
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

    override var name: String = userRepository.userContacts?.name
        ?: userRepository.user.value?.name ?: ""
        set(value) {
            field = value
            _isSendBtnEnabled.tryEmit(checkFields())
        }

    /**
     * Without saved contacts the field starts holding just the country code.
     */
    override var phone: String = userRepository.userContacts?.phone
        ?: countryCode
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
            // If this throws, the handler gets the error and the event and success flag below are
            // skipped.
            val message = UserMessage.createBuildingMessage(buildingId, question, name, email, phone)
            userRepository.sendUserMessage(message)

            // Only MAP and DETAILS log a success event; any other source sends with no event.
            when (sourceEntry) {
                AskFormSource.MAP -> leadAnalytics.sendEmailFromMapSuccessEvent()
                AskFormSource.DETAILS -> leadAnalytics.sendEmailFromBuildingDetailsSuccessEvent()
                else -> {}
            }

            shouldOpenSuccess = true
        }
    }

    /**
     * Popping first makes success take the form's place: stack [Details, Form] becomes [Details],
     * then [Details, Success].
     */
    override fun exit() {
        mainRouter.exit()

        if (shouldOpenSuccess) mainRouter.runCommands(Forward(Screens.AskForm.success(buildingName)))
    }

    companion object {
        /**
         * Callers must store the arguments under these same keys.
         */
        const val BUILDING_ID_KEY = "building_id"
        const val BUILDING_NAME_KEY = "building_name"
        const val SOURCE_ENTRY_KEY = "source"
    }
}
