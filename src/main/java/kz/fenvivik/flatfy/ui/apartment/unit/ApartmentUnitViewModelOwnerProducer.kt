/*
 * Wraps an owner producer as a function object and calls it anew on every invoke, with no caching.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.lifecycle.ViewModelStoreOwner

internal class ApartmentUnitViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
