package com.jalvomex.domain.model.price

import android.os.Parcelable
import com.jalvomex.domain.model.currency.Currency
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель цены с валютой
 *
 * @property value Цена
 * @property currency Валюта
 */
@Parcelize
@Serializable
data class PriceWithCurrency(
    @SerialName("price")
    val value: Long,
    val currency: Currency
) : Parcelable
