/*
 * Stores byte values in one private SharedPreferences file. write passes the bytes through the
 * engine, Base64-encodes them and saves by the chosen strategy, and the reads undo both steps in
 * reverse order.
 */
package com.fenlato.ksprefs.enclosure

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.fenlato.ksprefs.config.model.CommitStrategy
import com.fenlato.ksprefs.engines.base.Engine
import com.fenlato.ksprefs.engines.model.plain.PlainEngine

/**
 * Holds the SharedPreferences file [namespace]; each value is stored as the Base64 text of the
 * bytes that [engine] makes of it.
 */
internal class KspEnclosure(namespace: String, context: Context) {
    val sharedReader: SharedPreferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE)
    /**
     * One editor serves the whole instance, so a queued change stays in it until save, remove or
     * clear flushes it.
     */
    private val sharedWriter: SharedPreferences.Editor = sharedReader.edit()
    val engine: Engine = PlainEngine()

    fun write(key: String, value: ByteArray, strategy: CommitStrategy) {
        // NO_WRAP keeps the Base64 text on one line, and readUnsafe decodes it with the same flag.
        sharedWriter.putString(key, Base64.encodeToString(engine.encrypt(value), Base64.NO_WRAP))
        save(strategy)
    }

    /**
     * Checks that the key exists first, so an absent key gives fallback instead of the exception
     * that readUnsafe throws.
     */
    fun read(key: String, fallback: ByteArray): ByteArray = if (exists(key)) readUnsafe(key) else fallback

    /**
     * Throws NoSuchElementException when the key is absent.
     */
    fun readUnsafe(key: String): ByteArray {
        val stored = sharedReader.getString(key, null) ?: throw NoSuchElementException("No value for key $key")
        return engine.decrypt(Base64.decode(stored, Base64.NO_WRAP))
    }

    fun all(): Map<String, *> = sharedReader.all

    fun exists(key: String): Boolean = sharedReader.contains(key)

    fun save(strategy: CommitStrategy) {
        when (strategy) {
            CommitStrategy.APPLY -> sharedWriter.apply()
            CommitStrategy.COMMIT -> sharedWriter.commit()
        }
    }

    fun remove(key: String) = sharedWriter.remove(key).apply()

    fun clear() = sharedWriter.clear().apply()
}
