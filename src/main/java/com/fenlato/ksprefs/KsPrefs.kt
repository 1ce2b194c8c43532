/*
 * Offers a typed key-value store over one SharedPreferences namespace. Each call passes straight
 * to a dispatcher that is created once per instance, and push always saves with the APPLY
 * strategy.
 */
package com.fenlato.ksprefs

import android.content.Context
import com.fenlato.ksprefs.config.model.CommitStrategy
import com.fenlato.ksprefs.dispatcher.KspDispatcher
import kotlin.reflect.KClass

/**
 * Key-value preferences kept in the SharedPreferences file named [namespace].
 */
class KsPrefs(context: Context, namespace: String) {
    private val dispatcher = KspDispatcher(namespace, context)

    /**
     * Stored at once in memory and written to disk in the background (SharedPreferences apply).
     */
    fun <T : Any> push(key: String, value: T) = dispatcher.push(key, value, CommitStrategy.APPLY)

    /**
     * Throws when the key is absent or its value cannot be read as T.
     */
    inline fun <reified T : Any> pull(key: String): T = pull(key, T::class)

    /**
     * Takes the class explicitly, so callers without a reified type can use it; the inline pull
     * reaches here with T::class.
     */
    fun <T : Any> pull(key: String, kclass: KClass<T>): T = dispatcher.pull(key, kclass)

    fun exists(key: String): Boolean = dispatcher.exists(key)

    fun clear() = dispatcher.clear()
}
