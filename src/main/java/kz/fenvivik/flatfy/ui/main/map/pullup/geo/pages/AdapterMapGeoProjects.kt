/*
 * Shows a paged list of buildings, each row with a cover image, title, "from" price per square
 * metre, first developer, favourite state and a user-realty badge. Rows are diffed by
 * DiffCallback, which LifecycleListAdapter receives. Favourite and user-realty states come from
 * caller-supplied flows. Each is collected in the fragment's lifecycleScope once resumed, and only
 * its first value is used. Row and favourite clicks, and requests for the next page, go to
 * optional listeners set after construction. Coil requests are disposed when a row is recycled.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.util.CoilUtils
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.currency.formatPricePerSqM
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemMapPullupBuildingBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.colorPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterMapGeoProjects(
    private val fragment: MapGeoProjectsFragment,
    private val getFavoriteState: (buildingId: Int) -> Flow<Boolean>,
    private val getUserRealtyState: (buildingId: Int) -> Flow<Boolean>,
    private val textWithOptionalId: (text: String, id: Int) -> String
) : LifecycleListAdapter<Building, AdapterMapGeoProjects.ViewHolder>(
    fragment = fragment,
    diffCallback = DiffCallback()
) {
    var loadNextListener: (() -> Unit)? = null

    var onFavoriteClickListener: OnItemClickListener<Building>? = null

    var onItemClickListener: OnItemClickListener<Building>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(ItemMapPullupBuildingBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Request the next page when the list is close to its end
        if (itemCount > 4 && position == itemCount - 2) {
            // With 10 items this fires when position 8 is bound, and lists of four or fewer items
            // never fire it. It fires again whenever that row is rebound, so the listener may be
            // called more than once.
            loadNextListener?.invoke()
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Disposing cancels any pending Coil request, so an image loaded late cannot land in a row
        // that was reused for another building.
        CoilUtils.dispose(holder.binding.ivItemGeoBuilding)
    }

    private class DiffCallback : DiffUtil.ItemCallback<Building>() {
        override fun areItemsTheSame(
            oldItem: Building,
            newItem: Building
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Building,
            newItem: Building
        ): Boolean = oldItem == newItem
    }

    inner class ViewHolder(
        val binding: ItemMapPullupBuildingBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is NO_POSITION while the row is being removed or is not yet laid out,
            // so such clicks are ignored. getItem reads the item currently at that position, not
            // the one captured at bind time.
            binding.root.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClickListener?.onItemClick(getItem(it), it) } }
            binding.btnItemGeoBuildingFavorite.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onFavoriteClickListener?.onItemClick(getItem(it), it) } }
        }

        /**
         * Kept per holder so a rebind can cancel the previous building's collection before it
         * writes a stale state into this reused view.
         */
        private var favoriteCollectingJob: Job? = null

        fun bind(item: Building) {
            binding.ivItemGeoBuilding.load(
                item.images.firstOrNull()
                    ?.fit(Image.Size.Medium)
                    ?.url
            ) {
                error(R.drawable.placeholder_building)
                placeholder(binding.ivItemGeoBuilding.colorPlaceholder())
            }
            binding.tvItemGeoBuildingTitle.text = textWithOptionalId(item.actualName, item.id)
            bindPrice(item)
            bindDeveloper(item)
            bindFavorite(item)
            bindUserRealty(item)
        }

        private fun bindPrice(item: Building) {
            val subtitle = binding.tvItemGeoBuildingSubtitle
            // A null or non-positive price gives an empty string, which hides the subtitle.
            val priceText = item.minPriceSqm?.let { price ->
                if (price > 0) {
                    val convertedPrice = PriceFormatting.exchangeAndFormat(price)
                    val priceString = currency.formatPricePerSqM(
                        price = convertedPrice,
                        squareMeterSymbol = subtitle.getString(R.string.sqm)
                    )
                    subtitle.getString(R.string.from_format).format(priceString)
                } else {
                    ""
                }
            } ?: ""
            subtitle.setTextIfNotBlankOrGone(priceText)
        }

        private fun bindDeveloper(item: Building) {
            // An empty string is used when the building lists no developers.
            binding.tvItemGeoBuildingDeveloper.text = item.developers.firstOrNull()?.name ?: ""
        }

        private fun bindFavorite(item: Building) {
            val favoriteState = getFavoriteState(item.id)
            favoriteCollectingJob?.cancel()
            // launchWhenResumed suspends the collection while the fragment is not resumed.
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                favoriteState.collect {
                    binding.btnItemGeoBuildingFavorite.setIsFavorite(it)
                    // Only the first emitted value is needed
                    cancel()
                }
            }
        }

        private fun bindUserRealty(item: Building) {
            val userRealtyState = getUserRealtyState(item.id)
            // The collection stays suspended until the fragment is resumed, then sets the badge
            // from the first emitted value.
            fragment.lifecycleScope.launchWhenResumed {
                userRealtyState.collect {
                    binding.btnItemGeoBuildingUserRealty.isVisible = it
                    // Only the first emitted value is needed
                    cancel()
                }
            }
        }
    }
}
