/*
 * Picks the view model factory, using the owner's default factory when the owner offers one and
 * otherwise the fragment's own default factory.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // Reading ownerDelegate here resolves the lazy owner, and a null default factory from
            // the owner falls back to the fragment's.
            owner.defaultViewModelProviderFactory.takeIf { it != null } ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
