/*
 * Generic delegate that maps a property onto the style property with key name on the owning
 * proxy's layer; get and set pass values through unchanged, so null is forwarded to style rather
 * than handled here.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class MapboxStylePropertyProxy<T>(private val name: String) :
    ReadWriteProperty<MapboxLayerProxy, MapboxValue?> {
    override fun getValue(
        thisRef: MapboxLayerProxy,
        property: KProperty<*>
    ): MapboxValue? {
        return thisRef.style.getStyleLayerProperty(thisRef.id, name)
    }

    override fun setValue(
        thisRef: MapboxLayerProxy,
        property: KProperty<*>,
        value: MapboxValue?
    ) {
        thisRef.style.setStyleLayerProperty(
            thisRef.id,
            name,
            value,
        )
    }
}
