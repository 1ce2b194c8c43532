package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.domain.model.filter.option.RangeDistribution
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds separate sale and rent filters, the chosen offer type and the geo filter, plus result
 * counts that are null until known.
 */
abstract class FilterRepository {
    /** Filter für den Kauf. */
    abstract val saleFilterFlow: Flow<Filter?>

    /** Filter für die Miete. */
    abstract val rentFilterFlow: Flow<Filter?>

    /** Aktuelles Objektangebot (Kaufen oder Mieten). */
    abstract val objectOfferType: StateFlow<ObjectOfferType>

    /** Geo-Filter für die Kartensuche. */
    abstract val geoFilter: StateFlow<GeoFilter?>

    /** Anzahl der Neubauobjekte basierend auf dem Filter. */
    abstract val buildingsCount: StateFlow<Int?>

    /** Anzahl der Mieten basierend auf dem Filter. */
    abstract val rentRealtiesCount: StateFlow<Int?>

    /** Anzahl der Apartments basierend auf dem Filter. */
    abstract val apartmentsCount: StateFlow<Int?>

    /**
     * Emits the sale or rent filter matching objectOfferType, so it switches when
     * applyObjectOfferType changes the offer type.
     */
    abstract fun getCurrentObjectOfferTypeFilterFlow(): Flow<Filter?>

    /** Suchfilter abrufen */
    abstract fun getSaleFilter(): Filter

    /** Gespeicherten Suchfilter für den Kauf abrufen */
    abstract fun getSavedSaleFilter(): Filter

    /** Aktuell ausgewähltes Objektangebot-Filter abrufen */
    abstract fun getCurrentObjectOfferTypeFilter(): Filter

    /** Suchfilter abrufen */
    abstract fun getRentFilter(): Filter

    /** Gespeicherten Suchfilter für die Miete abrufen */
    abstract fun getSavedRentFilter(): Filter

    /** Suchfilter anwenden. */
    abstract fun applyCurrentFilter(filter: Filter)

    /** Geo-Filter anwenden. */
    abstract fun applyGeoFilter(geoFilter: GeoFilter?)

    /** Objektangebot anwenden */
    abstract fun applyObjectOfferType(objectOfferType: ObjectOfferType)

    /** Holt die Entwickler entsprechend dem Geo-Filter ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterDevelopers(geoFilter: GeoFilter?): List<FilterDeveloperOption>

    /**
     * External filters for one offer type; implementations may reuse the database cache for up to
     * EXTERNAL_FILTERS_DATABASE_TTL.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getExternalFilters(objectOfferType: ObjectOfferType): List<ExternalFilter>

    /** Holt die Filterverteilung des Wohnungspreises ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterApartmentsPriceDistribution(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): List<RangeDistribution.Item>

    /** Holt die Filterverteilung des Gebäudepreises ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterBuildingsPriceDistribution(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): List<RangeDistribution.Item>

    /** Holt den Wohnungsbereich Filterverteilung ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterApartmentsAreaDistribution(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): List<RangeDistribution.Item>

    /** Holt die Grenzen der Wohnfläche der Wohnungen ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterApartmentsLivingAreaBounds(geoFilter: GeoFilter?): RangeBounds

    /** Holt die kitchen area range bounds ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterApartmentsKitchenAreaBounds(geoFilter: GeoFilter?): RangeBounds

    /** Holt die Filterverteilung für den mieten Wohnungspreis ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterRentRealtiesPriceDistribution(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): List<RangeDistribution.Item>

    /** Holt die Miete um Wohnungsfläche Filterverteilung ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterRentRealtiesAreaDistribution(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): List<RangeDistribution.Item>

    /** Holt die Grenzen der Wohnfläche für die Miete ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterRentRealtiesLivingAreaBounds(geoFilter: GeoFilter?): RangeBounds

    /** Holt die kitchen area range bounds zum mieten ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterRentRealtiesKitchenAreaBounds(geoFilter: GeoFilter?): RangeBounds

    /** Holt die Filter- und Geo-Ergebnisse für die Gebäude ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getProjectsFilterResultCount(
        filter: Filter,
        geoFilter: GeoFilter?,
    ): Int

    /** Ruft die Ergebnisse des Filters für Miete ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRentRealtyFilterResultCount(
        filter: Filter,
        geoFilter: GeoFilter?,
        buildingId: Int?,
        osmHouseId: Long?,
    ): Int

    /** Ruft die Ergebnisse des Filters für den Kauf ab. */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getApartmentFilterResultCount(
        filter: Filter,
        geoFilter: GeoFilter?,
        buildingId: Int?,
        osmHouseId: Long?,
    ): Int

    /**
     * Internal TTL, visible only inside this module.
     */
    companion object {
        // Time-to-live of external filters in the database cache.
        internal val EXTERNAL_FILTERS_DATABASE_TTL = 10.days

        /**
         * Public default bucket count for a price or area distribution, such as 32 items across
         * the range.
         */
        const val DEFAULT_FILTER_DISTRIBUTION_SIZE = 32
    }
}
