/*
 * Forwards to the wrapped owner producer, returning whatever it yields on each call.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.lifecycle.ViewModelStoreOwner

class FavoritesOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
