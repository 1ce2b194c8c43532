/*
 * Names the filter kinds that offer several options and can be passed as a Parcelable argument.
 * Two kinds carry their own data, and two are single objects. toSharedModel maps each kind to its
 * matching shared model type.
 */
package kz.fenvivik.flatfy.ui.filter.options

import android.os.Parcelable

import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption

import kotlinx.parcelize.Parcelize

sealed class FilterMultipleOptions : Parcelable {
    @Parcelize
    class External(val externalFilter: ExternalFilter) : FilterMultipleOptions()

    @Parcelize
    data object ReadyState : FilterMultipleOptions()

    @Parcelize
    data object BuildingClass : FilterMultipleOptions()

    @Parcelize
    class SellingType(val options: List<ApartmentType>) : FilterMultipleOptions()

    /**
     * The when has no else branch, so adding a subtype breaks compilation here and in
     * FilterExternalViewModel until each when covers it.
     */
    fun toSharedModel() = when (this) {
        BuildingClass -> FilterMultipleOption.BuildingClass
        is External -> FilterMultipleOption.External(this.externalFilter)
        ReadyState -> FilterMultipleOption.ReadyState
        is SellingType -> FilterMultipleOption.SellingType(this.options)
    }
}
