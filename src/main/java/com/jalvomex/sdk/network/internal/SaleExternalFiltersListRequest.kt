/*
 * Decodes result into a list of ExternalFilter with impl.json and a ListSerializer around the
 * given element serializer, packaged as a two-argument suspend block. invoke creates a copy bound
 * to p2 and immediately runs invokeSuspend with Result.success(Unit), so the filters come back as
 * the return value of invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.ExternalFilter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** Suspend block that decodes the sale external filters response body as a list. */
internal class SaleExternalFiltersListRequest(
    internal val impl: JalvomexApiServiceImpl,
    internal val serializer: KSerializer<ExternalFilter>,
    internal val result: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in List<ExternalFilter>>, Any?> {

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<in List<ExternalFilter>>,
    ): Any? = (create(p1, p2) as SaleExternalFiltersListRequest).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaleExternalFiltersListRequest(
            impl = impl,
            serializer = serializer,
            result = result,
            completion = completion as Continuation<Any?>,
        )
    }

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        // label starts at 0 and is not changed within this class, so calls made through invoke
        // pass this check.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        o.getOrThrow()
        // An empty JSON array "[]" returns an empty list, and invalid JSON throws out through
        // invoke.
        return impl.json.decodeFromString(ListSerializer(serializer), result)
    }

    internal var label: Int = 0
}
