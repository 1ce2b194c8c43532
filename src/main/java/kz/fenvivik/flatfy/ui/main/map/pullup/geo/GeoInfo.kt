/*
 * Holds a title, a subtitle and a geo object category together.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo

import com.jalvomex.domain.model.geo.GeoObject

data class GeoInfo(val title: String, val subtitle: String, val category: GeoObject.Category)
