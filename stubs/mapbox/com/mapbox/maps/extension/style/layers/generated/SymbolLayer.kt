// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces SymbolLayer, the layer that draws icons and text.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconTextFit
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolZOrder
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor

/** Each property reads back as an expression; a constant reads back as its literal. */
class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, "symbol", sourceId) {

    val symbolPlacementAsExpression: Expression? get() = expression("symbol-placement")
    /**
     * Setters return Unit here; in the SDK each returns the SymbolLayer so calls can chain.
     */
    fun symbolPlacement(value: Expression) = setProperty("symbol-placement", value)
    fun symbolPlacement(value: SymbolPlacement) = setProperty("symbol-placement", Value(value.value))

    val symbolSortKeyAsExpression: Expression? get() = expression("symbol-sort-key")
    fun symbolSortKey(value: Expression) = setProperty("symbol-sort-key", value)
    fun symbolSortKey(value: Double) = setProperty("symbol-sort-key", Value(value))

    val symbolZOrderAsExpression: Expression? get() = expression("symbol-z-order")
    fun symbolZOrder(value: Expression) = setProperty("symbol-z-order", value)
    fun symbolZOrder(value: SymbolZOrder) = setProperty("symbol-z-order", Value(value.value))

    val iconOpacityAsExpression: Expression? get() = expression("icon-opacity")
    fun iconOpacity(value: Expression) = setProperty("icon-opacity", value)
    fun iconOpacity(value: Double) = setProperty("icon-opacity", Value(value))

    val iconIgnorePlacementAsExpression: Expression? get() = expression("icon-ignore-placement")
    fun iconIgnorePlacement(value: Expression) = setProperty("icon-ignore-placement", value)
    fun iconIgnorePlacement(value: Boolean) = setProperty("icon-ignore-placement", Value(value))

    val iconAllowOverlapAsExpression: Expression? get() = expression("icon-allow-overlap")
    fun iconAllowOverlap(value: Expression) = setProperty("icon-allow-overlap", value)
    fun iconAllowOverlap(value: Boolean) = setProperty("icon-allow-overlap", Value(value))

    val iconOptionalAsExpression: Expression? get() = expression("icon-optional")
    fun iconOptional(value: Expression) = setProperty("icon-optional", value)
    fun iconOptional(value: Boolean) = setProperty("icon-optional", Value(value))

    val iconAnchorAsExpression: Expression? get() = expression("icon-anchor")
    fun iconAnchor(value: Expression) = setProperty("icon-anchor", value)
    fun iconAnchor(value: IconAnchor) = setProperty("icon-anchor", Value(value.value))

    val iconSizeAsExpression: Expression? get() = expression("icon-size")
    fun iconSize(value: Expression) = setProperty("icon-size", value)
    fun iconSize(value: Double) = setProperty("icon-size", Value(value))

    val iconImageAsExpression: Expression? get() = expression("icon-image")
    fun iconImage(value: Expression) = setProperty("icon-image", value)
    fun iconImage(value: String) = setProperty("icon-image", Value(value))

    val iconTextFitAsExpression: Expression? get() = expression("icon-text-fit")
    fun iconTextFit(value: Expression) = setProperty("icon-text-fit", value)
    fun iconTextFit(value: IconTextFit) = setProperty("icon-text-fit", Value(value.value))

    val iconOffsetAsExpression: Expression? get() = expression("icon-offset")
    fun iconOffset(value: Expression) = setProperty("icon-offset", value)
    fun iconOffset(value: List<Double>) = setProperty("icon-offset", Value(value.map { Value(it) }))

    val textFieldAsExpression: Expression? get() = expression("text-field")
    fun textField(value: Expression) = setProperty("text-field", value)
    fun textField(value: String) = setProperty("text-field", Value(value))

    val textSizeAsExpression: Expression? get() = expression("text-size")
    fun textSize(value: Expression) = setProperty("text-size", value)
    fun textSize(value: Double) = setProperty("text-size", Value(value))

    val textColorAsExpression: Expression? get() = expression("text-color")
    fun textColor(value: Expression) = setProperty("text-color", value)
    fun textColor(value: String) = setProperty("text-color", Value(value))

    val textOpacityAsExpression: Expression? get() = expression("text-opacity")
    fun textOpacity(value: Expression) = setProperty("text-opacity", value)
    fun textOpacity(value: Double) = setProperty("text-opacity", Value(value))

    val textAnchorAsExpression: Expression? get() = expression("text-anchor")
    fun textAnchor(value: Expression) = setProperty("text-anchor", value)
    fun textAnchor(value: TextAnchor) = setProperty("text-anchor", Value(value.value))

    val textFontAsExpression: Expression? get() = expression("text-font")
    fun textFont(value: Expression) = setProperty("text-font", value)
    fun textFont(value: List<String>) = setProperty("text-font", Value(value.map { Value(it) }))

    val textHaloColorAsExpression: Expression? get() = expression("text-halo-color")
    fun textHaloColor(value: Expression) = setProperty("text-halo-color", value)
    fun textHaloColor(value: String) = setProperty("text-halo-color", Value(value))

    val textHaloWidthAsExpression: Expression? get() = expression("text-halo-width")
    fun textHaloWidth(value: Expression) = setProperty("text-halo-width", value)
    fun textHaloWidth(value: Double) = setProperty("text-halo-width", Value(value))

    val textHaloBlurAsExpression: Expression? get() = expression("text-halo-blur")
    fun textHaloBlur(value: Expression) = setProperty("text-halo-blur", value)
    fun textHaloBlur(value: Double) = setProperty("text-halo-blur", Value(value))

    val textOffsetAsExpression: Expression? get() = expression("text-offset")
    fun textOffset(value: Expression) = setProperty("text-offset", value)
    fun textOffset(value: List<Double>) = setProperty("text-offset", Value(value.map { Value(it) }))

    val textIgnorePlacementAsExpression: Expression? get() = expression("text-ignore-placement")
    fun textIgnorePlacement(value: Expression) = setProperty("text-ignore-placement", value)
    fun textIgnorePlacement(value: Boolean) = setProperty("text-ignore-placement", Value(value))

    val textOptionalAsExpression: Expression? get() = expression("text-optional")
    fun textOptional(value: Expression) = setProperty("text-optional", value)
    fun textOptional(value: Boolean) = setProperty("text-optional", Value(value))
}
