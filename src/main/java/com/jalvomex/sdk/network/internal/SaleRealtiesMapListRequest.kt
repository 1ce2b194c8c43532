/*
 * Returns the integers in the JSON array held by result as List<Int>, decoded by impl.json with
 * ListSerializer over the Int serializer. Because this is a SuspendLambda of arity 2, invoke
 * clones the block with create for the given continuation and calls invokeSuspend directly, so no
 * suspension occurs and the list is returned.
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

/** Suspend block that decodes the sale realties map response body as a list of ids. */
internal class SaleRealtiesMapListRequest(
    internal val impl: JalvomexApiServiceImpl,
    internal val serializer: KSerializer<Int>,
    internal val result: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in List<Int>>, Any?> {
    /**
     * The return type is Any because the decoded list is never null.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<in List<Int>>): Any =
        (create(p1, p2) as SaleRealtiesMapListRequest).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaleRealtiesMapListRequest(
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
        // Example: "[3,8]" decodes to listOf(3, 8), and a malformed array throws.
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }

    internal var label: Int = 0
}
