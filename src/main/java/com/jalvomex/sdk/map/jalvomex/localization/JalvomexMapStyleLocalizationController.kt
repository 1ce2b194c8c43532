/*
 * Points the "text-field" of known label layers in a Mapbox style at locale-specific feature
 * properties, with the plain property as a fallback. localizeStyle builds three expressions, one
 * each for the base properties name, nominative_long and nominative. Each is built by
 * getLocalizedPropertyExpression, which asks getCountryLocaleParts for an ordered list of suffixes
 * and wraps the matching get lookups in a coalesce. An expression is set only on layers that exist
 * in the style at call time. The companion lists decide which layers read which base property.
 */
package com.jalvomex.sdk.map.jalvomex.localization

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.Locales
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapSourceLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt

/**
 * Контроллер, отвечающий за преобразование текста в слоях стиля карты под локаль
 *
 * @property expressionFactory Фабрика {@see MapboxExpressionFactory}
 */
internal class JalvomexMapStyleLocalizationController(
    private val expressionFactory: MapboxExpressionFactory
) {

    /**
     * Changes only layers already in the style; a later call overwrites these text-field values
     * with expressions for the new country and locale.
     */
    fun localizeStyle(
        mapboxStyle: MapboxStyle,
        country: Country,
        locale: Locale
    ) {
        // Built once and shared by every id in localizedLayerIds, poi layers included.
        val localizedPropertyExpression = getLocalizedPropertyExpression(NAME, country, locale)
        localizedLayerIds.forEach { layerId ->
            val mapLayerId = LocalizableLayerId(layerId)
            // Layers missing from the style are skipped without error, so one id list can serve
            // styles that lack some of these layers.
            if (mapboxStyle.isLayerExists(mapLayerId)) {
                mapboxStyle.setStyleLayerProperty(
                    layerIdentifier = mapLayerId,
                    propertyName = "text-field",
                    propertyValue = localizedPropertyExpression
                )
            }
        }
        // Settlement and region layers read nominative_long instead of name.
        val localizedGeoPropertyExpression = getLocalizedPropertyExpression(NOMINATIVE_LONG, country, locale)
        localizedGeoLayersIds.forEach { layerId ->
            val mapLayerId = LocalizableLayerId(layerId)
            if (mapboxStyle.isLayerExists(mapLayerId)) {
                mapboxStyle.setStyleLayerProperty(
                    layerIdentifier = mapLayerId,
                    propertyName = "text-field",
                    propertyValue = localizedGeoPropertyExpression
                )
            }
        }
        // Only the district layer uses nominative, so it is handled on its own rather than through
        // a list.
        val localizedNominativeGeoPropertyExpression = getLocalizedPropertyExpression(NOMINATIVE, country, locale)
        val mapLayerId = LocalizableLayerId(localizedGeoDistrictLayerId)
        if (mapboxStyle.isLayerExists(mapLayerId)) {
            mapboxStyle.setStyleLayerProperty(
                layerIdentifier = mapLayerId,
                propertyName = "text-field",
                propertyValue = localizedNominativeGeoPropertyExpression
            )
        }
    }

    /**
     * Builds coalesce(get(name + part) for each part, then get(name)), and coalesce yields the
     * first non-null value. For example, with KZ, Locales.kz and "name", it tries name:kk,
     * name:en, name_en, name:latin, name_int, name:ru, then name. An empty suffix list returns the
     * bare get(name).
     */
    private fun getLocalizedPropertyExpression(
        name: String,
        country: Country,
        locale: Locale
    ): MapboxExpression {
        val expression = expressionFactory.get { lt(name) }
        val countryLocaleParts = getCountryLocaleParts(country, locale)
        return if (countryLocaleParts.isEmpty()) {
            expression
        } else {
            expressionFactory.coalesce {
                countryLocaleParts.forEach { localePart ->
                    expression(expressionFactory.get { lt(name + localePart) })
                }
                // The unsuffixed property goes last, so a label still shows when no localized
                // variant exists.
                expression(expression)
            }
        }
    }

    /**
     * Order is priority: earlier suffixes win in the coalesce. PL and UA return the same list for
     * any locale. An unlisted country, or an unlisted locale for AZ, GE, KZ or RO, gives an empty
     * list.
     */
    private fun getCountryLocaleParts(country: Country, locale: Locale): List<String> {
        val commonAlternatives = listOf(":en", "_en", ":latin", "_int")
        return when (country) {
            Country.AZ -> {
                when (locale) {
                    Locales.az -> listOf(":az") + commonAlternatives + ":ru"
                    Locales.ru -> listOf(":ru") + commonAlternatives + ":az"
                    else -> listOf()
                }
            }
            Country.GE -> {
                when (locale) {
                    Locales.ru -> listOf(":ru") + commonAlternatives + ":ka"
                    // The empty-string suffix makes the bare name property the second choice,
                    // right after ":ka", ahead of the common alternatives.
                    Locales.ge -> listOf(":ka", "") + commonAlternatives + ":ru"
                    Locales.en -> commonAlternatives + listOf(":ka", ":ru")
                    else -> listOf()
                }
            }
            Country.KZ -> {
                when (locale) {
                    Locales.ru -> listOf(":ru", ":nonlatin") + commonAlternatives
                    Locales.kz -> listOf(":kk") + commonAlternatives + ":ru"
                    else -> listOf()
                }
            }
            Country.RO -> {
                when (locale) {
                    Locales.ro -> listOf(":ro", ":latin", "_int") + commonAlternatives
                    else -> listOf()
                }
            }
            Country.PL -> listOf(":pl", ":nonlatin") + commonAlternatives
            Country.UA -> listOf(":uk", "_uk") + commonAlternatives
            else -> listOf()
        }
    }

    /**
     * Wraps a raw layer id string with no source layer, so the style is queried by id alone.
     */
    private class LocalizableLayerId(override val value: String): MapLayerIdentifier {
        override val sourceIdentifier: MapSourceLayerIdentifier? = null
    }

    companion object {
        private const val NAME = "name"
        private const val NOMINATIVE = "nominative"
        private const val NOMINATIVE_LONG = "nominative_long"

        /**
         * These POI ids are appended to localizedLayerIds, so they read the name property.
         */
        private val poiLayerIds =
            listOf(
                "poi_airport",
                "poi_z16",
                "poi_z15",
                "poi_z14.5",
                "poi_z14",
                "poi",
                "poi-transit",
                "poi_transit",
                "poi-bus_stops",
                "poi_z14-bus_stop",
                "poi_z16_subclass"
            )

        private val localizedLayerIds = listOf(
            "water_name_line",
            "water_name_point",
            "road_label",
            "road_label-1",
            "road_label-2",
            "place_other",
            "place_village",
            "place_town",
            "place_city",
            "state",
            "country_3",
            "country_2",
            "country_1",
            "continent",
            JalvomexMapLayerIdentifier.COUNTRY_NAME_CURRENT.value,
            JalvomexMapLayerIdentifier.COUNTRY_NAME.value
        ) + poiLayerIds

        /**
         * Layers in this list get the nominative_long expression.
         */
        private val localizedGeoLayersIds = listOf(
            JalvomexMapLayerIdentifier.GEO_NAME_MICRODISTICT.value,
            JalvomexMapLayerIdentifier.GEO_NAME_VILLAGE.value,
            JalvomexMapLayerIdentifier.GEO_NAME_TOWN.value,
            JalvomexMapLayerIdentifier.GEO_NAME_RAION.value,
            JalvomexMapLayerIdentifier.GEO_NAME_CITY.value,
            JalvomexMapLayerIdentifier.GEO_NAME_REGION.value
        )

        /**
         * The one layer that gets the nominative expression.
         */
        private val localizedGeoDistrictLayerId =
            JalvomexMapLayerIdentifier.GEO_NAME_DISTRICT.value

    }
}
