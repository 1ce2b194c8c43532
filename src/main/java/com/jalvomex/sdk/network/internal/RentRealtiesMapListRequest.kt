/*
 * Reads result as a JSON array of integers and returns it as List<Int>, using impl.json with a
 * ListSerializer over the Int serializer. It is a two-argument suspend block: invoke creates a
 * bound copy and runs invokeSuspend in the same call, so callers receive the list directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.jalvomex.sdk.network.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Suspend block that decodes the rent realties map response body as a list of ids. */
internal class RentRealtiesMapListRequest(
    internal val impl: JalvomexApiServiceImpl,
    internal val serializer: KSerializer<Int>,
    internal val result: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in List<Int>>, Any?> {
    /**
     * Declared to return Any, not Any?, since invokeSuspend here never yields null.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<in List<Int>>): Any =
        (create(
            p1,
            p2
        ) as RentRealtiesMapListRequest).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RentRealtiesMapListRequest(
            impl = impl,
            serializer = serializer,
            result = result,
            completion = completion as Continuation<Any?>
        )
    }

    public override fun invokeSuspend(o: Result<Any?>): Any {
        COROUTINE_SUSPENDED
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        o.getOrThrow()
        // For example "[12,40,7]" yields listOf(12, 40, 7) and "[]" an empty list.
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }

    internal var label: Int = 0
}
