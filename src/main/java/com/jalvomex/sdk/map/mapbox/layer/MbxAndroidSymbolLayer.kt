/*
 * Adapts a Mapbox Maps SDK SymbolLayer to the MapboxSymbolLayer interface, so that callers can
 * read and write symbol style properties through MapboxValue and MapboxExpression instead of the
 * SDK types. Each getter reads the SDK property in its expression form and converts it with
 * toMapboxValue. Each setter branches on the MapboxValue variant. A Constant is cast to the Kotlin
 * type that the SDK setter takes, and enum-valued properties go through toMapboxEnumString and the
 * enum's valueOf first. An Expression is unwrapped through toMbxAndroidExpression, and null leaves
 * the property as it is. The filter property is the one exception: setting it to null replaces the
 * filter instead of skipping the write.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.MbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconTextFit
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolZOrder
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor

/**
 * The same SymbolLayer instance is kept here and handed to MbxAndroidLayer, so property writes
 * made through this class and through the base class land on one shared layer object.
 */
internal class MbxAndroidSymbolLayer(
    private val symbolLayer: SymbolLayer,
) : MbxAndroidLayer(symbolLayer), MapboxSymbolLayer {
    /**
     * The getter builds a new MbxAndroidExpression wrapper on each read. Two reads therefore give
     * different wrapper objects even when the filter has not changed, so callers should not
     * compare them by identity.
     */
    override var filter: MapboxExpression?
        get() = symbolLayer.filter?.let { MbxAndroidExpression(it) }
        set(value) {
            // Unlike every other setter in this class, null is not a no-op here. It installs an
            // always-true filter, so clearing a filter actually changes the layer.
            if (value != null) {
                // Only the SDK Expression held inside the converted wrapper is passed on. A
                // MapboxExpression that cannot be converted fails here, before the layer is
                // touched.
                symbolLayer.filter(value.toMbxAndroidExpression().expression)
            } else {
                // No filter: match every feature
                symbolLayer.filter(Expression.all { literal(true) })
            }
        }
    /**
     * Reading back gives whatever toMapboxValue builds from the layer's current expression. A
     * Constant written earlier is not guaranteed to come back as the same MapboxValue object or
     * variant.
     */
    override var symbolPlacement
        get() = symbolLayer.symbolPlacementAsExpression.toMapboxValue()
        set(value) {
            // A Constant must hold a String. Any other type throws ClassCastException. If the
            // converted string matches no SymbolPlacement constant, valueOf throws
            // IllegalArgumentException and the layer keeps its old placement.
            when(value) {
                is MapboxValue.Constant ->
                    symbolLayer.symbolPlacement((value.value as String).toMapboxEnumString().let(SymbolPlacement::valueOf))
                is MapboxValue.Expression -> {
                    symbolLayer.symbolPlacement(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                // null skips the write, so the layer's existing value stays. There is no way
                // through this setter to reset the property to its default.
                null -> {}
            }
        }
    /**
     * The cast is a strict Double cast, not a numeric conversion. A Constant holding the Int 1
     * throws ClassCastException, while 1.0 is accepted. The same applies to every Double-typed
     * property below.
     */
    override var symbolSortKey
        get() = symbolLayer.symbolSortKeyAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.symbolSortKey(value.value as Double)
                is MapboxValue.Expression -> {
                    symbolLayer.symbolSortKey(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * This uses the same enum path as symbolPlacement: the value must be a String, is converted
     * with toMapboxEnumString, and is then looked up with SymbolZOrder.valueOf. A bad name throws
     * before anything is written.
     */
    override var symbolZOrder
        get() = symbolLayer.symbolZOrderAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant ->
                    symbolLayer.symbolZOrder((value.value as String).toMapboxEnumString().let(SymbolZOrder::valueOf))
                is MapboxValue.Expression -> {
                    symbolLayer.symbolZOrder(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * A Constant must be a Double. An Expression is passed through as is, so it can vary by zoom
     * or by feature.
     */
    override var iconOpacity
        get() = symbolLayer.iconOpacityAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.iconOpacity(value.value as Double)
                is MapboxValue.Expression -> {
                    symbolLayer.iconOpacity(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * The interface name differs from the SDK property: it maps to iconIgnorePlacement. A Constant
     * must be a Boolean.
     */
    override var iconIgnoresPlacement
        get() = symbolLayer.iconIgnorePlacementAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.iconIgnorePlacement(value.value as Boolean)
                is MapboxValue.Expression -> {
                    symbolLayer.iconIgnorePlacement(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * A Constant must be a Boolean. A Kotlin Boolean cast performs no conversion from strings or
     * numbers.
     */
    override var iconAllowOverlap
        get() = symbolLayer.iconAllowOverlapAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.iconAllowOverlap(value.value as Boolean)
                is MapboxValue.Expression -> {
                    symbolLayer.iconAllowOverlap(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * A Constant must be a Boolean. It is written to the SDK's iconOptional without any change.
     */
    override var iconOptional
        get() = symbolLayer.iconOptionalAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.iconOptional(value.value as Boolean)
                is MapboxValue.Expression -> {
                    symbolLayer.iconOptional(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * Anchor names go through toMapboxEnumString before the IconAnchor.valueOf lookup. A Constant
     * that is not a String, or whose converted name is unknown, throws.
     */
    override var iconAnchor
        get() = symbolLayer.iconAnchorAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant ->
                    symbolLayer.iconAnchor((value.value as String).toMapboxEnumString().let(IconAnchor::valueOf))
                is MapboxValue.Expression -> {
                    symbolLayer.iconAnchor(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * Exposed as iconScale but backed by the SDK's iconSize property, both when reading and when
     * writing.
     */
    override var iconScale
        get() = symbolLayer.iconSizeAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.iconSize(value.value as Double)
                is MapboxValue.Expression -> {
                    symbolLayer.iconSize(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * Backed by the SDK's iconImage. A Constant String is passed through as the image name with no
     * check that such an image exists in the style.
     */
    override var iconImageName
        get() = symbolLayer.iconImageAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.iconImage(value.value as String)
                is MapboxValue.Expression -> {
                    symbolLayer.iconImage(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * This is the fourth enum-typed property, handled the same way: a String Constant is converted
     * with toMapboxEnumString and then looked up with IconTextFit.valueOf.
     */
    override var iconTextFit
        get() = symbolLayer.iconTextFitAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant ->
                    symbolLayer.iconTextFit((value.value as String).toMapboxEnumString().let(IconTextFit::valueOf))
                is MapboxValue.Expression -> {
                    symbolLayer.iconTextFit(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * The List<Double> cast is unchecked, because generic element types are erased at runtime.
     * Only the fact that the value is a List is checked here. A list holding Ints passes this cast
     * and fails later, wherever an element is read as a Double.
     */
    override var iconOffset
        get() = symbolLayer.iconOffsetAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.iconOffset(value.value as List<Double>)
                is MapboxValue.Expression -> {
                    symbolLayer.iconOffset(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * Exposed as text but backed by the SDK's textField. A Constant must be a String, and an
     * Expression can build the label from feature data.
     */
    override var text
        get() = symbolLayer.textFieldAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textField(value.value as String)
                is MapboxValue.Expression -> {
                    symbolLayer.textField(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * A Constant must be a Double, using the same strict cast as the other numeric properties.
     */
    override var textSize
        get() = symbolLayer.textSizeAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textSize(value.value as Double)
                is MapboxValue.Expression -> {
                    symbolLayer.textSize(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * The colour Constant is passed on as a String, and this class does not validate it.
     */
    override var textColor
        get() = symbolLayer.textColorAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textColor(value.value as String)
                is MapboxValue.Expression -> {
                    symbolLayer.textColor(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * A Constant must be a Double. It is written to textOpacity without any range check in this
     * class.
     */
    override var textOpacity
        get() = symbolLayer.textOpacityAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textOpacity(value.value as Double)
                is MapboxValue.Expression -> {
                    symbolLayer.textOpacity(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * A Constant must be a String. It is converted with toMapboxEnumString and then resolved with
     * TextAnchor.valueOf, which throws for a name it does not know.
     */
    override var textAnchor
        get() = symbolLayer.textAnchorAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant ->
                    symbolLayer.textAnchor((value.value as String).toMapboxEnumString().let(TextAnchor::valueOf))
                is MapboxValue.Expression -> {
                    symbolLayer.textAnchor(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * Like the offsets, this is an unchecked generic cast. Only the List type is checked at this
     * point, not the element type.
     */
    override var textFont
        get() = symbolLayer.textFontAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textFont(value.value as List<String>)
                is MapboxValue.Expression -> {
                    symbolLayer.textFont(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * The halo colour is passed as a String with no parsing here, just like textColor.
     */
    override var textHaloColor
        get() = symbolLayer.textHaloColorAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textHaloColor(value.value as String)
                is MapboxValue.Expression -> {
                    symbolLayer.textHaloColor(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * A Constant must be a Double. Widths given as Int are rejected by the cast.
     */
    override var textHaloWidth
        get() = symbolLayer.textHaloWidthAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textHaloWidth(value.value as Double)
                is MapboxValue.Expression -> {
                    symbolLayer.textHaloWidth(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * A Constant must be a Double. It is written to textHaloBlur without any change.
     */
    override var textHaloBlur
        get() = symbolLayer.textHaloBlurAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textHaloBlur(value.value as Double)
                is MapboxValue.Expression -> {
                    symbolLayer.textHaloBlur(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * This follows the same unchecked List<Double> cast as iconOffset, with the same deferred
     * failure for elements that are not Doubles.
     */
    override var textOffset
        get() = symbolLayer.textOffsetAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textOffset(value.value as List<Double>)
                is MapboxValue.Expression -> {
                    symbolLayer.textOffset(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                null -> {}
            }
        }
    /**
     * Exposed as textIgnoresPlacement but written to the SDK's textIgnorePlacement. A Constant
     * must be a Boolean.
     */
    override var textIgnoresPlacement
        get() = symbolLayer.textIgnorePlacementAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textIgnorePlacement(value.value as Boolean)
                is MapboxValue.Expression -> symbolLayer.textIgnorePlacement(value.mapboxExpression
                    .toMbxAndroidExpression().expression)
                null -> {}
            }
        }
    /**
     * A Constant must be a Boolean. As with every other property except the filter, null leaves
     * the current value in place.
     */
    override var textOptional
        get() = symbolLayer.textOptionalAsExpression.toMapboxValue()
        set(value) {
            when(value) {
                is MapboxValue.Constant -> symbolLayer.textOptional(value.value as Boolean)
                is MapboxValue.Expression -> symbolLayer.textOptional(value.mapboxExpression
                    .toMbxAndroidExpression().expression)
                null -> {}
            }
        }
}
