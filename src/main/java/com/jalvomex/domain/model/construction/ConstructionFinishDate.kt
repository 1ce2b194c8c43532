/*
 * Serializable end year and quarter, read from end_year and end_quarter, feeding the end date and
 * flags of ConstructionFinishState.
 */
package com.jalvomex.domain.model.construction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConstructionFinishDate(
    @SerialName("end_quarter") override val endQuarter: Int? = null,
    @SerialName("end_year") override val endYear: Int? = null
) : ConstructionFinishState
