/*
 * Backs the map's realty pull-up for a single apartment. It reads the apartment id from
 * SavedStateHandle at construction and exposes a Flow that loads that apartment from the
 * repository. Its helpers turn a RealtyApartment into the address, area and price strings shown.
 * Opening details forwards a screen on mainRouter and logs an analytics event. Closing tells
 * mapPullUpRouter the pull-up closed before mainRouter exits. Sharing builds a deep link for the
 * same id inside viewModelScope and passes the resulting URL to the fragment.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty

import android.content.res.Resources

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.sendOpenFlatDetailsEvent
import kz.fenvivik.flatfy.ui.common.extensions.currency as appCurrency
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter

@HiltViewModel
class MapRealtyViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val apartmentRepository: ApartmentRepository,
    private val mapAnalytics: MapAnalytics,
    private val deepLinkResolver: DeepLinkResolver,
    preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Decides whether getApartmentAddress prefixes the address with the apartment id in brackets.
     */
    val isIdVisibleEnabled = preferences.isIdVisible

    /**
     * Construction throws IllegalStateException when no id is stored, so whoever opens this screen
     * must supply one under MAP_APARTMENT_ID_KEY.
     */
    private val apartmentId = savedStateHandle.get<ApartmentId>(
        MAP_APARTMENT_ID_KEY
    ) ?: throw IllegalStateException(
        "ApartmentId cannot be null"
    )

    /**
     * A cold flow: each new collector makes its own getApartment call.
     */
    val apartment: Flow<Apartment> = flow {
        emit(
            apartmentRepository.getApartment(apartmentId)
        )
    }
        .catch { e ->
            logError("Error loading apartment: $e")
            // After logging and recording, the flow completes without emitting, so collectors
            // receive no apartment rather than the exception.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    fun openApartmentDetails(
        apartment: Apartment
    ) {
        // Both the id and the already loaded apartment are passed to the details screen.
        mainRouter.runCommands(
            Forward(
                Screens.Apartment.details(
                    apartmentId = apartment.id,
                    apartment = apartment
                )
            )
        )

        mapAnalytics.sendOpenFlatDetailsEvent(apartment)
    }

    @Suppress("USELESS_ELVIS")
    fun getApartmentAddress(apartment: RealtyApartment): String {
        // A null or blank address yields "" even when ids are visible; with ids on, id 42 and
        // address "Main St 5" give "[42] Main St 5".
        return apartment.address
            ?.takeIf { it.isNotBlank() }
            ?.let { address ->
                buildString {
                    if (isIdVisibleEnabled) {
                        append("[${apartment.id.id}]")
                        append(" ")
                    }
                    append(address)
                }
            }
            ?: ""
    }

    /**
     * joinToString's default ", " separator joins the unit type and the area formatted through the
     * sqm_format string.
     */
    fun getApartmentUnitArea(resources: Resources, apartment: RealtyApartment): String = listOf(
        getUnitType(resources, apartment.roomCount, apartment.propertyType),
        resources.getString(R.string.sqm_format).formatArea(apartment.area)
    ).joinToString()

    /**
     * Returns the formatted price for positive values; zero or negative prices show the
     * price_to_be_confirmed text instead.
     */
    fun getApartmentPrice(resources: Resources, apartment: RealtyApartment): String {
        val priceValue = apartment.price.value
        val currency = apartment.price.currency
        return when {
            priceValue > 0L -> {
                // Prices in another currency are converted to the user's currency before
                // formatting, so the symbol always matches appCurrency.
                val price = if (appCurrency != currency) {
                    val exchangePrice = PriceFormatting.exchangePrice(
                        price = priceValue,
                        currency = currency
                    )
                    PriceFormatting.format(exchangePrice)
                } else {
                    PriceFormatting.format(priceValue)
                }

                // SALE and UNKNOWN show the bare price, while RENT adds the month period text
                // through formatPriceForMonth.
                when (apartment.offerType) {
                    ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> appCurrency.formatPrice(price)
                    ObjectOfferType.RENT -> appCurrency.formatPriceForMonth(
                        price,
                        resources.getString(R.string.rent_period_month)
                    )
                }
            }

            else -> {
                resources.getString(R.string.price_to_be_confirmed)
            }
        }
    }

    /**
     * Delegates to mapPullUpRouter to restore the camera of the selected map object.
     */
    fun restoreRealtyCamera() {
        mapPullUpRouter.restoreSelectedMapObjectCamera()
    }

    fun shareApartment(fragment: MapRealtyFragment) {
        // The coroutine is tied to viewModelScope, so if the ViewModel is cleared before the link
        // is created, nothing is shared.
        viewModelScope.launch {
            val deepLink = DeepLink(
                navigation = DeepLinkNavigation.Apartment(apartmentId),
                context = deepLinkResolver.getCurrentDeepLinkContext()
            )
            val deepLinkShareUrl = deepLinkResolver.create(deepLink)

            // The URL returned by deepLinkResolver.create is handed to the fragment's share
            // extension.
            fragment.shareDeepLink(deepLinkShareUrl)
        }
    }

    /**
     * The pull-up router is notified of the close first, and only then does mainRouter exit.
     */
    override fun exit() {
        mapPullUpRouter.handlePullUpClosed()
        mainRouter.exit()
    }

    companion object {
        /**
         * Key the caller stores the ApartmentId under, read back by apartmentId above.
         */
        const val MAP_APARTMENT_ID_KEY = "map_apartment_id"
    }
}
