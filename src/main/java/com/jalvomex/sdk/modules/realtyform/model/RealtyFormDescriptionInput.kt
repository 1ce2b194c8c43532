/*
 * Holds one description text, which may be null, for a given locale.
 */
package com.jalvomex.sdk.modules.realtyform.model

import com.jalvomex.domain.model.locale.Locale

data class RealtyFormDescriptionInput(
    val locale: Locale,
    val text: String?
)
