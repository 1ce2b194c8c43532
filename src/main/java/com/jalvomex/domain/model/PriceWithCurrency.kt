/*
 * Holds an amount together with its currency, so it can be passed as a Parcelable and read or
 * written as JSON.
 */
package com.jalvomex.domain.model

import android.os.Parcelable
import com.jalvomex.domain.model.currency.Currency
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PriceWithCurrency(
    @SerialName("price")
    val value: Long,
    val currency: Currency,
) : Parcelable
