/*
 * Feeds raw JSON through ApartmentSerializer, which picks the apartment class from the "type"
 * member, and checks the decoded fields of each class. The JSON fragments are shared strings
 * spliced into larger documents. Because the decoder ignores unknown keys, extra members in the
 * fixtures do not fail decoding.
 */
package com.jalvomex.domain.model.apartment.list

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.price.PriceRange
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ApartmentSerializerTest {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Used as the layout's image, inside the building's images and on the unit, so one source
     * checks all three paths.
     */
    private val image = """{"image_id":5,"sources":[{"width":100,"height":80,"url":"https://img/5.jpg"}]}"""
    private val building = """{"building_id":3,"name":"Besagash","address":null,"images":[$image],""" +
        """"developers":[{"developer_id":7,"name":"Builders"}]}"""
    /**
     * The test expects sold_out_soon to be read as DeveloperOffer.UNKNOWN.
     */
    private val house = """{"house_id":1,"name":"House 8","construction_status":"ready",""" +
        """"sales_status":"sold_out_soon","floor_count":9,"end_year":2024,"end_quarter":2}"""

    @Test
    fun `a listing decodes each apartment by its type`() {
        // Three objects, one per type value. The second uses an unknown property_type, nulls
        // wherever allowed and a timestamp with an offset.
        val text = """[
            {"type":"primary_market","layout_id":10,"price_range":{"min":100,"max":null},"area":40.5,
             "property_type":"flat","room_count":1,"image":$image,"building":$building,
             "house_variants":[{"house":$house,"floor_numbers":["5","1","2","3"]}]},
            {"type":"secondary_market","realty_id":20,"object_offer_type":"rent",
             "price_with_currency":{"price":500,"currency":"USD"},"area":null,"floor_number":3,"address":"Street 1",
             "images":[],"create_time":"2024-03-05T10:00:00+02:00","building":null,"house":null,
             "property_type":"castle","room_count":null,"room_tour_promo_video":null},
            {"type":"primary_market_unit","unit_id":30,"layout_id":10,"price":null,"area":null,
             "property_type":"studio","room_count":null,"image":$image,"building":$building,"house":$house,
             "floor_number":4}
        ]"""

        // ListSerializer applies ApartmentSerializer to each element, so one list can hold all
        // three classes.
        val apartments = json.decodeFromString(ListSerializer(ApartmentSerializer), text)

        val layout = apartments[0] as LayoutApartment
        // The id pairs the type's own number field (layout_id, realty_id or unit_id) with the
        // market type; primary_market_unit maps to ApartmentType.UNIT.
        assertEquals(ApartmentId(10, ApartmentType.PRIMARY_MARKET), layout.id)
        // A null max stays null in PriceRange.
        assertEquals(PriceRange(100, null), layout.priceRange)
        assertEquals("https://img/5.jpg", layout.image.sources.single().url)
        assertEquals("Builders", layout.building.developers.single().name)
        val variant = layout.houseVariants.single()
        assertEquals(ConstructionStatus.READY, variant.house.constructionStatus)
        assertEquals(DeveloperOffer.UNKNOWN, variant.house.salesStatus)
        // The floors 5, 1, 2, 3 are sorted and consecutive runs collapse, so 1, 2, 3 become 1-3,
        // followed by 5.
        assertEquals("1-3, 5", variant.formattedFloors)

        val realty = apartments[1] as RealtyApartment
        assertEquals(ApartmentId(20, ApartmentType.SECONDARY_MARKET), realty.id)
        assertEquals(ObjectOfferType.RENT, realty.offerType)
        assertEquals(Currency.USD, realty.price.currency)
        // castle is not a known property type and falls back to UNKNOWN rather than failing.
        assertEquals(PropertyType.UNKNOWN, realty.propertyType)
        // A JSON null building decodes to null.
        assertNull(realty.building)

        val unit = apartments[2] as UnitApartment
        assertEquals(ApartmentId(30, ApartmentType.UNIT), unit.id)
        assertEquals(PropertyType.STUDIO, unit.propertyType)
    }

    @Test
    fun `an apartment without a known type is rejected`() {
        // An unknown type value has no class to decode into.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(ApartmentSerializer, """{"type":"villa","layout_id":1}""")
        }
        // A missing type member fails the same way, even though layout_id is present.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(ApartmentSerializer, """{"layout_id":1}""")
        }
    }
}
