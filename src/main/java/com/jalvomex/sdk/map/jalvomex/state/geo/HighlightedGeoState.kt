/*
 * State field holding the nullable id of the highlighted geo object.
 */
package com.jalvomex.sdk.map.jalvomex.state.geo

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

interface HighlightedGeoState : JalvomexMapStateField {

    val highlightedGeoObjectId: Int?

}
