/*
 * Renders a paged list of apartments as large cards, filling price, unit type and area, building
 * name, address, main image and a favorite button from either a primary-market or a
 * secondary-market apartment. Rows come from the list adapter's diffing, which matches items by
 * their nested id value and redraws a row when the whole objects differ. Binding the
 * second-to-last row calls loadNextListener so the owner can append a page. For primary-market
 * rows, favorite state is collected on the main dispatcher in one scope owned by the adapter: each
 * holder cancels its own collector on rebind, recycling disposes the image request, and
 * onDestroyed cancels the whole scope.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.dispose
import coil.load

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemApartmentBigBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setFavoriteIcon
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterApartmentsBig(
    fragment: BaseFragment,
    private var favoriteUseCase: FavoriteApartmentsUseCase,
    private val isIdVisibleEnabled: Boolean
) : LifecycleListAdapter<Apartment, AdapterApartmentsBig.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Shared by every holder's favorite collector; once cancelled in onDestroyed, any later launch
     * in it starts already cancelled.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    var onItemClickListener: OnItemClickListener<Apartment>? = null
    var onFavoriteClickListener: OnItemClickListener<Apartment>? = null
    /**
     * Called from onBindViewHolder, so it can fire again whenever that row is rebound, for example
     * after scrolling back, and the owner may receive repeated calls.
     */
    var loadNextListener: (() -> Unit)? = null

    private class DiffCallback : DiffUtil.ItemCallback<Apartment>() {

        override fun areItemsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            // Two instances with the same inner id are treated as the same row even if other
            // fields changed; areContentsTheSame then decides whether it is rebound.
            return oldItem.id.id == newItem.id.id
        }

        override fun areContentsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            // Relies on Apartment's equals, so any difference it reports rebinds the row.
            return oldItem == newItem
        }
    }

    /**
     * Inner so it can reach getItem, the listeners, mainScope and isIdVisibleEnabled of the
     * adapter.
     */
    inner class ViewHolder(
        val binding: ItemApartmentBigBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var favoriteCollectingJob: Job? = null

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or not yet laid out,
                // and getItem would be out of range with it.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.let { listener ->
                    val item = getItem(bindingAdapterPosition)
                    listener.onItemClick(item, bindingAdapterPosition)
                }
            }
        }

        fun bind(item: Apartment) {
            bindPrice(item)
            bindUnitType(item)
            bindBuildingName(item)
            bindAddress(item)
            bindImages(item)
            bindFavorite(item)
        }

        /**
         * Example: price 25000000, id 17 and ids shown gives "[17] " followed by
         * price_variant_format filled with PriceFormatting's text for 25000000.
         */
        private fun bindPrice(item: Apartment) = with(binding.tvApartmentBigPrice) {
            // With no else branch this when compiles only while these two subtypes cover
            // Apartment, so a new subtype must be added to every such when in this class.
            val apartmentPrice = when (item) {
                is PrimaryMarketApartment -> item.minPrice
                is SecondaryMarketApartment -> item.price
            }

            val priceFormat = getString(R.string.price_variant_format)

            // A zero or negative price is handled like a missing one.
            if (apartmentPrice != null && apartmentPrice > 0) {
                visible()

                val priceText = PriceFormatting.formatWithWhitespaceSeparator(apartmentPrice)
                text = buildString {
                    if (isIdVisibleEnabled) {
                        append("[${item.id.id}]")
                        append(" ")
                    }
                    append(priceFormat.format(priceText))
                }

                return@with
            }

            if (item is PrimaryMarketApartment) {
                // Only the first house variant is read; with no variants, no house or no status
                // the text falls back to the to-be-confirmed string.
                val status = item.houseVariants.firstOrNull()?.house?.constructionStatus
                    ?: ConstructionStatus.UNKNOWN

                visible()
                text = buildString {
                    if (isIdVisibleEnabled) {
                        append("[${item.id.id}]")
                        append(" ")
                    }

                    append(
                        getString(
                            when (status) {
                                ConstructionStatus.UNKNOWN -> R.string.price_to_be_confirmed
                                else -> status.toTitle()
                            }
                        )
                    )
                }
            } else {
                gone()
            }
        }

        private fun bindAddress(item: Apartment) = with(binding.tvApartmentBigAddress) {
            val address = when (item) {
                is PrimaryMarketApartment -> item.building.address
                is SecondaryMarketApartment -> item.address
            }
            if (address.isNullOrBlank()) {
                gone()
            } else {
                visible()
                text = address
            }
        }

        private fun bindUnitType(item: Apartment) = with(binding.tvApartmentBigUnitTypeAndArea) {
            val unitType = when (item) {
                is PrimaryMarketApartment -> item.unitType
                is SecondaryMarketApartment -> item.unitType
            }
            val area = when (item) {
                is PrimaryMarketApartment -> item.area
                is SecondaryMarketApartment -> item.area
            }

            // && binds tighter than ||, so a known unit type shows the line even with a null or
            // zero area; a missing part is left out of the line.
            if (unitType != null || area != null && area > 0) {
                visible()
                // Parts are joined with ", "; with a known unit type and area 0, the zero area is
                // still appended, because only null parts are dropped here.
                text = listOfNotNull(
                    unitType?.name,
                    area?.let { getString(R.string.sqm_format).format(it) }
                ).joinToString()
            } else {
                gone()
            }
        }

        private fun bindBuildingName(item: Apartment) = with(binding.tvApartmentBigBuildingName) {
            val building = when (item) {
                is PrimaryMarketApartment -> item.building
                is SecondaryMarketApartment -> item.building
            }

            // Either subtype may lack a building, and then the line is hidden.
            val buildingName = building?.actualName

            if (buildingName.isNullOrBlank()) {
                gone()
            } else {
                visible()
                text = buildString {
                    if (isIdVisibleEnabled) {
                        append("[${building?.id}]")
                        append(" ")
                    }
                    append(buildingName)
                }
            }
        }

        private fun bindImages(item: Apartment) {
            val image = when (item) {
                is PrimaryMarketApartment -> item.image
                is SecondaryMarketApartment -> item.images.firstOrNull()
            }

            // Null when the primary apartment has no image or the secondary one has an empty list.
            val mainImage = image?.fit(Image.Size.Medium)?.url

            binding.ivApartmentBigMain.load(mainImage) {
                placeholder(R.drawable.placeholder_apartment)
            }
        }

        private fun bindFavorite(item: Apartment) {
            // The previous item's collector is cancelled on every rebind, so it no longer sets this
            // holder's button.
            favoriteCollectingJob?.cancel()
            // This switches on the type field rather than the subtype. Secondary rows hide the
            // button and return after the cancel above, so no collector stays attached to them.
            when (item.type) {
                ApartmentType.SECONDARY_MARKET -> {
                    binding.btnBuildingItemFavorite.gone()
                    return
                }
                ApartmentType.PRIMARY_MARKET -> binding.btnBuildingItemFavorite.visible()
            }

            // A fresh state flow is requested on every bind of a primary-market row.
            val state = favoriteUseCase.getFavoriteApartmentState(apartmentId = item.id)

            binding.btnBuildingItemFavorite.isEnabled = true

            // One collector per holder, in the adapter-wide scope; the scope is cancelled in
            // onDestroyed.
            favoriteCollectingJob = mainScope.launch {
                state.collect { state -> binding.btnBuildingItemFavorite.setFavoriteIcon(state) }
            }

            // The item is the one captured at bind time, while the position is read when the click
            // happens.
            binding.btnBuildingItemFavorite.setOnClickListener {
                onFavoriteClickListener?.onItemClick(item, bindingAdapterPosition)
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemApartmentBigBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * With 20 items the load-next call fires when position 18 is bound; with a single item the
     * target is -1, so it never fires.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
        // Request the next page when the second-to-last item is bound
        if (position == itemCount - 2) loadNextListener?.invoke()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Cancels an in-flight image request so a late result doesn't land in a reused view; the
        // favorite collector is left running until the next bind or onDestroyed.
        holder.binding.ivApartmentBigMain.dispose()
    }

    override fun onDestroyed() {
        super.onDestroyed()
        // Stops every holder's favorite collector at once; a cancelled scope cannot be restarted.
        mainScope.cancel()
    }
}
