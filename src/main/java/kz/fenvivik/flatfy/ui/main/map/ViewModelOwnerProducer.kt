/*
 * Forwards each call to the wrapped producer without caching, so every invoke runs it again.
 */
package kz.fenvivik.flatfy.ui.main.map

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
