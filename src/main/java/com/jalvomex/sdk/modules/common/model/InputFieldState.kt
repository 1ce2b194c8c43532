/*
 * Holds an input field's value and whether showing it should animate, as a plain filled,
 * autofilled or invalid state. Invalid also carries an error, and isValid is false only for
 * Invalid.
 */
package com.jalvomex.sdk.modules.common.model

sealed class InputFieldState<T>(
    val input: T,
    val animated: Boolean,
) {

    companion object {
        /**
         * Empty is a Filled state with null input, so its type is nullable.
         */
        fun <T> Empty() = Filled<T?>(null)
    }

    /**
     * Keeps the variant and any Invalid error, swaps the input and resets animated to false.
     */
    fun <T: Any?> copy(input: T) = when (this) {
        is Autofilled -> Autofilled<T>(input = input, animated = false)
        is Invalid<*, *> -> Invalid<T, Any?>(
            input = input,
            error = this.error,
            animated = false,
        )
        is Filled -> Filled<T>(input = input, animated = false)
    }

    /**
     * Keeps the current input, with animated back at its default of false.
     */
    fun <E> toInvalidState(error: E) = Invalid<T, E>(
        input = input,
        error = error,
    )

    fun isValid() : Boolean = when (this) {
        is Invalid<*, *> -> false
        is Autofilled, is Filled -> true
    }

    class Invalid<T, E>(
        input: T,
        val error: E,
        animated: Boolean = false,
    ) : InputFieldState<T>(input = input, animated = animated)

    class Filled<T>(
        input: T,
        animated: Boolean = false,
    ) : InputFieldState<T>(input = input, animated = animated)

    class Autofilled<T>(
        input: T,
        animated: Boolean = false,
    ) : InputFieldState<T>(input = input, animated = animated)
}
