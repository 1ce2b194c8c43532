// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.sources, not served by any
// registry): replaces Source and the style's source functions (addSource, getSource).
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.MapboxStyleManager

/** A style source; what it holds lives in the subclasses. */
abstract class Source internal constructor(val sourceId: String)

fun MapboxStyleManager.addSource(source: Source) {
    check(source.sourceId !in state.sources) { "Source ${source.sourceId} already exists in the style" }
    state.sources[source.sourceId] = source
}

fun MapboxStyleManager.getSource(sourceId: String): Source? = state.sources[sourceId]
