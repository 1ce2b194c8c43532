/*
 * Shows similar buildings as horizontal cards in a RecyclerView, each card sized to 70% of the
 * list's width. Binding a card starts collecting that building's favourite state in the fragment's
 * lifecycle scope, loads its first image with Coil, sets the title through textWithOptionalId and
 * shows a price-per-square-metre subtitle. Taps on a card and on its favourite button go to the
 * two nullable listeners, with the item at the holder's current adapter position. When a view is
 * recycled, its pending image request is disposed.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.Disposable
import coil.util.CoilUtils
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.currency.formatPricePerSqM
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemBuildingSmallBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterBuildingsSimilar(
    private val fragment: BaseFragment,
    private val getFavoriteState: (complexId: Int) -> Flow<Boolean>,
    private val textWithOptionalId: (String, Int) -> String
) : LifecycleListAdapter<Building, AdapterBuildingsSimilar.ViewHolder>(
    fragment,
    DiffCallback()
) {

    var onItemClickListener: OnItemClickListener<Building>? = null
    var onFavoriteClickListener: OnItemClickListener<Building>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemBuildingSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply { root.updateLayoutParams { width = (parent.width * 0.7).toInt() } })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Stops an unfinished image load, so a late result cannot land in a view that has been
        // rebound to another building.
        CoilUtils.dispose(holder.binding.ivBuildingItemSmall)
    }

    inner class ViewHolder(val binding: ItemBuildingSmallBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the item is being removed or the layout is
                // pending, and passing it to getItem would fail.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(
                    getItem(bindingAdapterPosition),
                    bindingAdapterPosition
                )
            }
            binding.btnBuildingItemSmallFavorite.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(
                    getItem(bindingAdapterPosition),
                    bindingAdapterPosition
                )
            }
        }

        /**
         * Tracks the favourite collection for the building currently bound, and is replaced on
         * every bind.
         */
        private var favoriteCollectingJob: Job? = null

        fun bind(item: Building) {
            bindFavorite(item)
            bindImage(item)
            binding.tvBuildingItemSmallTitle.text = textWithOptionalId(item.actualName, item.id)
            bindSubtitle(item)
        }

        private fun bindImage(item: Building): Disposable =
            binding.ivBuildingItemSmall.load(item.images.firstOrNull()?.fit(Image.Size.Medium)?.url) {
                placeholder(R.drawable.placeholder_building)
            }

        private fun bindSubtitle(item: Building) = with(binding.tvBuildingItemSmallSubtitle) {
            // A null, zero or negative minimum price hides the subtitle instead of showing a
            // price.
            if ((item.minPriceSqm ?: 0) > 0) {
                val priceSqm = PriceFormatting.exchangeAndFormat(item.minPriceSqm!!)
                currency.formatPricePerSqM(priceSqm, getString(R.string.sqm)).run {
                    text = getString(R.string.from_format).format(this)
                }
                visible()
            } else gone()
        }

        private fun bindFavorite(item: Building) {
            val isFavorite = getFavoriteState(item.id)
            // Cancelling first stops the previously bound building's flow from overwriting the
            // button after the holder is reused.
            favoriteCollectingJob?.cancel()
            // Collection runs only while the fragment is at least resumed, and pauses when it
            // drops below that state.
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                isFavorite.collect {
                    binding.btnBuildingItemSmallFavorite.setIsFavorite(it)
                }
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<Building>() {

        override fun areItemsTheSame(oldItem: Building, newItem: Building): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Building, newItem: Building): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
