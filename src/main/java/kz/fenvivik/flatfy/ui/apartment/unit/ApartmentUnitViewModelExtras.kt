/*
 * Yields CreationExtras for a ViewModel request. It prefers a caller-supplied producer and
 * otherwise falls back to defaults from the lazily resolved owner.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

internal class ApartmentUnitViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) return extras

        // This is reached only when there is no producer or it returned null. Empty covers owners
        // that offer no default extras.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
