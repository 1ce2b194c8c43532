/*
 * Holds sample contact phone numbers: two bare strings, plus a list that pairs the same two
 * numbers with Georgian and Ukrainian locales, both marked as call targets.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.locale.Locale

object PhonesMock {
    val uaPhone = "+380 99 99 99 999"
    val gePhone = "+999 99 999 99 99"
    val phones =
        listOf(
            BuildingContactPhone(
                number = "+999 99 999 99 99",
                locale = Locale("ka-GE"),
                target = BuildingContactPhone.Target.CALL
            ),
            BuildingContactPhone(
                number = "+380 99 99 99 999",
                locale = Locale("uk-UA"),
                target = BuildingContactPhone.Target.CALL
            )
        )
}
