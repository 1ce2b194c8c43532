package com.jalvomex.sdk.modules.filter.model

/**
 * Количество проектов и объектов в результатах фильтра.
 */
data class FilterResultCounts(
    val projectsCount: Int?,
    val objectsCount: Int?
)
