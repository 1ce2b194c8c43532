/*
 * After a delay, binds the listing's shared player to this item's texture view and starts the
 * promo video. It records the item as currently playing so the playback state listener can find
 * it.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import android.view.TextureView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import com.jalvomex.domain.model.apartment.roomtour.RoomTourVideo
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kz.fenvivik.flatfy.R

internal suspend fun showVideoAfterDelay(
    delayTime: Long,
    itemView: View,
    listing: AdapterApartmentsListing,
    promo: RoomTourVideo
) {
    delay(delayTime)
    // The cast throws if itemView is not a ConstraintLayout, while a missing playerView just skips
    // playback.
    val textureView = (itemView as ConstraintLayout).findViewById<TextureView>(R.id.playerView)
    if (textureView != null) {
        listing.apply {
            currentPlayingViewRef = WeakReference(itemView)
            player.setVideoTextureView(textureView)
            player.setMediaItem(MediaItem.fromUri(promo.url))
            player.playWhenReady = true
            player.prepare()
        }
    }
}
