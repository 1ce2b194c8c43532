/*
 * Shows buildings as small cards in a lifecycle-aware list adapter, each card 70% as wide as the
 * list. Each card shows the first image, a title that may carry the id, a price-per-square-metre
 * line and a favorite button. Taps on the card and on the button go out through two nullable
 * listeners that the owner sets. Image loads are cancelled when a holder is recycled.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.dispose
import coil.load

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.usecase.FavoriteBuildingsUseCase

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemBuildingSmallBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.setFavoriteIcon
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * The fragment and DiffCallback go to LifecycleListAdapter, favoriteUseCase is read on every bind
 * to set the favorite state, and isIdVisibleEnabled decides the title prefix.
 */
class AdapterBuildingsListSmall(
    fragment: BaseFragment,
    private val favoriteUseCase: FavoriteBuildingsUseCase,
    private val isIdVisibleEnabled: Boolean
) : LifecycleListAdapter<Building, AdapterBuildingsListSmall.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Gets the item and its adapter position on a card tap; while null, taps do nothing.
     */
    var onItemClickListener: OnItemClickListener<Building>? = null
    /**
     * Runs after the button icon has already been flipped locally; while null, only the icon
     * changes.
     */
    var onFavoriteClickListener: OnItemClickListener<Building>? = null

    private class DiffCallback : DiffUtil.ItemCallback<Building>() {

        override fun areItemsTheSame(oldItem: Building, newItem: Building): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Building, newItem: Building): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Inner so it can reach getItem, both listeners, favoriteUseCase and isIdVisibleEnabled.
     */
    inner class ViewHolder(val binding: ItemBuildingSmallBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder rather than in bind, so the item is looked up from the position
            // at tap time; NO_POSITION means the holder has no current adapter position, and then
            // the tap is ignored.
            binding.root.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }

        fun bind(item: Building) {
            bindFavorite(item)
            bindImage(item)
            // With isIdVisibleEnabled, id 42 and name Tower give "[42] Tower"; otherwise the title
            // is just the name.
            binding.tvBuildingItemSmallTitle.text = buildString {
                if (isIdVisibleEnabled) {
                    append("[${item.id}]")
                    append(" ")
                }
                append(item.actualName)
            }
            bindSubtitle(item)
        }

        private fun bindImage(item: Building) = binding.ivBuildingItemSmall.run {
            // Uses the first image at its Medium fit; an empty image list gives a null url.
            val imageUrl = item.images.firstOrNull()?.fit(Image.Size.Medium)?.url

            load(imageUrl) {
                placeholder(R.drawable.placeholder_building)
            }
        }

        private fun bindSubtitle(item: Building) = binding.tvBuildingItemSmallSubtitle.run {
            val minPriceSqm = item.minPriceSqm
            // A null or non-positive minimum price hides the subtitle; both branches are needed
            // because a reused view may still show the previous item's line.
            if (minPriceSqm != null && minPriceSqm > 0) {
                text = context.getString(R.string.price_per_sqm_from_format)
                    .format(PriceFormatting.formatWithWhitespaceSeparator(minPriceSqm))
                visible()
            } else {
                gone()
            }
        }

        private fun bindFavorite(item: Building) = binding.btnBuildingItemSmallFavorite.run {
            // Seeded from the use case on each bind, then kept only in this closure: each tap
            // flips it and the icon without asking the use case again.
            var isAddedToFavorite = favoriteUseCase.isBuildingFavorite(item.id)
            isEnabled = true
            setFavoriteIcon(isAddedToFavorite)

            setOnClickListener {
                isAddedToFavorite = !isAddedToFavorite
                setFavoriteIcon(isAddedToFavorite)
                // The item is the one captured at bind, while the position is read at tap time.
                onFavoriteClickListener?.onItemClick(item, bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBuildingSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        with(binding.root) {
            updateLayoutParams {
                // For example, a 1080 px wide parent gives 756 px cards.
                width = (parent.width * 0.7).toInt()
            }
        }

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Cancels any image request still in flight so it cannot land on the holder after it is
        // bound to another building.
        holder.binding.ivBuildingItemSmall.dispose()
    }
}
