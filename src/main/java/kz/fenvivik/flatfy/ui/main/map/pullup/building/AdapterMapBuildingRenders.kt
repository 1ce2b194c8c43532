/*
 * Shows building renders in a RecyclerView, where each item is one of four image layouts.
 * getItemViewType maps each variant to a view type. onCreateViewHolder builds a FrameLayout of
 * ImageViews sized in pixels from the parent's current width and height. onBindViewHolder casts
 * the holder to its matching type and has Coil load each image into the child ImageView at the
 * same index. onViewRecycled cancels those loads, and a click on an item is passed to
 * onItemClickListener with the item and its position.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.jalvomex.domain.model.Image
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.dp1
import kz.fenvivik.flatfy.ui.common.extensions.dp2

class AdapterMapBuildingRenders(
    fragment: BaseFragment
) : LifecycleListAdapter<MapBuildingRendersVariant, RecyclerView.ViewHolder>(
    fragment, DiffCallback()
) {

    /**
     * These view types link getItemViewType to onCreateViewHolder, so each variant needs its own
     * distinct value in both places.
     */
    companion object {
        private const val VIEW_TYPE_1 = 1
        private const val VIEW_TYPE_2 = 2
        private const val VIEW_TYPE_3 = 3
        private const val VIEW_TYPE_3_FULLSCREEN = 4
    }

    /**
     * While this is null, clicks on items do nothing; callers assign it after constructing the
     * adapter.
     */
    var onItemClickListener: OnItemClickListener<MapBuildingRendersVariant>? = null

    inner class ViewHolder1(private val root: FrameLayout) : RecyclerView.ViewHolder(root) {

        init {
            root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION when the holder has been removed or the
                // adapter has not yet placed it, and calling getItem with that value would fail,
                // so such clicks are dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(getItem(position), position)
            }
        }

        /**
         * Requires at most one image per child: the root built by createRoot1 has one ImageView,
         * so a second image would index past the end of the children list and throw.
         */
        fun bind(item: MapBuildingRendersVariant.One) {
            // Each image is loaded into the child view at the same index
            item.images.forEachIndexed { index, image ->
                val imageUrl = image.fit(Image.Size.Smallest)?.url
                val view = root.children.toList()[index] as ImageView
                Coil.imageLoader(view.context).enqueue(
                    ImageRequest.Builder(view.context)
                        .data(imageUrl)
                        .target(view)
                        .placeholder(root.context.alphaImgPlaceholder())
                        .error(root.context.alphaImgPlaceholder())
                        .build()
                )
            }
        }
    }

    inner class ViewHolder2(private val root: FrameLayout) : RecyclerView.ViewHolder(root) {

        init {
            root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(getItem(position), position)
            }
        }

        /**
         * Works like ViewHolder1.bind, but against the two-child root from createRoot2, where
         * index 0 is the left image and index 1 is the right.
         */
        fun bind(item: MapBuildingRendersVariant.Two) {
            item.images.forEachIndexed { index, image ->
                val imageUrl = image.fit(Image.Size.Smallest)?.url
                val view = root.children.toList()[index] as ImageView
                Coil.imageLoader(view.context).enqueue(
                    ImageRequest.Builder(view.context)
                        .data(imageUrl)
                        .target(view)
                        .placeholder(root.context.alphaImgPlaceholder())
                        .error(root.context.alphaImgPlaceholder())
                        .build()
                )
            }
        }
    }

    inner class ViewHolder3(private val root: FrameLayout) : RecyclerView.ViewHolder(root) {

        init {
            root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(getItem(position), position)
            }
        }

        /**
         * Index 0 fills the large left square, index 1 the top right cell and index 2 the bottom
         * right cell, following the order of addView in createRoot3.
         */
        fun bind(item: MapBuildingRendersVariant.Three) {
            item.images.forEachIndexed { index, image ->
                val imageUrl = image.fit(Image.Size.Smallest)?.url
                val view = root.children.toList()[index] as ImageView
                Coil.imageLoader(view.context).enqueue(
                    ImageRequest.Builder(view.context)
                        .data(imageUrl)
                        .target(view)
                        .placeholder(root.context.alphaImgPlaceholder())
                        .error(root.context.alphaImgPlaceholder())
                        .build()
                )
            }
        }
    }

    inner class ViewHolder3Fullscreen(private val root: FrameLayout) : RecyclerView.ViewHolder(root) {

        init {
            root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(getItem(position), position)
            }
        }

        /**
         * Uses the same child order as ViewHolder3, applied to the layout from
         * createRoot3Fullscreen; more than three images would index past the children.
         */
        fun bind(item: MapBuildingRendersVariant.ThreeFullscreen) {
            item.images.forEachIndexed { index, image ->
                val imageUrl = image.fit(Image.Size.Smallest)?.url
                val view = root.children.toList()[index] as ImageView
                Coil.imageLoader(view.context).enqueue(
                    ImageRequest.Builder(view.context)
                        .data(imageUrl)
                        .target(view)
                        .placeholder(root.context.alphaImgPlaceholder())
                        .error(root.context.alphaImgPlaceholder())
                        .build()
                )
            }
        }
    }

    /**
     * The else branch runs only if getItemViewType returns a value not listed here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_1 -> ViewHolder1(createRoot1(parent))
        VIEW_TYPE_2 -> ViewHolder2(createRoot2(parent))
        VIEW_TYPE_3 -> ViewHolder3(createRoot3(parent))
        VIEW_TYPE_3_FULLSCREEN -> ViewHolder3Fullscreen(createRoot3Fullscreen(parent))
        else -> throw IllegalArgumentException("Unsupported ViewType")
    }

    /**
     * Each cast assumes that getItemViewType returned the view type matching this item's variant,
     * so the holder was built for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (val item = getItem(position)) {
        is MapBuildingRendersVariant.One -> (holder as ViewHolder1).bind(item)
        is MapBuildingRendersVariant.Two -> (holder as ViewHolder2).bind(item)
        is MapBuildingRendersVariant.Three -> (holder as ViewHolder3).bind(item)
        is MapBuildingRendersVariant.ThreeFullscreen -> (holder as ViewHolder3Fullscreen).bind(item)
    }

    /**
     * Because MapBuildingRendersVariant is sealed, this when has no else; adding a new variant
     * stops compilation here and in onBindViewHolder until both are updated.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MapBuildingRendersVariant.One -> VIEW_TYPE_1
        is MapBuildingRendersVariant.Two -> VIEW_TYPE_2
        is MapBuildingRendersVariant.Three -> VIEW_TYPE_3
        is MapBuildingRendersVariant.ThreeFullscreen -> VIEW_TYPE_3_FULLSCREEN
    }

    /**
     * Disposing each child's request stops a late load from drawing an old image into a holder
     * that is being reused. The casts hold because every create method returns a FrameLayout
     * containing only ImageViews.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val root = holder.itemView as FrameLayout
        root.children.forEach { view -> CoilUtils.dispose(view as ImageView) }
    }

    /**
     * Sizes are taken in pixels from the parent when the holder is created, and are not recomputed
     * if the parent is later resized; a parent that has not been laid out yet has width and height
     * 0, which gives zero-sized views.
     */
    private fun createRoot1(parent: ViewGroup): FrameLayout {
        val root = FrameLayout(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(parent.width, parent.height)
        }
        val imageView = ImageView(root.context).apply {
            layoutParams = FrameLayout.LayoutParams(parent.width, parent.height)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        root.addView(imageView)
        return root
    }

    private fun createRoot2(parent: ViewGroup): FrameLayout {
        val root = FrameLayout(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(parent.width, parent.height)
        }

        /**
         * Left
         */
        val leftImage = ImageView(root.context).apply {
            // Each half is width / 2 − dp1 wide and pinned to its own edge, so a parent 1000 wide
            // gives two 500 − dp1 images with a 2·dp1 gap between them.
            layoutParams = FrameLayout.LayoutParams(parent.width / 2 - dp1, parent.height, Gravity.START)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        /**
         * Right
         */
        val rightImage = ImageView(root.context).apply {
            layoutParams = FrameLayout.LayoutParams(parent.width / 2 - dp1, parent.height, Gravity.END)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        root.addView(leftImage)
        root.addView(rightImage)
        return root
    }

    /**
     * The left image is a square of the parent's height, and two stacked images sit to its right.
     * The root wraps its width: for height 400 the children measure 400 × 400 and 200 × (200 −
     * dp1), and the root becomes 600 + 2·dp2 wide because of the right column's margins.
     */
    private fun createRoot3(parent: ViewGroup): FrameLayout {
        val root = FrameLayout(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, parent.height)
        }

        val widthSpace = parent.height / 2
        val widthRight = parent.height / 2 - dp1
        val height = parent.height

        /**
         * Left
         */
        val leftImage = ImageView(root.context).apply {
            val params = FrameLayout.LayoutParams(height, height, Gravity.START)
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        /**
         * Right top
         */
        val rightTopImage = ImageView(root.context).apply {
            val params = FrameLayout.LayoutParams(widthSpace, widthRight, Gravity.TOP)
            // The start margin moves the right column past the 400-wide square plus a dp2 gap;
            // without it, the column would cover the left image.
            params.marginStart = dp2 + height
            params.marginEnd = dp2
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        /**
         * Right bottom
         */
        val rightBottomImage = ImageView(root.context).apply {
            // Top and bottom gravity, together with a height of height / 2 − dp1, leave a 2·dp1
            // gap between the two right images.
            val params = FrameLayout.LayoutParams(widthSpace, widthRight, Gravity.BOTTOM)
            params.marginStart = height + dp2
            params.marginEnd = dp2
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        root.addView(leftImage)
        root.addView(rightTopImage)
        root.addView(rightBottomImage)
        return root
    }

    /**
     * The root fills the parent, and the right column is pinned to the end edge. For width 1000
     * and height 400, the left image is 800 × 400 and each right image is (200 − dp2) × (200 −
     * dp1), which leaves a dp2 gap on the left of the column and a 2·dp1 gap between its two
     * images.
     */
    private fun createRoot3Fullscreen(parent: ViewGroup): FrameLayout {
        val root = FrameLayout(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(parent.width, parent.height)
        }

        val widthSpace = parent.height / 2 - dp2
        val heightTop = parent.height / 2 - dp1

        /**
         * Left
         */
        val leftImage = ImageView(root.context).apply {
            val params = FrameLayout.LayoutParams((parent.width - parent.height / 2), parent.height, Gravity.START)
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        /**
         * Right top
         */
        val rightTopImage = ImageView(root.context).apply {
            val params = FrameLayout.LayoutParams(widthSpace, heightTop, Gravity.TOP or Gravity.END)
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        /**
         * Right bottom
         */
        val rightBottomImage = ImageView(root.context).apply {
            val params = FrameLayout.LayoutParams(widthSpace, heightTop, Gravity.BOTTOM or Gravity.END)
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        root.addView(leftImage)
        root.addView(rightTopImage)
        root.addView(rightBottomImage)
        return root
    }

    /**
     * Both checks return false, so each submitted list counts every item as removed and
     * reinserted, and every visible item is rebound.
     */
    private class DiffCallback : DiffUtil.ItemCallback<MapBuildingRendersVariant>() {

        override fun areItemsTheSame(
            oldItem: MapBuildingRendersVariant,
            newItem: MapBuildingRendersVariant
        ): Boolean = false

        override fun areContentsTheSame(
            oldItem: MapBuildingRendersVariant,
            newItem: MapBuildingRendersVariant
        ): Boolean = false
    }
}
