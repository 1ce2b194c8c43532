/*
 * Derives a construction start moment from a nullable year and quarter, where null or zero means
 * unset, placed on the first day of that quarter.
 */
package com.jalvomex.domain.model.construction

import com.jalvomex.domain.model.date.toDate
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import java.util.Date

interface ConstructionStartState {
    val startQuarter: Int?
    val startYear: Int?

    val hasStartYear get() =
        startYear != null && startYear != 0
    val hasStartQuarter get() =
        startQuarter != null && startQuarter != 0

    val hasStartDate get() =
        (hasStartYear && hasStartQuarter)

    val startDate: Date? get() {
        return if (!hasStartDate) null else {
            val year = startYear ?: return null
            val quarter = startQuarter ?: return null

            // Quarter 3 maps to month (3 - 1) * 3 + 1 = 7, and the date is taken at UTC midnight.
            LocalDate(year, (quarter - 1) * 3 + 1, 1)
                .atStartOfDayIn(TimeZone.UTC).toDate()
        }
    }
}
