package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.MapModel
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.StateFlow
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry

/**
 * Country and locale state, map camera memory, and geo object and geocoding lookups.
 */
abstract class GeoRepository {

    /**
     * A plain list rather than a flow, so changes to it are not observed.
     */
    abstract val availableCountries: List<Country>

    /** Das aktuell ausgewählte Land */
    abstract val country: StateFlow<Country?>

    /** Die aktuell ausgewählte Regionalsprache */
    abstract val locale: StateFlow<Locale?>

    /** Legt das aktuelle Land und die aktuelle Regionalsprache fest */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun setCountry(country: Country, locale: Locale)

    /** Eine Liste der Hauptgeoobjekte abrufen */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getMainGeoObjects(): List<GeoObject>

    /** Liste der Geoobjekte abrufen */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRootGeoObjects(): List<GeoObject>

    /** Holt die 3D-Modelle POIs ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getPoi3dModels(): List<MapModel>?

    /** Holt die Geoobjekte nach ID ab */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObjects(ids: List<Int>): List<GeoObject>

    /** Bekommt das Geoobjekt von der ID */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObject(id: Int): GeoObject

    /** Geoobjekt nach Geoposition abrufen */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun findGeoObject(coordinates: LngLatDefinable): GeoObject?

    /** Zuletzt gewählte Kartenposition */
    abstract var lastCamera: MapCamera?

    /** Zuletzt gewählter Kartenstil. */
    abstract var lastMapStyleType: MapStyleType

    /** Holt die Gebäudegeometrie für die Karte ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingGeo(buildingId: Int): BuildingGeo?

    /** Holt die Ortschaft des Geoobjekts nach Geoobjekt Id ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObjectLocality(id: Int): GeoObject?

    /** Bekomme untergeordnete Geoobjekte */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObjectChildren(id: Int): List<GeoObject>

    /** Geoobjekt Geometrie abrufen  */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry?

    /** Geocoding für Geoobjekt durchführen */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun geocoding(externalId: String, address: String, geoObjectId: Int): GeocodingResult

    /** Holt die Geocoding-Ergebnisse für die Koordinaten ab */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun reverseGeocoding(
        coordinates: LngLatDefinable
    ): List<GeocodingResult>

    /** Holt die Autovervollständigung für die Suchanfrage ab */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeocodingAutocomplete(
        query: String,
        geoObjectId: Int
    ): List<GeocodingAutocompleteResult>

    /**
     * Keys shared by implementations that use the in-memory cache.
     */
    companion object {
        // Int.MIN_VALUE serves as the key for the root geo objects so it stays apart from ordinary
        // positive geo object ids in the same Int key space.
        const val IN_MEMORY_CACHE_ROOT_GEO_OBJECT_KEY = Int.MIN_VALUE
    }
}
