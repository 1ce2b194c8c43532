/*
 * Delegates to the wrapped producer on every call, without caching its result.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
