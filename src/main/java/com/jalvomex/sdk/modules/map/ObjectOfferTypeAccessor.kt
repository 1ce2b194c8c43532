/*
 * Reads and writes objectOfferType on a wrapped MainMapState through get and set, where null is a
 * valid value both ways.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.ObjectOfferType

class ObjectOfferTypeAccessor(private val receiver: MainMapState) {

    fun get(): ObjectOfferType?
        = receiver.objectOfferType

    fun set(value: ObjectOfferType?) {
        receiver.objectOfferType = value
    }

}
