/*
 * Shows a swipeable list of images, each row's root view loading the Biggest fitting image size
 * through Coil, and turns taps and flings on that view into callbacks. Rows are diffed by image
 * id, then by full equality. The owner sets the three listener properties: taps on the outer
 * thirds and horizontal flings choose previous or next, and a downward fling asks to hide.
 */
package kz.fenvivik.flatfy.ui.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import com.jalvomex.domain.model.Image
import kotlin.math.abs
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemGalleryBinding

/**
 * With applyTouchListeners false, rows get no tap or fling handling, so the listeners are never
 * called; a non-empty data list is submitted once, at construction.
 */
class AdapterGalleryLayouts(
    private val applyTouchListeners: Boolean = true,
    private val data: List<Image> = emptyList(),
) : ListAdapter<Image, AdapterGalleryLayouts.ViewHolder>(DiffCallback()) {

    /**
     * These are read when the event fires, so they can be set after rows exist; a null one makes
     * its gesture do nothing.
     */
    var listenerHide: (() -> Unit)? = null
    var listenerNext: (() -> Unit)? = null
    var listenerPrevious: (() -> Unit)? = null

    init {
        if (data.isNotEmpty()) {
            submitList(data)
        }
    }

    companion object {
        /**
         * The distance limit of 200 is in pixels of event coordinates, and the velocity limit is
         * in the units the fling listener reports.
         */
        private const val SWIPE_THRESHOLD = 2 *  100
        private const val SWIPE_VELOCITY_THRESHOLD = 200
    }

    private class DiffCallback : DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Cancels any pending Coil load on the recycled row, so a late result cannot land on a
        // view now showing another item.
        holder.binding.root.dispose()
    }

    inner class ViewHolder(
        val binding: ItemGalleryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.apply {
                if (applyTouchListeners) {
                    setOnViewTapListener { view, x, y ->
                        val thirdPart = binding.root.width / 3f
                        // Equals width minus one third, so it marks the start of the right third;
                        // on a 300-wide view, x <= 100 goes back and x >= 200 goes forward.
                        val thirdPartEnd = binding.root.width - thirdPart

                        // Taps in the middle third match neither test and are ignored.
                        if (x <= thirdPart) {
                            listenerPrevious?.invoke()
                        }

                        if (x >= thirdPartEnd) {
                            listenerNext?.invoke()
                        }
                    }

                    setOnSingleFlingListener { event1, event2, velocityX, velocityY ->
                        if (event1 == null) return@setOnSingleFlingListener false
                        if (event2 == null) return@setOnSingleFlingListener false

                        val diffY = event2.y - event1.y
                        val diffX = event2.x - event1.x

                        // A fling that is short and slow on its dominant axis is swallowed without
                        // any action.
                        if (abs(diffX) >= abs(diffY) && abs(diffX) < SWIPE_THRESHOLD && abs(velocityX) < SWIPE_VELOCITY_THRESHOLD) {
                            return@setOnSingleFlingListener true
                        }

                        if (abs(diffX) < abs(diffY) && abs(diffY) < SWIPE_THRESHOLD && abs(velocityY) < SWIPE_VELOCITY_THRESHOLD) {
                            return@setOnSingleFlingListener true
                        }

                        // Equal distances count as horizontal. Swallowing needs a fling to be both
                        // short and slow, so diffX -150 with velocityX -500 reaches here and calls
                        // listenerNext.
                        if (abs(diffX) < abs(diffY)) {
                            // Only a downward fling hides; an upward one is consumed with no
                            // callback.
                            if (diffY > 0f) {
                                listenerHide?.invoke()
                            }
                        } else {
                            // A rightward fling goes to the previous image and a leftward one to
                            // the next; the fling is consumed whether or not the listener is set.
                            if (diffX > 0f) {
                                listenerPrevious
                            } else {
                                listenerNext
                            }
                                ?.invoke()
                                ?: return@setOnSingleFlingListener true
                        }

                        return@setOnSingleFlingListener true
                    }
                }
            }
        }

        fun bind(item: Image) {
            handleForeground(foregroundUrl = item.fit(Image.Size.Biggest)?.url)
        }

        private fun handleForeground(foregroundUrl: String?) = binding.root.load(foregroundUrl) {
            placeholder(R.drawable.placeholder_apartment)
        }
    }
}
