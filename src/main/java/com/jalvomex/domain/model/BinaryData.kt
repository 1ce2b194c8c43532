/*
 * Wraps a byte array; toByteArray returns that same array, not a copy.
 */
package com.jalvomex.domain.model

/**
 * Raw bytes handed to an upload, such as a JPEG image.
 */
class BinaryData(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes
}
