package io.ktor.util.collections

import java.util.function.Function

/**
 * Wraps a Kotlin function as java.util.function.Function, forwarding apply to the function.
 */
class `ConcurrentMap$$ExternalSyntheticLambda0`(val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return function(o)
    }
}
