/*
 * Returns keys held in an Android KeyStore under an alias and creates them on first use. One
 * method gives an AES key for GCM with no padding, and the other gives an RSA key pair built from
 * a KeyPairGeneratorSpec. Both methods check containsAlias first. If the alias is missing, they
 * generate through the "AndroidKeyStore" provider, which keeps the new key under that alias, so
 * later calls read it back through fetchEntry instead of generating again.
 */
package com.fenlato.ksprefs.engines.model.keystore.fetcher

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.fenlato.ksprefs.defaults.Defaults
import com.fenlato.ksprefs.extensions.fetchEntry
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal

internal object KeyStoreFetcher {
    fun keystore(keyStore: KeyStore, alias: String): SecretKey {
        // The existing entry is cast to a secret key entry, so an alias that holds a key pair
        // throws ClassCastException here.
        return if (keyStore.containsAlias(alias)) {
            (fetchEntry(keyStore, alias) as KeyStore.SecretKeyEntry).secretKey
        } else {
            // key doesn't exist, generating new one
            val keyGenerator: KeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            val keyGenParam: KeyGenParameterSpec = KeyGenParameterSpec
                .Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .apply {
                    setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    // With randomized encryption turned off, callers may give the cipher their own
                    // GCM IV instead of using one the keystore picks.
                    setRandomizedEncryptionRequired(false)
                }.build()

            keyGenerator.init(keyGenParam)
            return keyGenerator.generateKey()
        }
    }


    fun keyPair(keyStore: KeyStore, alias: String, context: Context): KeyPair = if (keyStore.containsAlias(alias)) {
        // Build the key pair from the existing entry's public and private key

        val entry = fetchEntry(keyStore, alias) as KeyStore.PrivateKeyEntry
        // A PrivateKeyEntry holds only the private key and its certificate, so the public half is
        // taken from the certificate.
        KeyPair(entry.certificate.publicKey, entry.privateKey)

    } else {
        // key doesn't exist, generating new one

        val parameters = KeyPairGeneratorSpec.Builder(context).let {
            it.setAlias(alias)
            it.setSubject(X500Principal("CN=$alias"))
            it.setSerialNumber(BigInteger.TEN)
            // The validity window comes from a Defaults pair: first is the start date and second
            // is the end date.
            it.setStartDate(Defaults.DEFAULT_RSA_KEY_DURATION.first)
            it.setEndDate(Defaults.DEFAULT_RSA_KEY_DURATION.second)
            it
        }.build()

        val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore").apply {
            initialize(parameters)
        }

        // The generated pair stays in the keystore under the alias, so the next call for the same
        // alias takes the containsAlias branch.
        keyPairGenerator.generateKeyPair()
    }
}
