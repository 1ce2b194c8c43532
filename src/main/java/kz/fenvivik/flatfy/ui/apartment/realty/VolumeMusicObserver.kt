/*
 * Reacts once to a music-volume setting change while the fragment's player view is still
 * referenced.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class VolumeMusicObserver(
    private val fragment: ApartmentSecondaryFragment,
    handler: Handler,
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (uri.toString().contains("volume_music"))
            fragment.playerViewRef.get()?.let {
                fragment.viewModel.volumeChanged()
                it.adjustVolumeIfNeeded()
                // It unregisters after the first handled change; when the player reference is
                // cleared, the change is ignored and observing continues.
                fragment.requireContext().contentResolver.unregisterContentObserver(this)
            }
    }
}
