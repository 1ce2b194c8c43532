/*
 * Waits the given milliseconds, then plays the Lottie animation; cancelling during the wait skips
 * playback.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

internal suspend fun LottieAnimationView.playAnimationAfterDelay(delayMillis: Long) {
    delay(delayMillis)
    playAnimation()
}
