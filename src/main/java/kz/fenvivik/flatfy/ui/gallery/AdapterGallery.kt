/*
 * Shows a list of GalleryVariant rows in a RecyclerView. Each row is laid out as one, two or three
 * images. getItemViewType maps each variant to one of five layouts, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder passes the row to that holder's bind. Each bind sizes
 * its image views from the row's containers, loads the images with Coil, and sends clicks to the
 * shared onItemClickListener. GalleryVariant.HH and GalleryVariant.VV share one layout.
 */
package kz.fenvivik.flatfy.ui.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemGalleryHBinding
import kz.fenvivik.flatfy.databinding.ItemGalleryHhOrVvBinding
import kz.fenvivik.flatfy.databinding.ItemGalleryHvBinding
import kz.fenvivik.flatfy.databinding.ItemGalleryVhBinding
import kz.fenvivik.flatfy.databinding.ItemGalleryVvvBinding
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder

/**
 * The items come from submitList. Every bind reads its row through getItem(position), so a holder
 * only ever sees the current list.
 */
class AdapterGallery : ListAdapter<GalleryVariant, RecyclerView.ViewHolder>(DiffCallback())  {

    /**
     * These are the view-type keys shared by getItemViewType and onCreateViewHolder. Value 2
     * covers both HH and VV, so those two variants reuse the same holders from the pool.
     */
    companion object {
        private const val VIEW_TYPE_H = 1
        private const val VIEW_TYPE_HH_or_VV = 2
        private const val VIEW_TYPE_HV = 3
        private const val VIEW_TYPE_VH = 4
        private const val VIEW_TYPE_VVV = 5
    }

    /**
     * Each click handler reads this property when the click happens, not when the row is bound. A
     * listener set or replaced after rows are on screen still takes effect, and while it is null,
     * clicks do nothing.
     */
    var onItemClickListener: ((image: Image) -> Unit)? = null

    /**
     * viewType is always a value returned by getItemViewType. For example, a GalleryVariant.VV row
     * yields 2, which inflates ItemGalleryHhOrVvBinding into a ViewHolderHHorVV. Each binding is
     * inflated with attachToRoot false because the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_H -> {
                val itemBinding = ItemGalleryHBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderH(itemBinding)
            }
            VIEW_TYPE_HH_or_VV -> {
                val itemBinding = ItemGalleryHhOrVvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderHHorVV(itemBinding)
            }
            VIEW_TYPE_HV -> {
                val itemBinding = ItemGalleryHvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderHV(itemBinding)
            }
            VIEW_TYPE_VH -> {
                val itemBinding = ItemGalleryVhBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderVH(itemBinding)
            }
            VIEW_TYPE_VVV -> {
                val itemBinding = ItemGalleryVvvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderVVV(itemBinding)
            }
            else -> {
                val itemBinding = ItemGalleryHBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderH(itemBinding)
            }
        }
    }

    /**
     * The holder class was chosen from the same item's view type, so the matching branch is the
     * one that runs. Each branch calls its own bind because the holders share no common bind
     * method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ViewHolderH -> {
                holder.bind(getItem(position))
            }
            is ViewHolderHHorVV -> {
                holder.bind(getItem(position))
            }
            is ViewHolderHV -> {
                holder.bind(getItem(position))
            }
            is ViewHolderVH -> {
                holder.bind(getItem(position))
            }
            is ViewHolderVVV -> {
                holder.bind(getItem(position))
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must name every GalleryVariant subtype. Adding a
        // subtype means adding a branch here and a key above.
        return when(position.let { getItem(it) }) {
            is GalleryVariant.H -> VIEW_TYPE_H
            is GalleryVariant.HH -> VIEW_TYPE_HH_or_VV
            is GalleryVariant.HV -> VIEW_TYPE_HV
            is GalleryVariant.VH -> VIEW_TYPE_VH
            is GalleryVariant.VV -> VIEW_TYPE_HH_or_VV
            is GalleryVariant.VVV -> VIEW_TYPE_VVV
        }
    }

    /**
     * Single-image row whose root view is itself the image view, so sizing and loading act on
     * root.
     */
    inner class ViewHolderH(private val binding: ItemGalleryHBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GalleryVariant) {
            binding.apply {
                // first() throws if the variant has no containers. Every holder indexes its
                // containers directly, so the list must hold at least as many as the layout shows.
                val imageContainer = item.imageContainers.first()
                // The container's pixel size is applied only when it differs from the view's
                // current size. On a first bind the view has not been laid out yet, so its width
                // is 0 and the update always happens. A recycled view that is already the right
                // size skips the extra layout request.
                if (root.width != imageContainer.width || root.height != imageContainer.height) {
                    root.updateLayoutParams {
                        width = imageContainer.width
                        height = imageContainer.height
                    }
                }
                // The image is captured in a local so the click lambda below keeps the image of
                // this bind, not of whatever row the view shows later.
                val image = imageContainer.image

                // fit picks a variant of the image for the size request GreaterThan(200), and its
                // result may be null, hence the safe call. Coil shows the alpha placeholder while
                // loading and the building drawable on failure.
                root.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }
                // The listener is replaced on every bind so a recycled view never reports the
                // image of its previous row.
                root.setOnClickListener {
                    onItemClickListener?.invoke(image)
                }
            }
        }
    }

    /**
     * Serves both HH and VV rows. The two-slot layout takes its shape from the container sizes,
     * not from the variant type.
     */
    inner class ViewHolderHHorVV(private val binding: ItemGalleryHhOrVvBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GalleryVariant) {
            binding.apply {
                // Indexes 0 and 1 must exist, otherwise an IndexOutOfBoundsException is thrown
                // during bind.
                val imageContainerFirst = item.imageContainers[0]
                val imageContainerSecond = item.imageContainers[1]

                // Each image view is compared and resized against its own container on its own, so
                // one slot can change size while the other keeps its layout.
                if (ivGallery21.width != imageContainerFirst.width || ivGallery21.height != imageContainerFirst.height) {
                    ivGallery21.updateLayoutParams {
                        width = imageContainerFirst.width
                        height = imageContainerFirst.height
                    }
                }

                if (ivGallery22.width != imageContainerSecond.width || ivGallery22.height != imageContainerSecond.height) {
                    ivGallery22.updateLayoutParams {
                        width = imageContainerSecond.width
                        height = imageContainerSecond.height
                    }
                }

                val imageFirst = imageContainerFirst.image
                val imageSecond = imageContainerSecond.image

                // Both loads use the same size request, placeholder and error drawable. The
                // placeholder is built from root even though the target is a child view.
                ivGallery21.load(imageFirst.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }

                ivGallery22.load(imageSecond.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }

                // Each slot reports its own image, so a tap on the second view passes imageSecond.
                ivGallery21.setOnClickListener {
                    onItemClickListener?.invoke(imageFirst)
                }

                ivGallery22.setOnClickListener {
                    onItemClickListener?.invoke(imageSecond)
                }
            }
        }
    }

    /**
     * Horizontal-then-vertical row. Container 0 feeds the horizontal view ivGalleryHVH and
     * container 1 feeds the vertical view ivGalleryHVV.
     */
    inner class ViewHolderHV(private val binding: ItemGalleryHvBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GalleryVariant) {
            binding.apply {
                val imageContainerFirst = item.imageContainers[0]
                val imageContainerSecond = item.imageContainers[1]

                if (ivGalleryHVH.width != imageContainerFirst.width || ivGalleryHVH.height != imageContainerSecond.height) {
                    ivGalleryHVH.updateLayoutParams {
                        width = imageContainerFirst.width
                        height = imageContainerFirst.height
                    }
                }

                if (ivGalleryHVV.width != imageContainerSecond.width || ivGalleryHVV.height != imageContainerSecond.height) {
                    ivGalleryHVV.updateLayoutParams {
                        width = imageContainerSecond.width
                        height = imageContainerSecond.height
                    }
                }

                // These names follow the slot order: container 0 is the horizontal image and
                // container 1 the vertical one.
                val imageHorizontal = imageContainerFirst.image
                val imageVertical = imageContainerSecond.image

                ivGalleryHVH.load(imageHorizontal.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }

                ivGalleryHVV.load(imageVertical.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }


                // Taps on either slot report that slot's image.
                ivGalleryHVH.setOnClickListener {
                    onItemClickListener?.invoke(imageHorizontal)
                }

                ivGalleryHVV.setOnClickListener {
                    onItemClickListener?.invoke(imageVertical)
                }
            }
        }
    }

    /**
     * Vertical-then-horizontal row, bound the same way as the two-image holder above. It uses its
     * own layout, so the slot shapes come from ItemGalleryVhBinding.
     */
    inner class ViewHolderVH(private val binding: ItemGalleryVhBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GalleryVariant) {
            binding.apply {
                // Exactly the first two containers are read, and any extra entries are ignored.
                val imageContainerFirst = item.imageContainers[0]
                val imageContainerSecond = item.imageContainers[1]

                if (ivGallery41.width != imageContainerFirst.width || ivGallery41.height != imageContainerFirst.height) {
                    ivGallery41.updateLayoutParams {
                        width = imageContainerFirst.width
                        height = imageContainerFirst.height
                    }
                }

                if (ivGallery42.width != imageContainerSecond.width || ivGallery42.height != imageContainerSecond.height) {
                    ivGallery42.updateLayoutParams {
                        width = imageContainerSecond.width
                        height = imageContainerSecond.height
                    }
                }

                val imageFirst = imageContainerFirst.image
                val imageSecond = imageContainerSecond.image

                ivGallery41.load(imageFirst.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }

                ivGallery42.load(imageSecond.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }

                ivGallery41.setOnClickListener {
                    onItemClickListener?.invoke(imageFirst)
                }

                ivGallery42.setOnClickListener {
                    onItemClickListener?.invoke(imageSecond)
                }
            }
        }
    }

    /**
     * Three-image row. It needs at least three containers, or reading index 2 throws.
     */
    inner class ViewHolderVVV(private val binding: ItemGalleryVvvBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GalleryVariant) {
            binding.apply {
                val imageContainerFirst = item.imageContainers[0]
                val imageContainerSecond = item.imageContainers[1]
                val imageContainerThird = item.imageContainers[2]

                // Each of the three views is sized from its own container before any load starts,
                // so Coil measures the final size.
                if (ivGallery61.width != imageContainerFirst.width || ivGallery61.height != imageContainerFirst.height) {
                    ivGallery61.updateLayoutParams {
                        width = imageContainerFirst.width
                        height = imageContainerFirst.height
                    }
                }

                if (ivGallery62.width != imageContainerSecond.width || ivGallery62.height != imageContainerSecond.height) {
                    ivGallery62.updateLayoutParams {
                        width = imageContainerSecond.width
                        height = imageContainerSecond.height
                    }
                }

                if (ivGallery63.width != imageContainerThird.width || ivGallery63.height != imageContainerThird.height) {
                    ivGallery63.updateLayoutParams {
                        width = imageContainerThird.width
                        height = imageContainerThird.height
                    }
                }

                val imageFirst = imageContainerFirst.image
                val imageSecond = imageContainerSecond.image
                val imageThird = imageContainerThird.image

                // The three loads run independently, and a failure in one slot shows the error
                // drawable only there.
                ivGallery61.load(imageFirst.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }

                ivGallery62.load(imageSecond.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }

                ivGallery63.load(imageThird.fit(Image.Size.GreaterThan(200))?.url) {
                    placeholder(root.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                }

                // Each lambda captures its own image local, so the three slots report different
                // images.
                ivGallery61.setOnClickListener {
                    onItemClickListener?.invoke(imageFirst)
                }

                ivGallery62.setOnClickListener {
                    onItemClickListener?.invoke(imageSecond)
                }

                ivGallery63.setOnClickListener {
                    onItemClickListener?.invoke(imageThird)
                }
            }
        }
    }

    /**
     * Used by ListAdapter to diff a newly submitted list against the current one on a background
     * thread.
     */
    private class DiffCallback : DiffUtil.ItemCallback<GalleryVariant>() {
        override fun areItemsTheSame(oldItem: GalleryVariant, newItem: GalleryVariant): Boolean {
            // With false for every pair, no old row is matched to a new one. Each submitList
            // therefore removes all old rows and inserts all new ones, and every visible row is
            // bound again.
            return false
        }

        /**
         * Only consulted after areItemsTheSame returns true, which never happens here.
         */
        override fun areContentsTheSame(oldItem: GalleryVariant, newItem: GalleryVariant): Boolean {
            return false
        }
    }
}
