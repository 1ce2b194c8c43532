/*
 * Maps a symbol layer's filter and style properties onto Kotlin properties of a proxy bound to a
 * layer id and a style. Each property is delegated, through helpers inherited from
 * MapboxLayerProxy, to a named key of the Mapbox style specification, so reads and writes go
 * through those delegates rather than through fields stored here.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer

internal class MapboxSymbolLayerProxy(id: MapLayerIdentifier, style: MapboxStyle) : MapboxSymbolLayer, MapboxLayerProxy(id, style) {
    /**
     * The filter is an expression rather than a value, so it uses its own delegate instead of a
     * named-key one.
     */
    override var filter: MapboxExpression? by styleFilterProperty()
    override var symbolPlacement: MapboxValue? by styleProperty("symbol-placement")
    override var symbolSortKey: MapboxValue? by styleProperty("symbol-sort-key")
    override var symbolZOrder: MapboxValue? by styleProperty("symbol-z-order")
    override var iconOpacity: MapboxValue? by styleProperty("icon-opacity")
    override var iconIgnoresPlacement: MapboxValue? by styleProperty("icon-ignore-placement")
    override var iconAllowOverlap: MapboxValue? by styleProperty("icon-allow-overlap")
    override var iconOptional: MapboxValue? by styleProperty("icon-optional")
    override var iconAnchor: MapboxValue? by styleProperty("icon-anchor")
    /**
     * Kotlin names do not always match the keys: iconScale maps to icon-size and iconImageName to
     * icon-image, and a typo in a key string is not caught at compile time.
     */
    override var iconScale: MapboxValue? by styleProperty("icon-size")
    override var iconImageName: MapboxValue? by styleProperty("icon-image")
    override var iconTextFit: MapboxValue? by styleProperty("icon-text-fit")
    override var iconOffset: MapboxValue? by styleProperty("icon-offset")
    /**
     * text is bound to text-field, the key that holds the label content.
     */
    override var text: MapboxValue? by styleProperty("text-field")
    override var textSize: MapboxValue? by styleProperty("text-size")
    override var textColor: MapboxValue? by styleProperty("text-color")
    override var textOpacity: MapboxValue? by styleProperty("text-opacity")
    override var textAnchor: MapboxValue? by styleProperty("text-anchor")
    override var textFont: MapboxValue? by styleProperty("text-font")
    override var textHaloColor: MapboxValue? by styleProperty("text-halo-color")
    override var textHaloWidth: MapboxValue? by styleProperty("text-halo-width")
    override var textHaloBlur: MapboxValue? by styleProperty("text-halo-blur")
    override var textOffset: MapboxValue? by styleProperty("text-offset")
    override var textIgnoresPlacement: MapboxValue? by styleProperty("text-ignore-placement")
    override var textOptional: MapboxValue? by styleProperty("text-optional")
}
