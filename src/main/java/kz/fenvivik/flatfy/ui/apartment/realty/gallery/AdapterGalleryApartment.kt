/*
 * Shows grouped apartment images in a RecyclerView, with a text row naming each group above its
 * images. The constructor's groups are flattened once into a list where a null entry marks a
 * separator. View type, item count and binding all read that list rather than the ListAdapter's
 * submitted list. Separator rows take their title from the group holding the next row's image.
 * Image rows load the largest fitting image with Coil and report clicks to onItemClickListener
 * with the image and its position.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.gallery

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest

import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.image.ImageGroup

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoView
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone

class AdapterGalleryApartment(
    private val imageGroups: List<ImageGroup>,
) : ListAdapter<ImageGroup, RecyclerView.ViewHolder>(DiffCallback()) {

    var onItemClickListener: OnItemClickListener<Image>? = null

    // Each group is preceded by a null entry that stands for its separator row.
    private val imagesFlattened: List<Image?> by lazy {
        // For groups A with images a1, a2 and B with b1 this yields [null, a1, a2, null, b1], five
        // rows; an empty group adds a lone null.
        mutableListOf<Image?>().apply {
            imageGroups.forEach { imageGroup ->
                this += null
                this += imageGroup.images
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (imagesFlattened[position] == null) {
            SEPARATOR_VIEW_TYPE
        } else {
            IMAGE_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SEPARATOR_VIEW_TYPE -> {
                MaterialTextView(parent.context, null, android.R.attr.textViewStyle).also {
                    it.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                    )
                    it.setPaddingRelative(dp16, dp8, dp16, dp8)
                    it.setTextAppearance(it.context, R.style.TA_Headline3)
                    it.setTextColor(it.colorStateList(R.color.text_white_tint))
                }.let { ViewHolderSeparator(it) }
            }
            IMAGE_VIEW_TYPE -> {
                PhotoView(parent.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        bottomMargin = dp8
                    }
                    adjustViewBounds = true
                }.let { ViewHolder(it) }
            }
            else -> {
                // Reached only for a view type other than the two constants, and getItemViewType
                // returns just those two.
                throw IllegalArgumentException("Unsupported viewType $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The separator's title is the name of the group that contains the next row's image. In
        // the example, position 3 looks at b1 and gets B's name. A separator at the end, or one
        // followed by another separator, finds no group and binds null.
        when (holder) {
            is ViewHolderSeparator -> holder.bind(
                imageGroups.find { imageGroup ->
                    imageGroup.images.contains(imagesFlattened.getOrNull(position + 1))
                }?.name
            )
            is ViewHolder -> imagesFlattened[position]?.run(holder::bind)
        }
    }

    override fun getItemCount(): Int {
        return imagesFlattened.size
    }

    inner class ViewHolderSeparator(
        private val binding: MaterialTextView
    ) : RecyclerView.ViewHolder(binding) {

        fun bind(item: String?) {
            binding.setTextIfNotBlankOrGone(item)
        }
    }

    inner class ViewHolder(
        private val binding: PhotoView
    ) : RecyclerView.ViewHolder(binding) {
        init {
            binding.setOnClickListener {
                // The position is read when the click happens, not captured at bind time, so it
                // follows the row when the holder is reused.
                imagesFlattened[bindingAdapterPosition]?.let { onItemClickListener?.onItemClick(it, bindingAdapterPosition) }
            }
        }
        /**
         * Asks the image for its Biggest fit and enqueues a Coil load into this view, with a
         * placeholder shown meanwhile. onBindViewHolder does not keep the returned Disposable.
         */
        fun bind(item: Image): Disposable = with(binding) {
            val url = item.fit(Image.Size.Biggest)?.url
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .placeholder(alphaImgPlaceholder())
                .build()
            Coil.imageLoader(context).enqueue(request)
        }
    }

    /**
     * Compares groups by key for identity and by equality for content. The rows shown come from
     * imagesFlattened, not from lists submitted through this callback.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ImageGroup>() {
        override fun areItemsTheSame(oldItem: ImageGroup, newItem: ImageGroup): Boolean {
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: ImageGroup, newItem: ImageGroup): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private const val SEPARATOR_VIEW_TYPE = 1
        private const val IMAGE_VIEW_TYPE = 2
    }
}
