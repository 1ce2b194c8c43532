/*
 * Pairs a non-null object with its add date; covariant in T.
 */
package com.jalvomex.domain.model

import java.util.Date

data class Favorite<out T : Any>(
    val obj: T,
    val addDate: Date
)
