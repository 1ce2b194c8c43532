/*
 * Turns a value into UTF-8 bytes and back, for strings and enum constants only; any other class
 * throws IllegalArgumentException in both directions.
 */
package com.fenlato.ksprefs.converters

import kotlin.reflect.KClass

/**
 * Converts values to stored bytes and back, choosing by class: a String as its UTF-8 text, an
 * enum constant as its name.
 */
internal object TypeConverter {
    fun <T : Any> pickAndTransform(value: T, kclass: KClass<out T>): ByteArray = when {
        kclass == String::class -> value as String
        // Tested on the value rather than on kclass, so any enum constant is stored as its name; a
        // constant READY, for example, becomes the bytes of "READY".
        value is Enum<*> -> value.name
        else -> throw IllegalArgumentException("No converter for ${kclass.java.name}")
    }.toByteArray(Charsets.UTF_8)

    /**
     * Throws IllegalArgumentException when the bytes name no constant of the enum [kclass].
     */
    fun <T : Any> pickAndReify(value: ByteArray, kclass: KClass<T>): T {
        val text = value.toString(Charsets.UTF_8)
        val reified: Any = when {
            kclass == String::class -> text
            // Scans the constants for an exact, case-sensitive match on the name; isEnum is
            // checked first, so enumConstants is not null here.
            kclass.java.isEnum -> kclass.java.enumConstants.firstOrNull { (it as Enum<*>).name == text }
                ?: throw IllegalArgumentException("$text is no constant of ${kclass.java.name}")
            else -> throw IllegalArgumentException("No converter for ${kclass.java.name}")
        }
        // cast checks the result against kclass at runtime before returning it as T.
        return kclass.java.cast(reified)
    }
}
