/*
 * Defines the byte transform applied to every stored value; decrypt has to undo encrypt, or reads
 * will not give back what was written.
 */
package com.fenlato.ksprefs.engines.base

/**
 * Turns the bytes of a value into the bytes that are stored, and back.
 */
abstract class Engine {
    abstract fun encrypt(raw: ByteArray): ByteArray

    abstract fun decrypt(stored: ByteArray): ByteArray
}
