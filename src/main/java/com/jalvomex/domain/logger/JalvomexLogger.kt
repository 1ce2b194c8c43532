package com.jalvomex.domain.logger

import io.github.aakira.napier.Napier

fun Any.logWarn(message: String, tag: String = "") {
    // The tag is "jalvomex_", the receiver's simple class name, "_" and the tag, so an empty tag
    // leaves a trailing underscore, e.g. "jalvomex_Foo_".
    Napier.w(message, tag = "jalvomex_${this::class.simpleName}_$tag")
}

fun Any.logWarn(message: String, error: Throwable) {
    // Overloads taking a Throwable have no tag parameter and no trailing underscore, e.g.
    // "jalvomex_Foo".
    Napier.w(message, error, "jalvomex_${this::class.simpleName}")
}

fun Any.logError(message: String, error: Throwable) {
    Napier.e(message, error, "jalvomex_${this::class.simpleName}")
}

fun Any.logError(message: String, tag: String = "") {
    Napier.e(message, tag = "jalvomex_${this::class.simpleName}_$tag")
}

fun Any.logDebug(message: String, tag: String = "") {
    Napier.d(message, tag = "jalvomex_${this::class.simpleName}_$tag")
}

fun Any.logInfo(message: String, tag: String = "") {
    Napier.i(message, tag = "jalvomex_${this::class.simpleName}_$tag")
}

fun Any.logWtf(message: String, tag: String = "") {
    Napier.wtf(message, tag = "jalvomex_${this::class.simpleName}_$tag")
}
