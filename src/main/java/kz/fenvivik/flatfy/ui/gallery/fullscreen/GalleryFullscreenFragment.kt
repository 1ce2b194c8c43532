/*
 * Shows a list of images full screen in a horizontal pager and lets the user dismiss it by
 * dragging or flinging a photo vertically. The adapter forwards each photo drag to
 * handlePhotoViewInteraction. That method moves the pager with the finger, fades the background by
 * the vertical offset, decides whether the pager may take the gesture, and exits on a fast
 * vertical fling. When the gesture is cancelled, handlePhotoViewInteractionCancel either exits or
 * animates the pager back to rest. onStart and onStop switch the activity between sensor rotation
 * and portrait.
 */
package kz.fenvivik.flatfy.ui.gallery.fullscreen

import android.content.pm.ActivityInfo
import android.view.MotionEvent
import android.view.VelocityTracker
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.Image
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetGalleryFullscreenBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoViewAttacher
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

@AndroidEntryPoint(BaseFragment::class)
class GalleryFullscreenFragment : Hilt_GalleryFullscreenFragment(R.layout.fragment_sheet_gallery_fullscreen) {

    internal val viewModel: GalleryFullscreenViewModel by viewModels()

    /**
     * One tracker is shared by every callback and cleared on each move, so velocity comes only
     * from the down and current move events added below.
     */
    private val velocityTracker by lazy { VelocityTracker.obtain() }

    private val binding: FragmentSheetGalleryFullscreenBinding by viewBinding(
        FragmentSheetGalleryFullscreenBinding::bind,
    )

    private var revertPhotoViewTranslation: Job? = null

    override fun onStart() {
        super.onStart()
        // Restores full opacity, since a previous drag may have left the background faded.
        binding.root.background.alpha = 255
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun setupViews() {
        Insettie.applyTo(binding.root, insets = Insettie.systemBars, strategy = Insettie.InsetsStrategy.PADDING)
        binding.btnPhotoGalleryFullscreenClose.setOnClickListener { viewModel.exit() }
        setupImagePager()
    }

    /**
     * The pager stays invisible until the delayed jump to viewModel.imagePosition, so the first
     * page is not shown before the selected one.
     */
    private fun setupImagePager() = with(binding.pagerGalleryFullscreen) {
        invisible()
        val adapterImagePagerInSheet = AdapterGalleryFullscreen(viewModel.images).apply {
            setOnViewScrollListener { actionDown, actionMove, isZoomed, verticalEdge, horizontalEdge ->
                handlePhotoViewInteraction(actionDown, actionMove, isZoomed, verticalEdge, horizontalEdge)
            }
            setOnViewCancelListener {
                handlePhotoViewInteractionCancel()
            }
        }
        adapter = adapterImagePagerInSheet
        // If the view has no lifecycle owner yet, nothing is launched and the pager stays
        // invisible.
        findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(200L)
            // Passing false jumps straight to the page without a smooth scroll.
            setCurrentItem(viewModel.imagePosition, false)
            visible()
        }
    }

    private fun handlePhotoViewInteraction(
        actionDown: MotionEvent?,
        actionMove: MotionEvent,
        isZoomed: Boolean,
        verticalEdge: PhotoViewAttacher.VerticalEdge,
        horizontalEdge: PhotoViewAttacher.HorizontalEdge
    ) {
        velocityTracker.clear()
        revertPhotoViewTranslation?.cancel()

        // Without a down event the shift is measured from zero, so it equals the raw position of
        // the move.
        val shiftX = actionMove.rawX - (actionDown?.rawX ?: 0f)
        val shiftY = actionMove.rawY - (actionDown?.rawY ?: 0f)
        // True only while the pager is offset on both axes, which only the non-zoomed drag branch
        // below sets.
        val isScaleMax = binding.pagerGalleryFullscreen.translationY != 0f && binding.pagerGalleryFullscreen.translationX != 0f

        // Example: root height 2000 and translationY -500 give 0.25, so alpha becomes 255 * 0.75 =
        // 191.
        val normalizedTranslationY = (
            abs(binding.pagerGalleryFullscreen.translationY) / binding.root.height
            ).coerceIn(0f, 1f)

        binding.root.background.alpha =
            (255 * (1 - normalizedTranslationY)).roundToInt().coerceIn(0, 255)

        // To dispatch touch event to PhotoView properly we need to
        // disable ViewPager2 touch input in some cases
        binding.pagerGalleryFullscreen.isUserInputEnabled = when {
            // Allow ViewPager2 to pass horizontal swipe only
            abs(shiftY) >= abs(shiftX) -> false

            // Don't allow ViewPager2 to pass motion event to PhotoView for a translation
            abs(binding.pagerGalleryFullscreen.translationY) > 10f -> false

            isScaleMax -> false

            horizontalEdge == PhotoViewAttacher.HorizontalEdge.NONE -> false

            else -> true
        }

        with(velocityTracker) {
            actionDown?.let { addMovement(it) }
            addMovement(actionMove)
            // Units of 600 give pixels per 600 ms, the scale the fling check compares against the
            // root height.
            computeCurrentVelocity(600)
        }

        // Exit fullscreen if fling gesture is triggered
        if (abs(velocityTracker.yVelocity) > abs(velocityTracker.xVelocity) && abs(velocityTracker.yVelocity) > binding.root.height && !isScaleMax && !isZoomed) {
            // Exit requires vertical speed above one root height per 600 ms that dominates
            // horizontal speed, with no zoom and the pager not offset on both axes.
            viewModel.exit()
        } else {
            if (isZoomed) {
                // While zoomed, the pager starts following only once the photo reports a vertical
                // edge, then keeps following while it is offset.
                if (verticalEdge != PhotoViewAttacher.VerticalEdge.NONE) {
                    // Translate pager on a drag
                    binding.pagerGalleryFullscreen.translationY = shiftY
                } else {
                    // Keep following the drag while the pager is still translated
                    if (binding.pagerGalleryFullscreen.translationY != 0f) {
                        binding.pagerGalleryFullscreen.translationY = shiftY
                    }
                }
            } else {
                // When the pager owns input it handles the horizontal swipe itself, so no
                // translation is applied here.
                if (binding.pagerGalleryFullscreen.isUserInputEnabled) {
                    // Do nothing
                } else {
                    // Translate pager on a drag
                    binding.pagerGalleryFullscreen.translationY = shiftY
                    // Sideways offset is half the finger movement: a 100 px drag moves the pager
                    // 50 px.
                    binding.pagerGalleryFullscreen.translationX = shiftX / 2
                }
            }
        }
    }

    private fun handlePhotoViewInteractionCancel() {
        with(binding) {
            // With root height 2000, an offset of 400 px or more exits; anything less springs
            // back.
            val isAllowedToExit = abs(pagerGalleryFullscreen.translationY) >= root.height * 0.2
            if (isAllowedToExit) {
                viewModel.exit()
            } else {
                pagerGalleryFullscreen.apply {
                    findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                        delay(0)
                        // Move the pager back and restore the background alpha
                        animate()
                            .translationX(0f)
                            .translationY(0f)
                            .setDuration(100)
                            .setUpdateListener {
                                // animatedValue runs from 0 to 1, so alpha rises toward 255, and
                                // max keeps it from dropping below the current faded value.
                                root.background.alpha = max(
                                    root.background.alpha,
                                    (255 * (it.animatedValue as Float)).roundToInt().coerceIn(0, 255)
                                )
                            }
                            .start()
                    }
                }
                // Re-enabled at once rather than after the animation, so the next swipe can page
                // immediately.
                pagerGalleryFullscreen.isUserInputEnabled = true
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the sensor orientation set in onStart.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {

        /**
         * Arguments are stored under the keys "images" and "image_position".
         */
        fun newInstance(images: List<Image>, imagePosition: Int) = GalleryFullscreenFragment().apply {
            arguments = bundleOf(
                "images" to images,
                "image_position" to imagePosition
            )
        }
    }
}
