/*
 * Supplies the ViewModelStore of the lazily resolved owner, which resolves that owner on the first
 * call.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
