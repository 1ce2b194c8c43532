/*
 * Collects geo objects from a flow and shows each one's name as the subtitle of the fragment's
 * city filter cell.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.coroutines.flow.FlowCollector

class GeoObjectCollector<T>(private val fragment: FilterFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val geoObject = value as GeoObject
        with(fragment) {
            binding.cellFilterCity.setSubtitle(geoObject.name)
        }
    }
}
