/*
 * Identifiers for form validation and submission errors. They cover location, floors, rooms,
 * areas, photos, video link, price, seller and phone checks, plus phone-confirmation failures such
 * as SMS limits, a taken number, a banned country, and codes that are missing or expired.
 */
package com.jalvomex.sdk.modules.realtyform.model

enum class RealtyFormFieldErrorId {
    INVALID_FIELD,
    EMPTY_CITY,
    EMPTY_ADDRESS,
    EMPTY_HOUSE,
    SELECTED_HOUSE_IS_NOT_RESIDENTIAL,
    FLOORS_NOT_MATCH,
    EMPTY_FLOOR_NUMBER,
    EMPTY_FLOOR_COUNT,
    EMPTY_ROOM_COUNT,
    EMPTY_BEDROOMS_COUNT,
    INVALID_BEDROOMS_COUNT,
    AREA_NOT_MATCH,
    EMPTY_AREA,
    EMPTY_LIVING_AREA,
    EMPTY_KITCHEN_AREA,
    EMPTY_LAND_AREA,
    EMPTY_PHOTOS,
    NOT_ENOUGH_PHOTOS,
    INVALID_VIDEO_LINK,
    EMPTY_PRICE,
    EMPTY_SELLER_TYPE,
    EMPTY_SELLER_NAME,
    EMPTY_PHONE,
    INVALID_PHONE,
    NO_PHONE_COUNTRY_CODE,
    PHONE_IS_TAKEN,
    COUNTRY_SMS_LIMIT_EXCEEDED,
    PHONE_SMS_LIMIT_EXCEEDED,
    PHONE_COUNTRY_LIMIT_EXCEEDED,
    IP_SMS_LIMIT_EXCEEDED,
    SUSPICIOUS_IPS_LIMIT_EXCEEDED,
    COUNTRY_BANNED,
    CODE_NOT_FOUND,
    CODE_EXPIRED
}
