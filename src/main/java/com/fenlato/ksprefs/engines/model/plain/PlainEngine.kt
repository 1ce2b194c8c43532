/*
 * Returns the given array itself in both directions and makes no copy, so the stored bytes are
 * exactly the value's bytes.
 */
package com.fenlato.ksprefs.engines.model.plain

import com.fenlato.ksprefs.engines.base.Engine

/**
 * Stores values as they are, without encryption.
 */
internal class PlainEngine : Engine() {
    override fun encrypt(raw: ByteArray): ByteArray = raw

    override fun decrypt(stored: ByteArray): ByteArray = stored
}
