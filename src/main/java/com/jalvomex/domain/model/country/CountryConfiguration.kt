/*
 * Holds per-country settings: texts keyed by locale, currency roles, phone input masks and a
 * geographic bounding box, plus ready-made instances in the companion. Most instances use the
 * secondary constructor, which takes the currency and phone settings from a Country entry, so they
 * match the per-country mappings. The unknown instance supplies every value directly.
 */
package com.jalvomex.domain.model.country

import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.geo.BoundingBox
import com.jalvomex.domain.model.geo.Coordinates
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.Locales
import ua.obnodex.turfkmp.core.asDegrees

/**
 * The primary constructor takes every setting explicitly. Data-class equality covers all four
 * properties, so two configurations are equal only when locales, currencies, phone settings and
 * bounding box all match.
 */
data class CountryConfiguration(
    val availableLocales: Map<Locale, CountryTexts>,
    val currencyConfiguration: CurrencyConfiguration,
    val phoneNumberConfiguration: PhoneNumberConfiguration,
    val boundingBox: BoundingBox,
) {

    /**
     * Reads currencyConfiguration and phoneNumberConfiguration from the given country. The
     * currency lookup throws IllegalArgumentException for Country.KG and Country.MD, so this
     * constructor fails for them instead of returning a configuration.
     */
    constructor(
        country: Country,
        availableLocales: Map<Locale, CountryTexts>,
        boundingBox: BoundingBox,
    ) : this(
        availableLocales = availableLocales,
        currencyConfiguration = country.currencyConfiguration,
        phoneNumberConfiguration = country.phoneNumberConfiguration,
        boundingBox = boundingBox,
    )

    /**
     * Separates the storage currency from the display currencies, and the two can differ. For
     * Country.GE, amounts are stored in USD while GEL is primary. A null secondaryCurrency means
     * no second currency is configured.
     */
    data class CurrencyConfiguration(
        val databaseCurrency: Currency, // валюта, в которой всё хранится в базе
        val primaryCurrency: Currency, // основная страновая валюта
        val secondaryCurrency: Currency?, // вторичная валюта
    )

    @Suppress("ArrayInDataClass")
    data class PhoneNumberConfiguration(
        val countryCode: String,
        val primaryInputMask: String,
        val wildcardInputMasks: List<String>,
    )

    /**
     * These values are created eagerly when the companion is first accessed. If any initializer
     * throws, for example by passing an unsupported country to the secondary constructor, access
     * to all of them breaks.
     */
    companion object {
        // A fallback built with the primary constructor, so it needs no Country entry. It uses EUR
        // for every currency role, with no secondary currency, no locales, empty phone settings
        // and a bounding box created from an empty point list.
        val unknown = CountryConfiguration(
            availableLocales = emptyMap(),
            currencyConfiguration = CurrencyConfiguration(
                databaseCurrency = Currency.EUR,
                primaryCurrency = Currency.EUR,
                secondaryCurrency = null,
            ),
            phoneNumberConfiguration = PhoneNumberConfiguration(
                countryCode = "",
                primaryInputMask = "",
                wildcardInputMasks = emptyList(),
            ),
            boundingBox = BoundingBox.create(points = emptyList()),
        )

        // Offers texts only under Locales.ru, so a lookup for any other locale gets null from the
        // map.
        val kz = CountryConfiguration(
            country = Country.KZ,
            availableLocales = mapOf(
                Locales.ru to CountryTexts(
                    title = "Казахстан",
                    prepositionTitle = "Казахстане",
                ),
            ),
            boundingBox = BoundingBox(
                southWest = Coordinates(
                    lat = 40.5686476.asDegrees(),
                    lng = 46.4932179.asDegrees(),
                ),
                northEast = Coordinates(
                    lat = 55.4421701.asDegrees(),
                    lng = 87.3156316.asDegrees(),
                ),
            ),
        )

        // Has three locales, and mapOf keeps insertion order, so iteration yields ge, en, ru. The
        // bounding box is given as its south-west and north-east corners in degrees.
        val ge = CountryConfiguration(
            country = Country.GE,
            availableLocales = mapOf(
                Locales.ge to CountryTexts(
                    title = "საქართველო",
                    prepositionTitle = "საქართველოში",
                ),
                Locales.en to CountryTexts(
                    title = "Georgia",
                    prepositionTitle = "Georgia",
                ),
                Locales.ru to CountryTexts(
                    title = "Грузия",
                    prepositionTitle = "Грузии",
                ),
            ),
            boundingBox = BoundingBox(
                southWest = Coordinates(
                    lat = 41.0552922.asDegrees(),
                    lng = 39.8844803.asDegrees(),
                ),
                northEast = Coordinates(
                    lat = 43.5864294.asDegrees(),
                    lng = 46.7365373.asDegrees(),
                ),
            ),
        )

        // prepositionTitle repeats title here, so both fields render the same string.
        val ro = CountryConfiguration(
            country = Country.RO,
            availableLocales = mapOf(
                Locales.ro to CountryTexts(
                    title = "România",
                    prepositionTitle = "România",
                ),
            ),
            boundingBox = BoundingBox(
                southWest = Coordinates(
                    lat = 43.618682.asDegrees(),
                    lng = 20.2619773.asDegrees(),
                ),
                northEast = Coordinates(
                    lat = 48.2653964.asDegrees(),
                    lng = 30.0454257.asDegrees(),
                ),
            ),
        )

        val pl = CountryConfiguration(
            country = Country.PL,
            availableLocales = mapOf(
                Locales.pl to CountryTexts(
                    title = "Polska",
                    prepositionTitle = "Polsce",
                ),
            ),
            boundingBox = BoundingBox(
                southWest = Coordinates(
                    lat = 49.0020468.asDegrees(),
                    lng = 14.1229707.asDegrees(),
                ),
                northEast = Coordinates(
                    lat = 55.0336963.asDegrees(),
                    lng = 24.1457830.asDegrees(),
                ),
            ),
        )

        // Has two locales, iterated as az then ru.
        val az = CountryConfiguration(
            country = Country.AZ,
            availableLocales = mapOf(
                Locales.az to CountryTexts(
                    title = "Azərbaycan",
                    prepositionTitle = "Azerbaycanda",
                ),
                Locales.ru to CountryTexts(
                    title = "Азербайджан",
                    prepositionTitle = "Азербайджане",
                ),
            ),
            boundingBox = BoundingBox(
                southWest = Coordinates(
                    lat = 38.3929551.asDegrees(),
                    lng = 44.7633701.asDegrees(),
                ),
                northEast = Coordinates(
                    lat = 41.9502947.asDegrees(),
                    lng = 51.0090302.asDegrees(),
                ),
            ),
        )

        // The corner coordinates here have two decimal places, coarser than the seven used for the
        // other entries.
        val ua = CountryConfiguration(
            country = Country.UA,
            availableLocales = mapOf(
                Locales.ua to CountryTexts(
                    title = "Україна",
                    prepositionTitle = "Україні",
                ),
            ),
            boundingBox = BoundingBox(
                southWest = Coordinates(
                    lat = 44.36.asDegrees(),
                    lng = 22.09.asDegrees(),
                ),
                northEast = Coordinates(
                    lat = 52.34.asDegrees(),
                    lng = 40.08.asDegrees(),
                ),
            ),
        )
    }
}
