/*
 * Gives every value a freeze() call whose body does nothing.
 */
package com.jalvomex.domain.extensions

fun Any.freeze() {
    // stub
}
