/*
 * Closed set of two product variants, Lun and Jalvomex, usable in exhaustive when expressions.
 */
package com.jalvomex.domain

sealed class ProductEnv {
    data object Lun : ProductEnv()
    data object Jalvomex : ProductEnv()
}
