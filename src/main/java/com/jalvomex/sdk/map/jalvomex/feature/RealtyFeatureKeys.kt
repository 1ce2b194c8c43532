/*
 * Holds the attribute name under which a realty object's id is stored in map feature data.
 */
package com.jalvomex.sdk.map.jalvomex.feature

object RealtyFeatureKeys {
    const val OBJECT_ID = "objectId"
}
