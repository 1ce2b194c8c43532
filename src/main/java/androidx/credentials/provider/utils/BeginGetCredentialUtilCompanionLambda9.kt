package androidx.credentials.provider.utils

import java.util.function.Function

/**
 * Adapts a Kotlin one-argument function to java.util.function.Function; apply delegates to a
 * separate companion helper.
 */
class `BeginGetCredentialUtil$Companion$$ExternalSyntheticLambda9`(val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return BeginGetCredentialUtil.Companion.`$r8$lambda$KmBSRCebHibG8_JXIawzAhtSMG0`(function, o)
    }
}
