/*
 * Returns the view model store of the lazily resolved owner, and the owner is resolved only on the
 * first call.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
