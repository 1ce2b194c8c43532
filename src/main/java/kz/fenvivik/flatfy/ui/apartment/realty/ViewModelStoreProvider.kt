/*
 * Supplies the view model store of a lazily resolved owner. The first call forces the lazy value.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
