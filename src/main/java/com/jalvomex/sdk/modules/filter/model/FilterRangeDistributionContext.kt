package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter

/**
 * Внутренний класс, содержащий гео-фильтр, фильтр и тип предложения для выборки распределения диапазонов
 */
internal data class FilterRangeDistributionContext(
    val geoFilter: GeoFilter,
    val filter: Filter,
    val objectOfferType: ObjectOfferType
)
