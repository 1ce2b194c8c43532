/*
 * Casts whatever the delegate returns to ViewModelStoreOwner; a null or non-owner result makes the
 * cast throw.
 */
package kz.fenvivik.flatfy.ui.filter

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerDelegate: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerDelegate.invoke() as ViewModelStoreOwner
    }
}
