/*
 * Routes typed preference reads and writes for one namespace through a KspEnclosure. Values are
 * turned into bytes by TypeConverter on the way in and turned back into the requested class on the
 * way out. Every keyed push and pull first checks the key with checkKey. The fallback form of pull
 * encodes its default so the enclosure can return it, while the class form reads the stored bytes
 * with readUnsafe and has no default to use.
 */
package com.fenlato.ksprefs.dispatcher

import android.content.Context
import android.content.SharedPreferences
import com.fenlato.ksprefs.config.model.CommitStrategy
import com.fenlato.ksprefs.converters.TypeConverter
import com.fenlato.ksprefs.enclosure.KspEnclosure
import com.fenlato.ksprefs.engines.base.Engine
import com.fenlato.ksprefs.intrinsic.checkKey
import org.json.JSONException
import kotlin.reflect.KClass

class KspDispatcher(namespace: String, context: Context) {
    private val enclosure = KspEnclosure(namespace, context)

    internal fun expose(): SharedPreferences = enclosure.sharedReader
    internal fun engine(): Engine = enclosure.engine

    /**
     * The converter is chosen by the value's runtime class, not by T, so a subtype passed as a
     * supertype is encoded as the subtype.
     */
    private fun <T : Any> transform(value: T): ByteArray = TypeConverter.pickAndTransform(value, value::class)

    @Throws(JSONException::class)
    private fun <T : Any> reify(value: ByteArray, kclass: KClass<T>): T = TypeConverter.pickAndReify(value, kclass)


    fun <T : Any> push(key: String, value: T, strategy: CommitStrategy) {
        checkKey(key)

        val bytes = transform(value)
        enclosure.write(key, bytes, strategy)
    }

    @Throws(JSONException::class)
    fun <T : Any> pull(key: String, fallback: T): T {
        checkKey(key)

        // The fallback is encoded even when the key exists, because enclosure.read takes its
        // default as bytes.
        val fallbackBytes = transform(fallback)
        val resultBytes = enclosure.read(key, fallbackBytes)

        // The result is decoded as the fallback's runtime class, so the fallback instance decides
        // the type that comes back.
        return reify(resultBytes, fallback::class)
    }

    @Throws(JSONException::class)
    fun <T : Any> pull(key: String, kclass: KClass<T>): T {
        checkKey(key)

        val resultBytes = enclosure.readUnsafe(key)

        return reify(resultBytes, kclass)
    }

    fun raw(): Map<String, *> = enclosure.all()
    fun exists(key: String): Boolean = enclosure.exists(key)

    fun save(commitStrategy: CommitStrategy) = enclosure.save(commitStrategy)

    fun remove(key: String) = enclosure.remove(key)
    fun clear() = enclosure.clear()
}
