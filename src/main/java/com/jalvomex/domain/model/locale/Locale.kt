/*
 * Wraps java.util.Locale as a parcelable, serializable value identified by its language-country
 * string, such as "ru-RU".
 */
package com.jalvomex.domain.model.locale

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable(with = LocaleSerializer::class)
class Locale(
    val platformLocale: java.util.Locale
) : Parcelable {

    /**
     * Splits on hyphens: "en-US" gives language en and country US; a string without a hyphen fails
     * on index 1.
     */
    constructor(identifier: String) : this(
        java.util.Locale(
            identifier.split("-")[0],
            identifier.split("-")[1]
        )
    )

    /**
     * Derived from platformLocale, so parceling skips it and the initializer recomputes it on
     * restore.
     */
    @IgnoredOnParcel
    val language: String = platformLocale.language
    @IgnoredOnParcel
    val country: String = platformLocale.country

    override fun equals(other: Any?): Boolean {
        return other is Locale && identifier == other.identifier
    }

    override fun hashCode(): Int {
        var result = language.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    companion object
}

val Locale.identifier: String
    get() = "$language-$country"
