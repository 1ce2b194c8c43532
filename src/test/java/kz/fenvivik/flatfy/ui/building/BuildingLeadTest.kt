/*
 * At a phone-sized configuration, opens Orbita Park and touches the first child of the
 * lead-buttons container, which must open AskBuildingFragment.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.ViewGroup
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.ask.building.AskBuildingFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** At a phone's size the lead bar at the foot of a building's screen takes a finger's touch. */
@RunWith(RobolectricTestRunner::class)
class BuildingLeadTest {

    @get:Rule
    val host = AppHost()

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun touchOnTheEnvelopeOpensTheAskForm() {
        host.start()
        host.onboard()
        host.click("Listing")
        host.click("Orbita Park")
        // Orbita Park offers Call and the envelope; the envelope, laid out first, ends the bar.
        val envelope = host.await("the lead buttons") { host.view<ViewGroup>(R.id.containerBuildingDetailsLeadButtons).getChildAt(0) }
        host.pause(500)
        host.touch(envelope)
        host.awaitFragment<AskBuildingFragment>()
    }
}
