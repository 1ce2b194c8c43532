/*
 * Returns the view model store of the lazily resolved owner, forcing that owner on the first call.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FavoritesViewModelStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
