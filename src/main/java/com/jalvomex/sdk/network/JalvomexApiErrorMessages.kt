/*
 * Holds error code strings as constants so that each code has a single spelling in the code base.
 */
package com.jalvomex.sdk.network

internal object JalvomexApiErrorMessages {
    // error messages
    const val COUNTRY_BANNED = "country-banned"
    const val UNKNOWN = "unknown"
    /**
     * These three SMS limit codes tell apart a limit reached per number, per country or per IP
     * address.
     */
    const val PHONE_SMS_LIMIT_EXCEEDED = "number-limit-exceeded"
    const val COUNTRY_SMS_LIMIT_EXCEEDED = "country-limit-exceeded"
    const val IP_SMS_LIMIT_EXCEEDED = "ip-limit-exceeded"
    const val PHONE_IS_TAKEN = "phone-is-taken"
    /**
     * Unlike the hyphenated codes, this one uses an underscore, and matching depends on the exact
     * string.
     */
    const val DUPLICATE_NUMBER = "duplicate_number"
    const val CONTACT_IS_TAKEN = "contact-is-taken"
    const val NO_PHONE_COUNTRY_CODE = "no-country-code"
    const val PHONE_COUNTRY_LIMIT_EXCEEDED = "phone-country-limit-exceeded"
    const val NUMBER_IS_INVALID = "number-is-invalid"
    const val SUSPICIOUS_IPS_LIMIT_EXCEEDED = "suspicious-ips-limit-exceeded"
    const val INVALID_CONTACT = "invalid-contact"
    const val INVALID_PHONE = "invalid-phone"
    const val INVALID_EMAIL = "invalid-email"
    const val CODE_NOT_FOUND = "code-not-found"
    const val CODE_EXPIRED = "code-expired"
}
