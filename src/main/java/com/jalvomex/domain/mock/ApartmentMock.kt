/*
 * Builds sample apartments from the other mock objects: one layout-based offer on the primary
 * market and two realty listings on the secondary market. The second realty listing is a copy of
 * the first and differs only in id, address and building. Because property initialisers read
 * BuildingMock, ApartmentHouseMock and ImageMock, those objects are initialised when this one
 * first is.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.SpannableString
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.toApartmentBuilding
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.price.PriceRange
import com.jalvomex.domain.model.price.PriceWithCurrency

object ApartmentMock {
    /**
     * Floor numbers are strings, unsorted and mixed with letters, so nothing here treats them as
     * integers. The price range has a lower bound and a null upper bound.
     */
    val layoutApartment = LayoutApartment(
        layoutId = 76475,
        type = ApartmentType.PRIMARY_MARKET,
        priceRange = PriceRange(100000, null),
        propertyType = PropertyType.FLAT,
        area = 100.0,
        roomCount = 1,
        image = ImageMock.layoutImage,
        building = BuildingMock.building.toApartmentBuilding(),
        houseVariants = listOf(
            ApartmentHouseVariant(
                house = ApartmentHouseMock.house1,
                floorNumbers = listOf("12", "1", "2", "A", "P", "3", "10", "5", "S", "11", "6")
            ),
            ApartmentHouseVariant(
                house = ApartmentHouseMock.house2,
                floorNumbers = listOf("1", "2", "4", "5", "9")
            ),
        ),
    )

    /**
     * DateUtils.now is read once when this object initialises, so createTime stays fixed for the
     * life of the process.
     */
    val realtyApartment = RealtyApartment(
        realtyId = 1,
        type = ApartmentType.SECONDARY_MARKET,
        offerType = ObjectOfferType.SALE,
        price = PriceWithCurrency(100000, Currency.USD),
        area = 100.0,
        floorNumber = 12,
        address = null,
        images = listOf(ImageMock.layoutImage, ImageMock.generateImage("layout")),
        createTime = DateUtils.now,
        building = BuildingMock.building.toApartmentBuilding(),
        house = ApartmentHouseMock.house3,
        propertyType = PropertyType.FLAT,
        roomCount = 2,
        roomTourPromoVideo = null
    )

    /**
     * Plain text wrapped in SpannableString; no apartment in this object holds it.
     */
    val realtyApartmentDescription = SpannableString("Description text")

    /**
     * copy keeps every other field of realtyApartment, images and createTime included. With
     * building set to null, an address is supplied instead. realtyApartment must be declared above
     * this line, because object properties initialise top to bottom.
     */
    val realtyApartmentWithoutBuilding = realtyApartment.copy(
        realtyId = 2,
        address = "Realty address",
        building = null
    )

    /**
     * The order is the layout apartment, then the realty listing with a building, then the one
     * without.
     */
    val apartments = listOf(
        layoutApartment,
        realtyApartment,
        realtyApartmentWithoutBuilding
    )
}
