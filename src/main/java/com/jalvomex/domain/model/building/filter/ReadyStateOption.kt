/*
 * Serializable readiness choices, each mapped to a year derived from DateUtils.currentYear and
 * recomputed on every read.
 */
package com.jalvomex.domain.model.building.filter

import com.jalvomex.domain.model.date.DateUtils
import kotlinx.serialization.Serializable

@Serializable
enum class ReadyStateOption {
    READY,
    THIS_YEAR,
    NEXT_YEAR,
    AFTER_NEXT_YEAR;

    /**
     * READY and THIS_YEAR share the current year; with current year N, AFTER_NEXT_YEAR gives N +
     * 2.
     */
    val year: Int get() =
        when(this) {
            READY -> DateUtils.currentYear
            THIS_YEAR -> DateUtils.currentYear
            NEXT_YEAR -> DateUtils.currentYear + 1
            AFTER_NEXT_YEAR -> DateUtils.currentYear + 2
        }


    companion object {
        val values by lazy { values().toList() }

        /**
         * The name match is case-sensitive, and an unknown name yields null instead of throwing.
         */
        fun create(name: String): ReadyStateOption? =
            values.find { it.name == name }
    }
}
