/*
 * Holds a price filter's optional lower and upper bounds and its price type, and turns them into a
 * localized subtitle for a filter cell. default copies the bounds and the type from a
 * BuildingFilter. empty gives no bounds with per-square-metre pricing.
 */
package kz.fenvivik.flatfy.ui.filter.price

import com.jalvomex.domain.model.PriceType
import com.jalvomex.domain.model.building.filter.BuildingFilter
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.common.utils.TextResource

data class FilterPrice(
    val minPrice: Int?,
    val maxPrice: Int?,
    val type: PriceType,
) {

    /**
     * Chooses the text by which bounds are set. Only min uses a "from" format, only max uses a
     * "to" format, and both use a range format with min then max. The price type picks the plain
     * or per-square-metre variant. For example, min 5000 with max null and FOR_ALL gives
     * price_from_format with PriceFormatting.format(5000). If neither bound is set, the text is
     * empty.
     */
    fun getCellSubtitleText(): TextResource {
        return when {
            minPrice != null && maxPrice == null -> {
                TextResource.fromStringIdWithArgs(
                    id = when (type) {
                        PriceType.FOR_ALL -> R.string.price_from_format
                        PriceType.PER_SQ_M -> R.string.price_per_sqm_from_format
                    },
                    PriceFormatting.format(minPrice)
                )
            }
            minPrice == null && maxPrice != null -> {
                TextResource.fromStringIdWithArgs(
                    id = when (type) {
                        PriceType.FOR_ALL -> R.string.price_to_format
                        PriceType.PER_SQ_M -> R.string.price_per_sqm_to_format
                    },
                    PriceFormatting.format(maxPrice)
                )
            }
            minPrice != null && maxPrice != null -> {
                TextResource.fromStringIdWithArgs(
                    id = when (type) {
                        PriceType.FOR_ALL -> R.string.price_range_format
                        PriceType.PER_SQ_M -> R.string.price_per_sqm_range_format
                    },
                    PriceFormatting.format(minPrice),
                    PriceFormatting.format(maxPrice),
                )
            }
            else -> {
                TextResource.fromText("")
            }
        }
    }

    companion object {
        fun default(filter: BuildingFilter): FilterPrice {
            return FilterPrice(
                minPrice = filter.minPrice,
                maxPrice = filter.maxPrice,
                type = filter.priceType,
            )
        }

        fun empty(): FilterPrice {
            // An empty filter still carries PER_SQ_M, so any bound set later is shown in the
            // per-square-metre format unless the type is changed.
            return FilterPrice(null, null, PriceType.PER_SQ_M)
        }
    }
}
