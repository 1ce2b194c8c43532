/*
 * Steps of the realty form in declared order, from offer type to contacts.
 */
package com.jalvomex.sdk.modules.realtyform.model

enum class RealtyFormStep {
    OFFER_TYPE,
    OBJECT_TYPE,
    LOCATION,
    ATTRIBUTES,
    PHOTO,
    PRICE,
    CONTACTS
}
