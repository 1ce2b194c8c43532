/*
 * Readiness filter choices, each tied to a target year, with a lookup by name that returns null
 * when nothing matches.
 */
package com.jalvomex.domain.model.filter.option

import com.jalvomex.domain.model.date.DateUtils
import kotlinx.serialization.Serializable

@Serializable
enum class ReadyStateOption {
    READY, THIS_YEAR, NEXT_YEAR, AFTER_NEXT_YEAR;

    /**
     * Computed on every access, so it follows DateUtils.currentYear; READY and THIS_YEAR give the
     * same year, and the others add one or two.
     */
    val year: Int
        get() = when (this) {
            READY -> DateUtils.currentYear
            THIS_YEAR -> DateUtils.currentYear
            NEXT_YEAR -> DateUtils.currentYear + 1
            AFTER_NEXT_YEAR -> DateUtils.currentYear + 2
        }

    companion object {
        val values: List<ReadyStateOption> by lazy { values().toList() }

        /**
         * Exact, case-sensitive name match; returns null for an unknown name where valueOf would
         * throw.
         */
        fun create(name: String): ReadyStateOption? {
            for (status in values) {
                if (status.name == name) {
                    return status
                }
            }
            return null
        }
    }
}
