/*
 * Pairs the user's realty forms with an offer type, with the list first and the type second.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.realtyform.RealtyForm

internal suspend fun mainMapUserRealtiesPair(
    userRealties: List<RealtyForm>,
    offerType: ObjectOfferType
) = userRealties to offerType
