/*
 * Shows a building's apartments as a paged list of cards with price, image, area, unit type and a
 * favorite toggle. Apartments arrive as a submitted list, and DiffCallback matches old and new
 * items by id. Each ViewHolder fills its card by branching on primary- or secondary-market type.
 * Clicks, favorite taps and next-page requests go out through the three listener properties, which
 * the owner sets. The favorite icon starts from FavoriteApartmentsUseCase and is then flipped
 * locally on each tap.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.Disposable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.layout.UnitType
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemMapApartmentBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setFavoriteIcon
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterPullUpApartments(
    fragment: MapBuildingFragment,
    private val favoriteUseCase: FavoriteApartmentsUseCase,
    private val isIdVisibleEnabled: Boolean,
) : LifecycleListAdapter<Apartment, AdapterPullUpApartments.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Each listener is optional, and while it is null the matching event is dropped.
     */
    var onItemClickListener: OnItemClickListener<Apartment>? = null
    var onFavoriteClickListener: OnItemClickListener<Apartment>? = null
    var loadNextListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMapApartmentBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Ask for the next page once the fourth item from the end is bound
        if (position == itemCount - 4) {
            loadNextListener?.invoke()
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<Apartment>() {
        override fun areItemsTheSame(
            oldItem: Apartment,
            newItem: Apartment
        ): Boolean {
            // Items count as the same apartment when their nested id values match, so DiffUtil can
            // animate a changed card in place instead of removing and inserting it.
            return oldItem.id.id == newItem.id.id
        }

        override fun areContentsTheSame(
            oldItem: Apartment,
            newItem: Apartment
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(
        private val binding: ItemMapApartmentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, so it reads bindingAdapterPosition at click
            // time. That returns the item now bound, not the one bound when the holder was
            // created.
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION means the holder is leaving the list or waiting for a layout pass,
                // so there is no item to report.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(position), position)
            }
        }

        fun bind(item: Apartment) {
            when (item) {
                is PrimaryMarketApartment -> bindPrimaryApartment(item)
                is SecondaryMarketApartment -> bindSecondaryApartment(item)
            }

            // The favorite state is bound after the market-specific fields, for every item.
            bindFavorite(item)
        }

        private fun bindPrimaryApartment(apartment: PrimaryMarketApartment) {
            bindPrice(apartment.minPrice)
            bindImage(apartment.image)
            bindAreaAndUnit(apartment.area, apartment.unitType, apartment.id.id)
        }

        private fun bindSecondaryApartment(apartment: SecondaryMarketApartment) {
            bindPrice(apartment.price)
            // Secondary-market apartments show only their first image, and an empty list gives
            // null.
            bindImage(apartment.images.firstOrNull())
            bindAreaAndUnit(apartment.area, apartment.unitType, apartment.id.id)
        }

        private fun bindPrice(price: Int?) = with(binding) {
            // A null, zero or negative price hides the price view rather than showing an empty or
            // zero amount.
            if (price != null && price > 0) {
                tvItemMapApartmentPrice.visible()

                tvItemMapApartmentPrice.text = String.format(
                    tvItemMapApartmentPrice.getString(R.string.price_format),
                    PriceFormatting.formatWithWhitespaceSeparator(price)
                )
            } else {
                tvItemMapApartmentPrice.gone()
            }
        }

        private fun bindImage(image: Image?): Disposable {
            return binding.ivItemMapApartment.load(image?.fit(Image.Size.Smallest)?.url) {
                placeholder(R.drawable.placeholder_apartment)
                error(ColorDrawable(binding.ivItemMapApartment.context.color(R.color.off_white)))
            }
        }

        private fun bindAreaAndUnit(area: Double?, unitType: UnitType?, id: Int) {
            val areaString = if (area != null && area > 0) {
                String.format(binding.tvItemMapApartmentArea.getString(R.string.sqm_format), area)
            } else {
                null
            }

            val unitTypeString = unitType?.name

            // The view is hidden only when both parts are missing, even if the id prefix is
            // enabled.
            if (areaString.isNullOrBlank() && unitTypeString.isNullOrBlank()) {
                binding.tvItemMapApartmentArea.gone()
            } else {
                binding.tvItemMapApartmentArea.visible()

                val idTemplate = when (isIdVisibleEnabled){
                    true -> "[$id] "
                    false -> ""
                }
                // With the id prefix on, id 17, a 54.5 area and a unit type, the text is "[17] ",
                // then the formatted area, ", " and the unit type name.
                binding.tvItemMapApartmentArea.text = idTemplate + listOfNotNull(areaString, unitTypeString).joinToString()
            }
        }

        private fun bindFavorite(item: Apartment) = with(binding) {
            // This is read from the use case on every bind, so a re-bind resets the icon to the
            // stored state.
            var isAddedToFavorite = favoriteUseCase.isApartmentFavorite(item.id)
            btnItemMapApartmentFavorite.isEnabled = true
            btnItemMapApartmentFavorite.setFavoriteIcon(isAddedToFavorite)
            // The listener is replaced on each bind, so it always captures the item currently
            // shown. The icon flips before the callback runs, without waiting for any result.
            btnItemMapApartmentFavorite.setOnClickListener {
                isAddedToFavorite = !isAddedToFavorite

                btnItemMapApartmentFavorite.setFavoriteIcon(isAddedToFavorite)
                onFavoriteClickListener?.onItemClick(item, bindingAdapterPosition)
            }
        }
    }
}
