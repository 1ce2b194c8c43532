/*
 * Builds AskDeveloperViewModel directly on a launched test SDK with Kazakhstan chosen, attaches a
 * plain EditText as the phone input, and types into it. isPhoneValidated and checkFields follow
 * the mask: both stay false for a partly filled number and turn true once the mask is full. Name
 * and question are set beforehand, so the phone alone decides the result.
 */
package kz.fenvivik.flatfy.ui.ask

import android.widget.EditText
import androidx.lifecycle.SavedStateHandle
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.modules.ModulesTestSdk
import com.jalvomex.sdk.modules.chooseCountry
import kotlinx.coroutines.runBlocking
import kz.fenvivik.flatfy.ui.ask.developer.AskDeveloperViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The ask-a-developer form takes the phone through the country's input mask: the form can be sent
 * only while the mask is completely filled.
 */
@RunWith(RobolectricTestRunner::class)
class AskDeveloperViewModelTest {

    @Test
    fun phoneCountsOnlyWhileTheCountryMaskIsFilled() = runBlocking {
        // use closes the environment even when an assertion fails. runBlocking hosts the
        // suspending launch and country choice.
        ModulesTestSdk().use { env ->
            val sdk = env.launch()
            // The country is chosen before the view model exists, so the mask it reads is
            // Kazakhstan's.
            sdk.chooseCountry(Country.KZ)
            // SavedStateHandle supplies the developer id and name that navigation would normally
            // pass.
            val viewModel = AskDeveloperViewModel(
                MainRouter(),
                sdk.geoRepository,
                sdk.userRepository,
                LeadAnalytics(sdk.analyticsService),
                SavedStateHandle(
                    mapOf(
                        AskDeveloperViewModel.DEVELOPER_ID_KEY to 7,
                        AskDeveloperViewModel.DEVELOPER_NAME_KEY to "Developer",
                    ),
                ),
            )
            val input = EditText(RuntimeEnvironment.getApplication())
            viewModel.setupPhoneInput(input)
            // The input's hint comes from the chosen country's mask, and for Kazakhstan it is 7.
            assertEquals("7", input.hint.toString())
            viewModel.name = "Ann"
            viewModel.question = "When is it ready?"

            // Three digits leave the mask unfilled, so the form cannot be sent although name and
            // question are set.
            input.setText("770")
            assertFalse(viewModel.isPhoneValidated)
            assertFalse(viewModel.checkFields())

            // Ten digits complete the mask, and the same input now validates.
            input.setText("7011234567")
            assertTrue(viewModel.isPhoneValidated)
            assertTrue(viewModel.checkFields())
        }
    }
}
