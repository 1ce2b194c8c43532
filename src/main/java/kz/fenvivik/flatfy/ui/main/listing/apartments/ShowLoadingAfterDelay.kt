/*
 * Waits delayTime milliseconds and then shows the animation; cancelling the coroutine during the
 * wait keeps it hidden.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay
import kz.fenvivik.flatfy.ui.common.extensions.visible

internal suspend fun showLoadingAfterDelay(delayTime: Long, lottieLoading: LottieAnimationView) {
    delay(delayTime)
    lottieLoading.visible()
}
