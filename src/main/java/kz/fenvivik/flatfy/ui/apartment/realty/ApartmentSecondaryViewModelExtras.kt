package kz.fenvivik.flatfy.ui.apartment.realty

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras for the view model: the producer's extras if present,
 * otherwise the owner's default extras, otherwise empty extras.
 */
internal class ApartmentSecondaryViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * A null result from the producer, or a missing producer, falls through to the owner; the
     * owner is resolved only then, so its lazy delegate stays untouched when the producer supplies
     * extras.
     */
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        return when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
