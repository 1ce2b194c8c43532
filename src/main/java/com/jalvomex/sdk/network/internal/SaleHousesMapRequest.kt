/*
 * Deserializes the JSON text in result into one HousesMapResult via impl.json, as a suspend block
 * taking a CoroutineScope and a continuation. invoke obtains a fresh instance from create and
 * evaluates invokeSuspend on it at once, so the result is returned synchronously rather than
 * through the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.HousesMapResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

/** Suspend block that decodes the sale houses map response body. */
internal class SaleHousesMapRequest(
    internal val impl: JalvomexApiServiceImpl,
    internal val serializer: KSerializer<HousesMapResult>,
    internal val result: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in HousesMapResult>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<in HousesMapResult>): Any? =
        (create(p1, p2) as SaleHousesMapRequest).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaleHousesMapRequest(
            impl = impl,
            serializer = serializer,
            result = result,
            completion = completion as Continuation<Any?>,
        )
    }

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failed o is rethrown here, so no decoding happens for it.
        o.getOrThrow()
        // The serializer is used directly, without a list wrapper, so the text must describe a
        // single value.
        return impl.json.decodeFromString(serializer, result)
    }

    internal var label: Int = 0
}
