package androidx.credentials.provider.utils

import java.util.function.Function

/**
 * Adapts a Kotlin one-argument function to java.util.function.Function, passing each apply call to
 * the function.
 */
class `BeginGetCredentialUtil$Companion$$ExternalSyntheticLambda18`(val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return function(o)
    }
}
