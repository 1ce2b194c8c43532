/*
 * Returns the lazy owner's ViewModelStore; the first call forces the owner to be created.
 */
package kz.fenvivik.flatfy.ui.main.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
