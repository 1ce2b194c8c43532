/*
 * Returns the resolved owner's ViewModelStore. The first invoke resolves the Lazy owner, and later
 * calls reuse that same owner.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class ApartmentUnitViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
