/*
 * Validates keys; require throws IllegalArgumentException for a blank one.
 */
package com.fenlato.ksprefs.intrinsic

/**
 * Refuses a key that is empty or only whitespace.
 */
internal fun checkKey(key: String) {
    require(key.isNotBlank()) { "Key must not be blank" }
}
