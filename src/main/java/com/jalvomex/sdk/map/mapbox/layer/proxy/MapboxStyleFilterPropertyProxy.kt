/*
 * Delegate for a layer's filter: it reads and writes the "filter" style property of the owning
 * proxy's layer through that proxy's style and id.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class MapboxStyleFilterPropertyProxy :
    ReadWriteProperty<MapboxLayerProxy, MapboxExpression?> {
    override fun getValue(
        thisRef: MapboxLayerProxy,
        property: KProperty<*>
    ): MapboxExpression? {
        val value = thisRef.style.getStyleLayerProperty(thisRef.id, "filter")
        // A constant filter reads back as null, the same as an unset one; only an expression is
        // returned.
        return when (value) {
            is MapboxValue.Expression -> value.mapboxExpression
            is MapboxValue.Constant, null -> null
        }
    }

    override fun setValue(
        thisRef: MapboxLayerProxy,
        property: KProperty<*>,
        value: MapboxExpression?
    ) {
        thisRef.style.setStyleLayerProperty(
            thisRef.id,
            "filter",
            value,
        )
    }
}
