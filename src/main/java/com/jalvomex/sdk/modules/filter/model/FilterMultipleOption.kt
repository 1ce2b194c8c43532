/*
 * Sealed set of multiple-choice filter kinds: two parameterless singletons, plus two variants
 * carrying an external filter or apartment type options.
 */
package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.option.ExternalFilter

sealed class FilterMultipleOption {
    object BuildingClass : FilterMultipleOption()

    object ReadyState : FilterMultipleOption()

    class External(
        val externalFilter: ExternalFilter
    ) : FilterMultipleOption()

    class SellingType(
        val options: List<ApartmentType>
    ) : FilterMultipleOption()
}
