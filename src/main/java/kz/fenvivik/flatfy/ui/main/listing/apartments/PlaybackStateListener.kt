/*
 * Reacts to player state changes by updating the list item that the listing marks as currently
 * playing. The player view is shown only when the player is ready. While the player is buffering,
 * the loading animation is scheduled; in every other state it is hidden.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import android.view.View
import androidx.media3.common.Player
import com.airbnb.lottie.LottieAnimationView
import com.jalvomex.domain.logger.logDebug
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.gone

class PlaybackStateListener(
    private val listing: AdapterApartmentsListing
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // The weak reference may be cleared or unset, so every step below tolerates a null view.
        val view = listing.currentPlayingViewRef.get()
        view
            ?.findViewById<View>(R.id.playerView)
            ?.visibility = if (playbackState != Player.STATE_READY) View.INVISIBLE else View.VISIBLE
        if (playbackState == Player.STATE_BUFFERING) view?.findViewById<LottieAnimationView>(R.id.lottieLoading)
            ?.let {
                listing.postLoadingForVideo(it)
            }
        else {
            val lottieLoading = view?.findViewById<LottieAnimationView>(R.id.lottieLoading)
            lottieLoading?.gone()
            // Cancelling the delayed job keeps a loading animation scheduled during buffering from
            // appearing after buffering has ended.
            listing.jobDelayingLoadingAnimation?.cancel()
        }
        when (playbackState) {
            Player.STATE_IDLE -> logDebug("Player.STATE_IDLE")
            Player.STATE_BUFFERING -> logDebug("Player.STATE_BUFFERING")
            Player.STATE_READY -> logDebug("Player.STATE_READY")
            Player.STATE_ENDED -> logDebug("Player.STATE_ENDED")
        }
    }
}
