/*
 * Decodes result into a list of GeoObject through impl.json and a ListSerializer built on the
 * supplied element serializer. invoke turns the block into a fresh instance bound to the caller's
 * continuation and calls invokeSuspend immediately, so the suspend block finishes in a single
 * step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.geo.GeoObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Suspend block that decodes the root geo objects response body as a list. */
internal class RootGeoObjectsListRequest(
    internal val impl: JalvomexApiServiceImpl,
    internal val serializer: KSerializer<GeoObject>,
    internal val result: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in List<GeoObject>>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<in List<GeoObject>>): Any? =
        (create(p1, p2) as RootGeoObjectsListRequest).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RootGeoObjectsListRequest(
            impl = impl,
            serializer = serializer,
            result = result,
            completion = completion as Continuation<Any?>,
        )
    }

    /**
     * Runs in one pass: it checks label, rethrows a failed o, then decodes; there is no resumption
     * point.
     */
    public override fun invokeSuspend(o: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        o.getOrThrow()
        // A new ListSerializer is built per call, and decoding errors propagate to whoever invoked
        // the block.
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }

    internal var label: Int = 0
}
