/*
 * Shows a list of images, each loaded at its biggest size with Coil into the item's root view,
 * with a building placeholder. When enabled, taps and flings on that view call the next, previous
 * or hide callbacks. When a view is recycled, its pending image load is cancelled.
 */
package kz.fenvivik.flatfy.ui.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.Disposable
import coil.util.CoilUtils
import com.jalvomex.domain.model.Image
import kotlin.math.abs
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemGalleryBinding

/**
 * applyTouchListeners is read once, when each holder is created. Any initial data is submitted
 * from init.
 */
class AdapterGalleryBuilding(
    private val applyTouchListeners: Boolean = true,
    data: List<Image> = listOf()
) : ListAdapter<Image, AdapterGalleryBuilding.ViewHolder>(DiffCallback()) {

    companion object {
        private const val SWIPE_THRESHOLD = 200
        private const val SWIPE_VELOCITY_THRESHOLD = 200
    }

    /**
     * The callbacks are read only when a gesture happens, so they can be set or replaced after
     * holders exist; a null callback makes that gesture do nothing.
     */
    var listenerHide: (() -> Unit)? = null
    var listenerNext: (() -> Unit)? = null
    var listenerPrevious: (() -> Unit)? = null

    init {
        // An empty initial list is never submitted, so the adapter starts with no items either
        // way.
        if (data.isNotEmpty()) {
            submitList(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGalleryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Disposing the load stops a slow request for the previous item from landing in the reused
        // view.
        CoilUtils.dispose(holder.binding.root)
    }

    private class DiffCallback : DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(
            oldItem: Image,
            newItem: Image
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Image,
            newItem: Image
        ): Boolean = oldItem == newItem
    }

    inner class ViewHolder(
        val binding: ItemGalleryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.apply {
                if (applyTouchListeners) {
                    // Tap on the left third goes back, on the right third goes forward
                    setOnViewTapListener { _, x, _ ->
                        val widthThird = binding.root.width / 3f
                        // With width 300, widthThird is 100 and this is 200, so the tap
                        // regions are x <= 100 and x >= 200. A tap in the middle third fires
                        // neither listener.
                        val widthThirdRight = (binding.root.width - widthThird)
                        if (x <= widthThird) {
                            listenerPrevious?.invoke()
                        }
                        if (x >= widthThirdRight) {
                            listenerNext?.invoke()
                        }
                    }
                    setOnSingleFlingListener { event, event1, vX, vY ->
                        if (event == null) return@setOnSingleFlingListener false
                        if (event1 == null) return@setOnSingleFlingListener false
                        val yDif = event1.y - event.y
                        val xDif = event1.x - event.x
                        // A mostly horizontal movement counts as a swipe only if the X distance or
                        // the X velocity reaches 200; below both, the fling is consumed with no action.
                        if (abs(xDif) >= abs(yDif) && abs(xDif) < SWIPE_THRESHOLD && abs(vX) < SWIPE_THRESHOLD) {
                            return@setOnSingleFlingListener true
                        }
                        // Likewise, a mostly vertical fling is dropped unless the Y distance or
                        // velocity reaches 200.
                        if (abs(xDif) < abs(yDif) && abs(yDif) < SWIPE_VELOCITY_THRESHOLD && abs(vY) < SWIPE_VELOCITY_THRESHOLD) {
                            return@setOnSingleFlingListener true
                        }

                        // When abs(xDif) equals abs(yDif), the fling counts as horizontal.
                        // Example: xDif -250, yDif 40 passes the threshold checks and, being
                        // negative, calls next. A downward fling (yDif > 0) hides; an upward one
                        // is consumed with no action.
                        if (abs(xDif) < abs(yDif)) {
                            if (yDif > 0) listenerHide?.invoke()
                        } else {
                            if (xDif > 0) listenerPrevious?.invoke() else listenerNext?.invoke()
                        }
                        // Every fling with both events present is reported as handled, even when
                        // no callback runs.
                        return@setOnSingleFlingListener true
                    }
                }
            }
        }

        fun bind(item: Image) {
            // If fit finds no image, the load gets a null URL.
            val buildingImageUrl = item.fit(Image.Size.Biggest)

            handleForeground(buildingImageUrl?.url)
        }

        /**
         * bind does not keep the returned Disposable; the load is cancelled instead through
         * CoilUtils.dispose in onViewRecycled.
         */
        private fun handleForeground(foregroundUrl: String?): Disposable {
            return binding.root.load(foregroundUrl) {
                placeholder(R.drawable.placeholder_building)
            }
        }
    }
}
