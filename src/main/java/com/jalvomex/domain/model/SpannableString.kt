/*
 * Treats Android's SpannableStringBuilder as SpannableString, adding a String factory and a
 * plain-text stringValue accessor.
 */
package com.jalvomex.domain.model

import android.text.SpannableStringBuilder

typealias SpannableString = SpannableStringBuilder

fun SpannableString(string: String): SpannableString = SpannableStringBuilder(string)

val SpannableString.stringValue: String
    get() = toString()

val stylesSpannableStringCss: String = ""
