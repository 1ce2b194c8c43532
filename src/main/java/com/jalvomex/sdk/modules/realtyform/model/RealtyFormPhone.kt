/*
 * Pairs a user phone with a flag for whether it is visible.
 */
package com.jalvomex.sdk.modules.realtyform.model

import com.jalvomex.domain.model.user.UserPhone

data class RealtyFormPhone(
    val userPhone: UserPhone,
    val isVisible: Boolean
)
