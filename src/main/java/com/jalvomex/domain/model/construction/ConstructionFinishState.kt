/*
 * Derives a construction end moment from a nullable year and quarter, where null or zero counts as
 * unset.
 */
package com.jalvomex.domain.model.construction

import com.jalvomex.domain.model.date.toDate
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import java.util.Date

interface ConstructionFinishState {
    val endQuarter: Int?
    val endYear: Int?

    val endDate: Date? get() {
        // Null unless both parts are set; the elvis returns unwrap values that the flags have
        // already checked.
        return if (!hasEndDate) null else {
            val year = endYear ?: return null
            val quarter = endQuarter ?: return null

            // First day of the quarter following the end quarter
            val date = if (quarter == 4) LocalDate(year + 1, 1, 1) else LocalDate(year, quarter * 3 + 1, 1)

            // Quarter 2 gives the first of month 7 in the same year, and quarter 4 gives January 1
            // of the next year, taken at UTC midnight.
            date.atStartOfDayIn(TimeZone.UTC).toDate()
        }
    }

    val hasEndDate get() =
        (hasEndYear && hasEndQuarter)

    val hasEndYear get() =
        endYear != null && endYear != 0

    val hasEndQuarter get() =
        endQuarter != null && endQuarter != 0

}
