package kz.fenvivik.flatfy.ui.apartment.realty

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.apartment.list.Apartment
import kz.fenvivik.flatfy.AppHost
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.apartment.realty.neighbor.NeighborRealtiesFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Realty

/** The other realties of a realty's house, opened from its details. */
@RunWith(RobolectricTestRunner::class)
class NeighborRealtiesTest {

    @get:Rule
    val host = AppHost()

    // A phone's screen: in the default window the neighbours' heading stays under the lead bar.
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @Test
    fun withoutNetworkTheNeighboursShowTheFailureInsteadOfLoading() {
        // A second flat for sale in Abay Ave 52 (OSM house 900001), so realty 4001 has a neighbour.
        addNeighbours(4011..4011)
        val neighbours = openRealty4001()

        // The network is lost before the neighbours are opened.
        host.server.stop()
        host.touch(neighbours)

        val screen = host.awaitFragment<NeighborRealtiesFragment>().requireView()
        host.awaitTrue("the failure shown, loading ended") {
            screen.requireViewById<View>(R.id.failureNeighborRealties).isShown && !screen.requireViewById<View>(R.id.lottieLoading).isShown
        }
    }

    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @Test
    fun theNextPageOfNeighboursStartsAfterTheFirstPage() {
        // Twelve flats in the house: the first page of ten holds the opened one, left out of the list.
        addNeighbours(4011..4021)
        host.touch(openRealty4001())
        val list = host.awaitFragment<NeighborRealtiesFragment>().requireView().requireViewById<RecyclerView>(R.id.rvNeighborRealties)
        host.awaitTrue("the first page") { (list.adapter?.itemCount ?: 0) >= 9 }
        repeat(10) {
            if (list.adapter!!.itemCount < 11) {
                host.drag(list, -list.height / 2f)
                host.pause(500)
            }
        }

        val shown = ((list.adapter as ListAdapter<*, *>).currentList as List<Apartment>).map { it.id.id }
        assertEquals((4011..4021).toList(), shown.sorted())
    }

    private fun addNeighbours(ids: IntRange) = synchronized(host.server.store) {
        val flat = host.server.store.realty(4001)
        for (id in ids) {
            host.server.store.staticRealties[id] = with(flat) {
                Realty(id, offer, price, currency, area, livingArea, kitchenArea, floor, rooms, propertyType, address, point,
                    geoId, building, house, osmHouseId, images, created, description, phone, seller, attributes, tags, externalUrl)
            }
        }
    }

    /** Realty 4001 opened from its link, its neighbours' heading reached. */
    private fun openRealty4001(): View {
        host.start()
        host.onboard()
        host.pause(600)
        host.open(Intent(host.activity, MainActivity::class.java).putExtra("deep_link_extras", "jalvomex://jalvomex.kz/apartment/secondary_market/4001"))
        host.await("the realty") { host.findText("Abay Ave 52") }
        host.pause(1000)
        val pictures = host.view<View>(R.id.pagerApartmentImages)
        host.drag(pictures, -pictures.height.toFloat())
        host.pause(1000)
        return reach(R.id.tvApartmentDetailsRealtiesNeighbor)
    }

    /** The view [id], dragged up by a finger to just above the lead bar. */
    private fun reach(id: Int): View {
        val target = host.view<View>(id)
        val scroll = host.view<View>(R.id.scrollApartmentDetails)
        val bar = host.view<View>(R.id.containerApartmentDetailsLeadButtons)
        val at = IntArray(2)
        repeat(30) {
            target.getLocationInWindow(at)
            val bottom = at[1] + target.height
            bar.getLocationInWindow(at)
            if (bottom <= at[1]) return target
            host.drag(scroll, -scroll.height / 3f)
            host.pause(300)
        }
        return target
    }
}
