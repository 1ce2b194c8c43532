/*
 * Declares a single read-only flag, isShareAvailable, for implementers to supply.
 */
package com.jalvomex.domain.model.share

interface ShareContext {

    val isShareAvailable: Boolean
}
