/*
 * Binds onboarding building cards and runs a favorite animation on each card as it is bound. When
 * the animation ends on the card the enclosing ViewPager2 currently shows, the listener receives
 * that building and the next position; the last card never reports. The only state shared across
 * binds is the listener and the scale factor.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.currency.formatPricePerSqM
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemBuildingOnboardBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.loadCoil
import kz.fenvivik.flatfy.ui.common.extensions.setFavoriteIcon
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * Building cards of the onboarding background, shrunk by [cardScaleFactor]. Each bound card marks
 * itself favorite; the pager's current card then reports its building and the next position, so
 * the pager moves on.
 */
class AdapterBuildingsOnBoard(
    fragment: BaseFragment,
    private val cardScaleFactor: Float,
) : LifecycleListAdapter<Building, AdapterBuildingsOnBoard.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Null means finished animations report nothing.
     */
    private var onAnimationEndListener: ((Building, Int) -> Unit)? = null

    fun setOnAnimationEndListener(listener: (Building, Int) -> Unit) {
        onAnimationEndListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemBuildingOnboardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<Building>() {
        override fun areItemsTheSame(oldItem: Building, newItem: Building) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Building, newItem: Building) = oldItem == newItem
    }

    inner class ViewHolder(val binding: ItemBuildingOnboardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Building) = with(binding) {
            // Both axes use the same factor. For example, 0.9 draws the card at 90% of its
            // laid-out size.
            root.scaleX = cardScaleFactor
            root.scaleY = cardScaleFactor
            // Only the first image is used, at its largest size. A building with no images passes
            // null to loadCoil.
            ivItemBuildingOnBoard.loadCoil(item.images.firstOrNull()?.fit(Image.Size.Biggest)?.url?.toString())
            tvItemBuildingOnBoardName.text = item.actualName
            val minPriceSqm = item.minPriceSqm
            tvItemBuildingOnBoardPrice.setTextIfNotBlankOrGone(
                if (minPriceSqm != null && minPriceSqm > 0) {
                    currency.formatPricePerSqM(
                        PriceFormatting.exchangeAndFormat(minPriceSqm),
                        tvItemBuildingOnBoardPrice.getString(R.string.sqm)
                    )
                } else ""
            )
            // The currency toggle is never shown on these cards.
            groupItemBuildingOnBoardCurrencyToggle.gone()
            btnBuildingItemFavorite.setFavoriteIcon(false)
            // Any animation left from this view's previous bind is cancelled first. withEndAction
            // does not run on cancel, so the old building never reports.
            btnBuildingItemFavorite.animate().cancel()
            btnBuildingItemFavorite.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(ListingOnBoardBgFragment.FAVORITE_ANIMATION_DURATION)
                .withEndAction {
                    // The scale is reset and the icon switched to favorite only when the grow
                    // animation finishes normally.
                    btnBuildingItemFavorite.scaleX = 1f
                    btnBuildingItemFavorite.scaleY = 1f
                    btnBuildingItemFavorite.setFavoriteIcon(true)
                    // Only the pager's current card moves the pager on; the side cards just show.
                    val pager = (itemView.parent as? RecyclerView)?.parent as? ViewPager2
                    // For example, card 2 reports position 3 only if the pager shows card 2 and
                    // there are at least 4 items. A holder that has lost its position (-1) can
                    // never equal currentItem, so it reports nothing.
                    val nextPosition = bindingAdapterPosition + 1
                    if (pager?.currentItem == bindingAdapterPosition && nextPosition < itemCount) {
                        onAnimationEndListener?.invoke(item, nextPosition)
                    }
                }
                .start()
        }
    }
}
