/*
 * Stores a Locale as its plain identifier string, with no JSON, and rebuilds it by passing the
 * stored string to the Locale constructor.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.identifier

internal class LocaleAdapter : UserStorageAdapter<Locale> {

    override fun encode(value: Locale): String {
        return value.identifier
    }

    override fun decode(storageValue: String): Locale {
        return Locale(storageValue)
    }

}
