/*
 * Backs a realty preview details screen by exposing the country, the currency names and the
 * current currency, and by formatting prices in the active currency. createSnapshot renders a
 * static map of the listing in a background coroutine. It sizes a snapshotter to the display,
 * builds the object map and camera, resolves a style URL and publishes the resulting bitmap
 * through the snapshot flow. openMapPullUp derives a title and subtitle from the listing and opens
 * a map object screen. The remaining methods only push screens onto MainRouter.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.user.User
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.snapshot.toMbxAndroidSnapshot
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayWidth
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import kz.fenvivik.flatfy.ui.map.MapObjectData

@HiltViewModel
class RealtyPreviewDetailsViewModel @Inject constructor(
	private val mainRouter: MainRouter,

	private val geoRepository: GeoRepository,
	private val filterRepository: FilterRepository,
	private val appFeaturesService: AppFeaturesService,
	private val debugService: DebugService,
	private val currencyHolder: CurrencyHolder,

	private val jalvomexMapSDK: MapboxSDK,
	private val jalvomexMapFactory: JalvomexMapFactory
): BaseViewModel() {
	/**
	 * Read once at construction; if the repository holds no country yet, error() throws
	 * IllegalStateException and the view model cannot be created.
	 */
	val country: Country = geoRepository.country.value ?: error("Country is null")
	val isAlternativeCurrencyAvailable = appFeaturesService.isCurrencyChangeAvailable()
	val notUsdCurrencyName = JalvomexApplication.currencySettings.notDollar().localizedName()
	val usdCurrencyName = Currency.USD.localizedName()

	val currentCurrency = currencyHolder.currentCurrency

	/**
	 * replay = 1 keeps the latest bitmap, so a collector that subscribes after the emission still
	 * receives it; a later createSnapshot call replaces it.
	 */
	private val _snapshot = MutableSharedFlow<Bitmap>(replay = 1)
	val snapshot = _snapshot.asSharedFlow()

	/**
	 * toggleCurrency is called only when the current value is USD, so choosing the already active
	 * option does nothing.
	 */
	fun handleCurrencyNotUsdSelected() {
		if(currentCurrency.value == Currency.USD) {
			currencyHolder.toggleCurrency()
		}
	}

	/**
	 * Mirror of the method above: it toggles only when a non-USD currency is active.
	 */
	fun handleCurrencyUsdSelected() {
		if(currentCurrency.value != Currency.USD) {
			currencyHolder.toggleCurrency()
		}
	}

	fun formatPricePerAll(price: Long): String {
		return currency.formatPrice(PriceFormatting.format(price))
	}

	fun formatPricePerMonth(price: Long, perMonth: String): String {
		return currency.formatPriceForMonth(PriceFormatting.format(price), perMonth)
	}

	/**
	 * Takes an Int, unlike the two Long-based formatters, and appends the localized square metre
	 * label from R.string.sqm.
	 */
	fun formatPricePerSqm(price: Int, resources: Resources): String {
		return currency.formatPricePerSqM(PriceFormatting.format(price), resources.getString(R.string.sqm))
	}

	fun createSnapshot(context: Context, realtyForm: RealtyForm) {
		viewModelScope.launch(handler) {
			// The snapshot frame starts at the origin and spans the full display width and height
			// reported by the context.
			val mapSnapshotter = jalvomexMapSDK.mapSnapshotter.apply {
				setSize(
					MapRect(
						0.0,
						0.0,
						context.getDisplayWidth().toDouble(),
						context.getDisplayHeight().toDouble()
					)
				)
			}
			// If the listing has no coordinates, the elvis return@launch ends the coroutine before
			// any map is built, so nothing is emitted.
			val map = jalvomexMapFactory.createObjectMap(
				buildingId = realtyForm.buildingId,
				realtyId = realtyForm.realtyId,
				osmHouseId = realtyForm.osmHouseId,
				houseId = realtyForm.houseId,
				objectOfferType = filterRepository.objectOfferType.value,
				// No house polygons: the map shows a single marker at the coordinates.
				housesGeo = null,
				coordinates = realtyForm.coordinates ?: return@launch,
				country = country,
				locale = JalvomexApplication.sdkLocale
			)
			// No building geometry is known, so the camera is centred on the coordinates.
			val cameraPosition = map.buildMapCamera(mapSnapshotter, buildingGeo = null, realtyForm.coordinates)

			// The style depends on the build's product environment, the country and the debug flag
			// for the dev streets style, always with the NORMAL style type.
			val styleUrl = JalvomexMapStyleURLResolver.resolve(
				productEnv = BuildConfig.PRODUCT_ENV,
				country = country,
				styleType = MapStyleType.NORMAL,
				useDevStyle = debugService.useDevStreetsMapStyle
			)

			// The lambda initializes the object map on the loaded style with the same NORMAL type
			// that was used to resolve the URL.
			val snapshot = mapSnapshotter.createSnapshot(styleUrl, cameraPosition) {
				map.initialize(it, MapStyleType.NORMAL, context.getMapResources())
			}

			_snapshot.emit(snapshot.toMbxAndroidSnapshot().bitmap)
		}
	}

	fun openGallery(images: List<Image>) {
		mainRouter.runCommands(Forward(Screens.gallery(images)))
	}

	fun openBuildingDetails(buildingId: Int) {
		mainRouter.runCommands(Forward(Screens.Building.details(buildingId)))
	}

	fun openDeveloper(developer: BaseDeveloper) {
		mainRouter.runCommands(Forward(Screens.developer(developer.id)))
	}

	fun openDescription(description: String, title: String) {
		mainRouter.runCommands(Forward(Screens.description(description, title)))
	}

	/**
	 * Only the display numbers of the user's phones are passed; the other two arguments are left
	 * null.
	 */
	fun openPhones(user: User) {
		mainRouter.runCommands(Forward(Screens.phones(user.phones.map { it.displayNumber }, null, null)))
	}

	fun openMapPullUp(realtyForm: RealtyForm, resources: Resources) {
		val area = realtyForm.area
		val address = realtyForm.address
		val propertyType = realtyForm.propertyType

		// The address wins when it is non-blank, otherwise the localized property type title is
		// used; with neither, the name is an empty string.
		val name = buildString {
			if(!address.isNullOrBlank()) append(address)
			else if(propertyType != PropertyType.UNKNOWN) append(resources.getString(propertyType.toTitle()))
		}

		val subtitle = buildString {
			// The type is omitted when the name already is the type title. Example: no address,
			// known type, area 54.0 gives name = type title and subtitle = area text only. With an
			// address, the subtitle becomes "type, area".
			if(propertyType != PropertyType.UNKNOWN && name != resources.getString(propertyType.toTitle())) {
				append(resources.getString(propertyType.toTitle()))
				// A null area or an area of zero or less adds no area text.
				if(area != null && area > 0.0) {
					append(", ")
					append(resources.getString(R.string.sqm_format).formatArea(area))
				}
			} else if(area != null && area > 0.0) {
				append(resources.getString(R.string.sqm_format).formatArea(area))
			}
		}

		// Failures inside the launch below are recorded to Crashlytics instead of propagating.
		val exceptionHandler = CoroutineExceptionHandler { _, th ->
			FirebaseCrashlytics.getInstance().recordException(th)
		}

		viewModelScope.launch(exceptionHandler) {
			with(realtyForm) {
				// Both lines check the same coordinates object. If it is null, requireNotNull
				// throws IllegalArgumentException, the handler records it and no navigation
				// happens.
				val latitude = requireNotNull(coordinates) { "Latitude for $realtyId is null" }.lat
				val longitude = requireNotNull(coordinates) { "Longitude for $realtyId is null" }.lng

				// imgUrl is the smallest fit of the first image, or null when there are no images.
				// housesIds is empty when houseId is null.
				val apartment = MapObjectData.Apartment(
					imgUrl = images.firstOrNull()?.image?.fit(Image.Size.Smallest)?.url,
					title = name,
					subtitle = subtitle,
					buildingId = buildingId,
					realtyId = realtyId,
					housesIds = listOfNotNull(houseId),
					osmHouseId = osmHouseId,
					lat = latitude.value,
					lng = longitude.value
				)

				mainRouter.runCommands(Forward(Screens.mapObject(apartment)))
			}
		}
	}

	/**
	 * Leaving this screen is delegated entirely to the main router.
	 */
	override fun exit() {
		mainRouter.exit()
	}
}
