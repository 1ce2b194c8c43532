/*
 * Wraps an owner producer as a function type, calling it afresh on each invoke.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
