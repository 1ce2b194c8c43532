/*
 * Function value that delegates to the given owner producer and calls it anew on every invocation.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
