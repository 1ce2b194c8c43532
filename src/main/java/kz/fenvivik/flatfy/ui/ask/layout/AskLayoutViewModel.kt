/*
 * Backs a form for asking a question about one layout. It reads the layout from saved state and
 * the phone code and input masks from the current country, and prefills contact fields from the
 * user's saved contacts or profile. Each field setter re-emits whether the send button should be
 * enabled. sendQuestion builds a layout message, sends it and logs an analytics event, and exit
 * uses the flag it sets to decide whether to show the success screen after leaving.
 */
package kz.fenvivik.flatfy.ui.ask.layout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.ask.AskLeadForm
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class AskLayoutViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    private val leadAnalytics: LeadAnalytics,
    geoRepository: GeoRepository,
    savedStateHandle: SavedStateHandle,
) : AskLeadForm, BaseViewModel() {

    override var isPhoneValidated: Boolean = false

    private var shouldOpenSuccess = false

    /**
     * Construction fails unless the screen's arguments hold an AskLayoutUiData under
     * LAYOUT_DATA_KEY.
     */
    val layoutData = savedStateHandle.get<AskLayoutUiData>(LAYOUT_DATA_KEY)
        ?: throw IllegalArgumentException("Layout cannot be null")

    /**
     * A replay of one lets a collector that subscribes late still get the latest state, but
     * nothing is emitted until a setter runs, so prefilled values alone produce no value.
     */
    private val _isSendBtnEnabled = MutableSharedFlow<Boolean>(1)
    private val isSendBtnEnabled = _isSendBtnEnabled.asSharedFlow()

    fun isSendBtnEnabled(): SharedFlow<Boolean> = isSendBtnEnabled

    override val countryCode: String
    override val primaryMask: String
    override val affineMasks: List<String>

    /**
     * Each read throws if no country is loaded yet, so the country must be resolved before this
     * screen opens.
     */
    init {
        countryCode = (geoRepository.country.value ?: throw IllegalStateException())
            .configuration.phoneNumberConfiguration.countryCode
        primaryMask = (geoRepository.country.value ?: throw IllegalStateException())
            .configuration.phoneNumberConfiguration.primaryInputMask
        affineMasks = (geoRepository.country.value ?: throw IllegalStateException())
            .configuration.phoneNumberConfiguration.wildcardInputMasks
    }

    /**
     * Initializers run in textual order after this init block, which is what lets phoneField fall
     * back to countryCode; moving them above init would read it unassigned.
     */
    private var nameField = userRepository.userContacts?.name
        ?: userRepository.user.value?.name
        ?: ""
    private var phoneField = userRepository.userContacts?.phone ?: countryCode
    private var emailField = userRepository.userContacts?.email ?: userRepository.user.value?.email ?: ""
    private var questionField = ""

    override var name: String
        get() = nameField
        set(value) {
            nameField = value
            // The stored value is updated first so that checkFields sees the new input.
            _isSendBtnEnabled.tryEmit(checkFields())
        }
    override var phone: String
        get() = phoneField
        set(value) {
            phoneField = value
            _isSendBtnEnabled.tryEmit(checkFields())
        }
    override var email: String
        get() = emailField
        set(value) {
            emailField = value
            _isSendBtnEnabled.tryEmit(checkFields())
        }
    override var question: String
        get() = questionField
        set(value) {
            questionField = value
            _isSendBtnEnabled.tryEmit(checkFields())
        }

    /**
     * The success flag is set only if both the send and the analytics call return without
     * throwing.
     */
    override fun sendQuestion(): Job {
        return viewModelScope.launch(handler) {
            val userMessage = UserMessage.createLayoutMessage(
                layoutData.buildingId,
                layoutData.layoutId,
                question,
                name,
                email,
                phone
            )
            userRepository.sendUserMessage(userMessage)
            leadAnalytics.sendEmailFromFlatDetailsSuccessEvent()
            shouldOpenSuccess = true
        }
    }

    /**
     * The current screen is popped first, so the success screen is pushed on top of the screen
     * below it and titled with the building name.
     */
    override fun exit() {
        mainRouter.exit()
        if (shouldOpenSuccess) {
            mainRouter.runCommands(Forward(Screens.AskForm.success(layoutData.buildingTitle)))
        }
    }

    companion object {
        const val LAYOUT_DATA_KEY = "layout_data"
    }
}
