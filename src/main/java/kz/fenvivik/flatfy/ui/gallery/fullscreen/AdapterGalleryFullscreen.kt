/*
 * Feeds full-screen image pages. The list given to the constructor is submitted at once. When a
 * page is bound, it receives the adapter's current scroll and cancel listeners before its largest
 * image is loaded.
 */
package kz.fenvivik.flatfy.ui.gallery.fullscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemGalleryFullscreenBinding
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoViewAttacher

/**
 * Full-screen zoomable pages, one image each; the scroll and cancel listeners reach every page's
 * PhotoView.
 */
class AdapterGalleryFullscreen(
    images: List<Image> = emptyList(),
) : ListAdapter<Image, AdapterGalleryFullscreen.ViewHolder>(DiffCallback()) {

    /**
     * Both listeners are set through the setters below and read only at bind time. A listener set
     * after pages are bound reaches only pages bound later.
     */
    private var onViewScrollListener: PhotoViewAttacher.OnViewScrollListener? = null
    private var onViewCancelListener: (() -> Unit)? = null

    init {
        // Submitted from the constructor, so the caller does not need a separate submitList call.
        submitList(images)
    }

    fun setOnViewScrollListener(listener: PhotoViewAttacher.OnViewScrollListener) {
        onViewScrollListener = listener
    }

    fun setOnViewCancelListener(listener: () -> Unit) {
        onViewCancelListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemGalleryFullscreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemGalleryFullscreenBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Image) = with(binding.ivPhotoGalleryFullscreen) {
            setOnViewScrollListener(onViewScrollListener)
            setOnViewCancelListener(onViewCancelListener)
            // The largest size is requested. If fit finds no image, the url passed to load is
            // null, and a failed load shows the building placeholder.
            load(item.fit(Image.Size.Biggest)?.url) {
                error(R.drawable.placeholder_building)
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<Image>() {
        /**
         * Identity and content are both plain equals, so a changed image counts as a removal plus
         * an insert rather than an update.
         */
        override fun areItemsTheSame(oldItem: Image, newItem: Image) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Image, newItem: Image) = oldItem == newItem
    }
}
