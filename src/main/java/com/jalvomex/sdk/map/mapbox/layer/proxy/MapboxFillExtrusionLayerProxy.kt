/*
 * Exposes one fill-extrusion style layer, identified by id within a MapboxStyle, as typed Kotlin
 * properties. Each property is a delegated var, so reads and writes go through a delegate from the
 * base class: styleFilterProperty for the filter, or styleProperty built with the layer property's
 * name. The delegates are fields created once per proxy, in declaration order. The properties hold
 * no value of their own, so every access reaches whatever the delegate does with the style.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer

/**
 * The id and style are only handed to MapboxLayerProxy; this class keeps nothing of its own beyond
 * the delegate fields.
 */
class MapboxFillExtrusionLayerProxy(
    id: MapLayerIdentifier,
    style: MapboxStyle,
) : MapboxLayerProxy(id, style), MapboxFillExtrusionLayer {

    /**
     * Delegate fields must stay above the properties that use them. Kotlin evaluates a
     * by-expression once, at its place in initialization order, so a delegate declared later would
     * still be null when captured.
     */
    private val filterDelegate = styleFilterProperty()
    /**
     * The delegate is built from this string, not from the Kotlin property name, so the compiler
     * does not catch a misspelt key.
     */
    private val fillExtrusionEdgeRadiusDelegate = styleProperty("fill-extrusion-edge-radius")
    private val fillExtrusionHeightDelegate = styleProperty("fill-extrusion-height")
    private val fillExtrusionBaseDelegate = styleProperty("fill-extrusion-base")
    private val fillExtrusionVerticalScaleDelegate = styleProperty("fill-extrusion-vertical-scale")
    private val fillExtrusionColorDelegate = styleProperty("fill-extrusion-color")
    private val fillExtrusionOpacityDelegate = styleProperty("fill-extrusion-opacity")
    private val fillExtrusionRoundedRoofDelegate = styleProperty("fill-extrusion-rounded-roof")
    private val fillExtrusionAmbientOcclusionIntensityDelegate =
        styleProperty("fill-extrusion-ambient-occlusion-intensity")

    private val fillExtrusionAmbientOcclusionRadiusDelegate =
        styleProperty("fill-extrusion-ambient-occlusion-radius")

    private val fillExtrusionAmbientOcclusionWallRadiusDelegate =
        styleProperty("fill-extrusion-ambient-occlusion-wall-radius")

    private val fillExtrusionAmbientOcclusionGroundRadiusDelegate =
        styleProperty("fill-extrusion-ambient-occlusion-ground-radius")

    private val fillExtrusionAmbientOcclusionGroundAttenuationDelegate =
        styleProperty("fill-extrusion-ambient-occlusion-ground-attenuation")

    private val fillExtrusionFloodLightColorDelegate = styleProperty("fill-extrusion-flood-light-color")
    private val fillExtrusionFloodLightIntensityDelegate = styleProperty("fill-extrusion-flood-light-intensity")
    private val fillExtrusionFloodLightWallRadiusDelegate = styleProperty("fill-extrusion-flood-light-wall-radius")

    /**
     * filter is typed as MapboxExpression rather than MapboxValue, which matches its separate
     * styleFilterProperty delegate.
     */
    override var filter: MapboxExpression? by filterDelegate

    override var fillExtrusionEdgeRadius: MapboxValue? by fillExtrusionEdgeRadiusDelegate

    override var fillExtrusionHeight: MapboxValue? by fillExtrusionHeightDelegate

    override var fillExtrusionBase: MapboxValue? by fillExtrusionBaseDelegate

    override var fillExtrusionVerticalScale: MapboxValue? by fillExtrusionVerticalScaleDelegate

    override var fillExtrusionColor: MapboxValue? by fillExtrusionColorDelegate

    override var fillExtrusionOpacity: MapboxValue? by fillExtrusionOpacityDelegate

    override var fillExtrusionRoundedRoof: MapboxValue? by fillExtrusionRoundedRoofDelegate

    /**
     * Assigning null hands null to the delegate's setter; what that does to the style is decided
     * by styleProperty.
     */
    override var fillExtrusionAmbientOcclusionIntensity: MapboxValue? by fillExtrusionAmbientOcclusionIntensityDelegate

    override var fillExtrusionAmbientOcclusionRadius: MapboxValue? by fillExtrusionAmbientOcclusionRadiusDelegate

    override var fillExtrusionAmbientOcclusionWallRadius: MapboxValue? by fillExtrusionAmbientOcclusionWallRadiusDelegate

    override var fillExtrusionAmbientOcclusionGroundRadius: MapboxValue? by fillExtrusionAmbientOcclusionGroundRadiusDelegate

    override var fillExtrusionAmbientOcclusionGroundAttenuation: MapboxValue? by fillExtrusionAmbientOcclusionGroundAttenuationDelegate

    override var fillExtrusionFloodLightColor: MapboxValue? by fillExtrusionFloodLightColorDelegate

    override var fillExtrusionFloodLightIntensity: MapboxValue? by fillExtrusionFloodLightIntensityDelegate

    override var fillExtrusionFloodLightWallRadius: MapboxValue? by fillExtrusionFloodLightWallRadiusDelegate

}
