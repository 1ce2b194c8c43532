/*
 * Adds extension functions on MapboxExpressionBuilder that build map filter expressions over
 * feature properties. Some test an id property read with get for equality with a value or
 * membership in a collection; others read boolean sale and rent flags. Each nullable overload
 * emits the literal defaultValue when its argument is null and otherwise delegates to its non-null
 * twin. isProjectWithSales picks and combines the project checks by offer type.
 */
package com.jalvomex.sdk.map.jalvomex.expressions

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder
import com.jalvomex.sdk.map.mapbox.expression.builder.lt

/**
 * Emits eq of the feature's "buildingId" property and the value, so value 42 matches only features
 * whose buildingId is 42.
 */
fun MapboxExpressionBuilder.isBuildingEqual(value: Int) {
    eq {
        get {
            lt("buildingId")
        }
        lt(value)
    }
}

/**
 * A null value produces a constant filter: defaultValue true matches every feature and false
 * matches none.
 */
inline fun MapboxExpressionBuilder.isBuildingEqual(value: Int?, defaultValue: Boolean) {
    if (value == null) {
        lt(defaultValue)
    } else {
        isBuildingEqual(value)
    }
}

/**
 * Emits an in test of "buildingId" against the whole collection, passed as one literal.
 */
fun MapboxExpressionBuilder.isBuildingInList(list: Collection<Int>) {
    inExpression {
        get {
            lt("buildingId")
        }
        lt(list)
    }
}

inline fun MapboxExpressionBuilder.isBuildingInList(list: Collection<Int>?, defaultValue: Boolean) {
    if (list == null) {
        lt(defaultValue)
    } else {
        isBuildingInList(list)
    }
}


/**
 * Same equality shape as isBuildingEqual, but on the "osm_id" property with a Long value.
 */
fun MapboxExpressionBuilder.isOSMHouseEqual(value: Long) {
    eq {
        get {
            lt("osm_id")
        }
        lt(value)
    }
}

inline fun MapboxExpressionBuilder.isOSMHouseEqual(value: Long?, defaultValue: Boolean) {
    if (value == null) {
        lt(defaultValue)
    } else {
        isOSMHouseEqual(value)
    }
}

fun MapboxExpressionBuilder.isOSMHouseInList(list: Collection<Long>) {
    inExpression {
        get {
            lt("osm_id")
        }
        lt(list)
    }
}

inline fun MapboxExpressionBuilder.isOSMHouseInList(list: Collection<Long>?, defaultValue: Boolean) {
    if (list == null) {
        lt(defaultValue)
    } else {
        isOSMHouseInList(list)
    }
}

/**
 * Compares the "objectId" property.
 */
fun MapboxExpressionBuilder.isRealtyEqual(value: Int) {
    eq {
        get {
            lt("objectId")
        }
        lt(value)
    }
}

inline fun MapboxExpressionBuilder.isRealtyEqual(value: Int?, defaultValue: Boolean) {
    if (value == null) {
        lt(defaultValue)
    } else {
        isRealtyEqual(value)
    }
}

fun MapboxExpressionBuilder.isRealtyInList(list: Collection<Int>) {
    inExpression {
        get {
            lt("objectId")
        }
        lt(list)
    }
}

inline fun MapboxExpressionBuilder.isRealtyInList(list: Collection<Int>?, defaultValue: Boolean) {
    if (list == null) {
        lt(defaultValue)
    } else {
        isRealtyInList(list)
    }
}

/**
 * Only a list form exists for "houseId"; there is no equality variant.
 */
fun MapboxExpressionBuilder.isHouseInList(list: Collection<Long>) {
    inExpression {
        get {
            lt("houseId")
        }
        lt(list)
    }
}

inline fun MapboxExpressionBuilder.isHouseInList(list: Collection<Long>?, defaultValue: Boolean) {
    if (list == null) {
        lt(defaultValue)
    } else {
        isHouseInList(list)
    }
}

fun MapboxExpressionBuilder.isProjectWithSales(objectOfferType: ObjectOfferType) {
    when (objectOfferType) {
        // The builder's any is a logical or, so a project matches on either a primary-market
        // status or sale realties.
        ObjectOfferType.SALE -> any {
            isProjectWithPrimaryMarketSales()
            isProjectWithSaleRealties()
        }
        ObjectOfferType.RENT -> isProjectWithRentRealties()
        // UNKNOWN yields constant false, so no project matches.
        ObjectOfferType.UNKNOWN -> {
            literalBoolean(false)
        }
    }
}

fun MapboxExpressionBuilder.isProjectWithPrimaryMarketSales() {
    inExpression {
        get {
            lt("salesStatus")
        }
        // Matches only when salesStatus equals the serialName of AVAILABLE or of NOT_STARTED.
        lt(listOf(DeveloperOffer.AVAILABLE.serialName, DeveloperOffer.NOT_STARTED.serialName))
    }
}

fun MapboxExpressionBuilder.isProjectWithSaleRealties() {
    // Wraps the "hasRealty" property in a boolean expression; isHouseWithSaleRealties reads the
    // same property.
    boolean {
        get {
            lt("hasRealty")
        }
    }
}

fun MapboxExpressionBuilder.isProjectWithRentRealties() {
    boolean {
        get {
            lt("hasRealtyRent")
        }
    }
}

fun MapboxExpressionBuilder.isHouseWithSaleRealties() {
    boolean {
        get {
            lt("hasRealty")
        }
    }
}

/**
 * Reads the same "hasRealtyRent" property as isProjectWithRentRealties.
 */
fun MapboxExpressionBuilder.isHouseWithRentRealties() {
    boolean {
        get {
            lt("hasRealtyRent")
        }
    }
}
