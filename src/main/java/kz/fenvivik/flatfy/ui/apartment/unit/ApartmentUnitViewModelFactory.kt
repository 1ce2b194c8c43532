/*
 * Picks the ViewModelProvider.Factory for a lookup. It uses the lazily resolved owner's default
 * factory when the owner offers one, and the fragment's default factory otherwise.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class ApartmentUnitViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelProviderFactory
        }

        // This fallback handles owners without a default factory, so both branches return a
        // factory.
        return fragment.defaultViewModelProviderFactory
    }
}
