/*
 * Regional context of a link; each part is nullable and may be absent independently of the others.
 */
package com.jalvomex.sdk.service.deeplink

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale

data class DeepLinkContext(
    val country: Country?,
    val locale: Locale?,
    val geoObjectId: Int?,
)
