// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers.properties, not served
// by any registry): replaces the enumerated layer and light property values; each carries its
// style-specification string.
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * These are Kotlin enums here, with entries and exhaustive when, whereas the Mapbox SDK declares
 * them as classes implementing LayerProperty with companion constants.
 */
enum class Visibility(val value: String) { VISIBLE("visible"), NONE("none") }

enum class Anchor(val value: String) { MAP("map"), VIEWPORT("viewport") }

enum class CirclePitchAlignment(val value: String) { MAP("map"), VIEWPORT("viewport") }

enum class CirclePitchScale(val value: String) { MAP("map"), VIEWPORT("viewport") }

enum class LineCap(val value: String) { BUTT("butt"), ROUND("round"), SQUARE("square") }

enum class LineJoin(val value: String) { BEVEL("bevel"), ROUND("round"), MITER("miter"), NONE("none") }

enum class SymbolPlacement(val value: String) { POINT("point"), LINE("line"), LINE_CENTER("line-center") }

enum class SymbolZOrder(val value: String) { AUTO("auto"), VIEWPORT_Y("viewport-y"), SOURCE("source") }

enum class IconTextFit(val value: String) { NONE("none"), WIDTH("width"), HEIGHT("height"), BOTH("both") }

enum class IconAnchor(val value: String) {
    CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom"),
    TOP_LEFT("top-left"), TOP_RIGHT("top-right"), BOTTOM_LEFT("bottom-left"), BOTTOM_RIGHT("bottom-right"),
}

enum class TextAnchor(val value: String) {
    CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom"),
    TOP_LEFT("top-left"), TOP_RIGHT("top-right"), BOTTOM_LEFT("bottom-left"), BOTTOM_RIGHT("bottom-right"),
}
