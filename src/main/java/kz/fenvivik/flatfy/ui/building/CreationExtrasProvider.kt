/*
 * Supplies creation extras for a view model lookup. It prefers the explicit producer and falls
 * back to the owner's defaults or to an empty set.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer, or one that returns null, falls through to the owner, so the lazy
        // owner is resolved only in that case.
        val defaultCreationExtras = extrasProducer?.invoke()
        if (defaultCreationExtras != null) {
            return defaultCreationExtras
        }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
