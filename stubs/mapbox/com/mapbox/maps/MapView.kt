// Stand-in for the Mapbox Maps SDK (com.mapbox.maps, not served by any registry): replaces MapView,
// the Android view that shows a map. It owns the MapboxMap and the plugins, keeps their settings
// and hands touches to the gestures plugin; it draws nothing.
package com.mapbox.maps

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val mapboxMap: MapboxMap = MapboxMap(this)

    @JvmName("getMapboxMapDeprecated")
    fun getMapboxMap(): MapboxMap = mapboxMap

    internal val logoPlugin = LogoPlugin()
    internal val compassPlugin = CompassPlugin()
    internal val attributionPlugin = AttributionPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val locationPlugin = LocationComponentPlugin(context)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = mapboxMap.gesturesPlugin.onTouchEvent(event)
}
