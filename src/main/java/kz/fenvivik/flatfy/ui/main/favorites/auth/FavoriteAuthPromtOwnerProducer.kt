/*
 * Forwards to the wrapped owner producer, returning whatever it yields on each call.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth

import androidx.lifecycle.ViewModelStoreOwner

class FavoriteAuthPromtOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
