/*
 * Calls the wrapped producer again on each call without caching, so it returns whatever the
 * producer gives at that moment.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer.invoke()
}
