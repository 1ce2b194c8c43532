/*
 * Parses the response text in result into an ApiApartmentsCount via impl.json and the given
 * serializer, as a suspend block of arity two that returns its value synchronously. invoke makes a
 * fresh instance with create for the supplied continuation, then invokeSuspend checks the state
 * label, rethrows any failed input and decodes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.jalvomex.sdk.network.internal

import com.jalvomex.sdk.network.internal.model.ApiApartmentsCount
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

/** Suspend block that decodes the rent realties count response body. */
internal class RentRealtiesCountRequest(
    internal val impl: JalvomexApiServiceImpl,
    internal val serializer: KSerializer<ApiApartmentsCount>,
    internal val result: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in ApiApartmentsCount>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<in ApiApartmentsCount>): Any? =
        (create(p1, p2) as RentRealtiesCountRequest).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RentRealtiesCountRequest(
            impl = impl,
            serializer = serializer,
            result = result,
            completion = completion as Continuation<Any?>,
        )
    }

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        // label is 0 from construction and nothing in this class advances it, so the guard passes
        // on the path invoke takes.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        o.getOrThrow()
        // Malformed or mismatched JSON makes decodeFromString throw, and the exception propagates
        // out of invoke.
        return impl.json.decodeFromString(serializer, result)
    }

    internal var label: Int = 0
}
