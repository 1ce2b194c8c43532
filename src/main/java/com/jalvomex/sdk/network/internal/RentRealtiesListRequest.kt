/*
 * Produces a list of RealtyApartment from the JSON array in result, decoded by impl.json with
 * ListSerializer wrapped around the element serializer. The class extends SuspendLambda with arity
 * 2 to match Function2; invoke copies itself via create and evaluates invokeSuspend immediately
 * with Result.success(Unit), returning the list rather than COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.apartment.list.RealtyApartment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Suspend block that decodes the rent realties response body as a list. */
internal class RentRealtiesListRequest(
    internal val impl: JalvomexApiServiceImpl,
    internal val serializer: KSerializer<RealtyApartment>,
    internal val result: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in List<RealtyApartment>>, Any?> {

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<in List<RealtyApartment>>,
    ): Any? = (create(p1, p2) as RentRealtiesListRequest).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per call starts with label 0, so repeated invocations do not share
        // coroutine state.
        return RentRealtiesListRequest(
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
        o.getOrThrow()
        // Example: text "[]" decodes to an empty list; an object instead of an array throws.
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }

    internal var label: Int = 0
}
