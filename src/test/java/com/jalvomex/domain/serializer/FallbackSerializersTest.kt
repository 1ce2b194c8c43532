/*
 * Checks the fallback serializers that map wire strings to enums: known names decode to their
 * entry, unknown ones become UNKNOWN instead of throwing, and encoding writes the wire name. It
 * also checks that ExternalFilter tags outside the fixed set decode as Attribute, and that a
 * Filter holding both kinds of tag survives a JSON round trip.
 */
package com.jalvomex.domain.serializer

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectOfferTypeFallbackSerializer
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.construction.ConstructionStatusFallbackSerializer
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.sitepage.SitePage
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class FallbackSerializersTest {

    /**
     * The default Json is strict about unknown keys and values, so any fallback seen here comes
     * from the serializers themselves.
     */
    private val json = Json

    @Test
    fun `values the app does not know fall back, known ones are kept and written by their wire name`() {
        // A known wire value maps to its entry.
        assertEquals(DeveloperOffer.FROZEN, json.decodeFromString(DeveloperOfferFallbackSerializer, "\"frozen\""))
        // presale is not a known value and becomes UNKNOWN.
        assertEquals(DeveloperOffer.UNKNOWN, json.decodeFromString(DeveloperOfferFallbackSerializer, "\"presale\""))
        // Encoding writes the serial name, not the Kotlin entry name.
        assertEquals("\"not_started\"", json.encodeToString(DeveloperOfferFallbackSerializer, DeveloperOffer.NOT_STARTED))
        assertEquals(DeveloperOffer.NOT_STARTED.serialName, "not_started")

        assertEquals(ConstructionStatus.UNKNOWN, json.decodeFromString(ConstructionStatusFallbackSerializer, "\"demolished\""))
        assertEquals(ObjectOfferType.SALE, json.decodeFromString(ObjectOfferTypeFallbackSerializer, "\"sale\""))
        assertEquals(ObjectOfferType.UNKNOWN, json.decodeFromString(ObjectOfferTypeFallbackSerializer, "\"lease\""))
        // An unknown route inside a whole SitePage object also falls back, so the object still
        // decodes.
        assertEquals(
            SitePage.Route.UNKNOWN,
            json.decodeFromString(SitePage.serializer(), """{"route":"news/list","params":"","locale":"ru-RU"}""").route,
        )
    }

    @Test
    fun `external filter tags the app does not place itself are read as attributes and survive a filter round trip`() {
        // property_type decodes to the fixed PropertyType tag. parking is not one of the fixed
        // tags and becomes an Attribute carrying its name.
        val filters = json.decodeFromString(
            ListSerializer(ExternalFilter.serializer()),
            """[{"tag":"property_type","title":"Type","options":[{"tag":"flat","title":"Flat"}]},
                {"tag":"parking","title":"Parking","options":[]}]""",
        )
        assertEquals(ExternalFilter.Tag.PropertyType, filters[0].tag)
        assertEquals(ExternalFilter.Tag.Attribute("parking"), filters[1].tag)
        // An attribute's name is the raw tag string.
        assertEquals("parking", filters[1].tag.name)

        // Uses a fixed tag and an attribute tag as map keys, so encoding must turn both into
        // strings and back.
        val filter = Filter(
            minPrice = 100,
            externalFilters = mapOf(
                ExternalFilter.Tag.SaleOffer to listOf(ExternalFilter.Option("developer", "From developer")),
                ExternalFilter.Tag.Attribute("parking") to listOf(ExternalFilter.Option("garage", "Garage")),
            ),
        )
        val text = json.encodeToString(Filter.serializer(), filter)
        // Equality after decoding shows that both tag kinds and their options came back intact.
        assertEquals(filter, json.decodeFromString(Filter.serializer(), text))
    }
}
