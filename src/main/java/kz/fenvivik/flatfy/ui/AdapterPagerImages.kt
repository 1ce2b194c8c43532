/*
 * Binds a list of Image items into pager pages, each an image view loaded with Coil. ListAdapter
 * diffs submitted lists by id and then by full equality, and onBindViewHolder hands each item to
 * its holder. The holder picks a size variant, starts the load and forwards start, success and
 * error to the optional loading callback. Clicks pass a per-view throttle before reaching
 * onItemClickListener, and recycling disposes the view's image request.
 */
package kz.fenvivik.flatfy.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.util.CoilUtils
import com.jalvomex.domain.model.Image
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemImageBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LoadingState

/**
 * Image pages that diff by id and load each image through Coil. Horizontal pages (wide cards)
 * load the biggest variant of each image; every load reports its [LoadingState] when asked.
 */
class AdapterPagerImages(
    private val isHorizontal: Boolean = false,
    private val onLoadingStateChanged: ((LoadingState) -> Unit)? = null,
) : ListAdapter<Image, AdapterPagerImages.ViewHolder>(
    DiffCallback()
) {
    /**
     * Assigned by the screen; while it is null, clicks are still throttled but go nowhere.
     */
    var onItemClickListener: OnItemClickListener<Image>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = ItemImageBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Cancels any pending Coil request so a recycled view never shows a stale image.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        CoilUtils.dispose(holder.binding.ivBuildingRender)
    }

    private class DiffCallback : DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
            // The same id counts as the same image for move and change animations, even when other
            // fields differ.
            return oldItem.id == newItem.id
        }

        /**
         * Relies on Image equality; any changed field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(
        val binding: ItemImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder in init, so the listener looks up the position at click time
            // instead of keeping the item that was bound first.
            binding.root.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The view tag holds the time until which further clicks are ignored
                        if (view.tag != null && view.tag as Long > System.currentTimeMillis()) {
                            return
                        }

                        // Blocks repeat clicks for 500 ms, e.g. a tap at 1000 ignores taps until
                        // 1500.
                        view.tag = System.currentTimeMillis() + 500L
                        // bindingAdapterPosition is NO_POSITION after removal, which getItem would
                        // reject.
                        val position = bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return
                        // The item is read from the current list at the click's position, so a
                        // list submitted after binding yields its own item.
                        onItemClickListener?.onItemClick(getItem(position), position)
                    }
                }
            )
        }

        fun bind(item: Image) {
            // A null url from fit leaves only the placeholder shown.
            handleForeground(item.fit(if (isHorizontal) Image.Size.Biggest else Image.Size.Medium)?.url)
        }

        /**
         * Every page reports through the one adapter-wide callback, so with several pages loading,
         * the callback sees their states interleaved.
         */
        private fun handleForeground(foregroundUrl: String?) = with(binding.ivBuildingRender) {
            this.load(foregroundUrl) {
                placeholder(R.drawable.placeholder_building)
                listener(
                    onStart = { onLoadingStateChanged?.invoke(LoadingState.Loading) },
                    onSuccess = { _, _ -> onLoadingStateChanged?.invoke(LoadingState.Completed) },
                    onError = { _, _ -> onLoadingStateChanged?.invoke(LoadingState.Failed) },
                )
            }
        }
    }
}
