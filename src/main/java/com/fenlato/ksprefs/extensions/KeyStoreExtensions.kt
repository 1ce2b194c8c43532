package com.fenlato.ksprefs.extensions

import java.security.KeyStore

/**
 * The entry stored under [alias], read without a password as Android's key store keeps it.
 */
internal fun fetchEntry(keyStore: KeyStore, alias: String): KeyStore.Entry? = keyStore.getEntry(alias, null)
