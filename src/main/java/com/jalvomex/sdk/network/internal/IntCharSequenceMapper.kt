/*
 * Converts an Int to its base-10 text as a reusable function object.
 */
package com.jalvomex.sdk.network.internal

internal object IntCharSequenceMapper : (Int) -> CharSequence {

    override fun invoke(value: Int): CharSequence {
        return value.toString()
    }
}
