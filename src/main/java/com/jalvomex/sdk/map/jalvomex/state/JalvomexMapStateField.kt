package com.jalvomex.sdk.map.jalvomex.state

import com.jalvomex.sdk.map.state.MapStateField

/**
 * Marker for state fields of the Jalvomex map; subscribers are looked up by the concrete field
 * interface.
 */
interface JalvomexMapStateField : MapStateField
