/*
 * Shows a list of apartments as cards with image, price, area and a favorite button, backed by a
 * lifecycle-aware list adapter that diffs submitted lists with DiffCallback. Each ViewHolder wires
 * its root click once when created and refills every view in bind, which runs the image, price,
 * area and favorite binders in turn. Item taps and favorite taps go out through two nullable
 * listeners set by the owner. Favorite state comes from the favorites use case on each bind and is
 * then toggled locally on tap.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemApartmentBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setFavoriteIcon
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterMoreApartments(
    fragment: BaseFragment,
    private val favoriteUseCase: FavoriteApartmentsUseCase,
    private val isIdVisibleEnabled: Boolean
) : LifecycleListAdapter<Apartment, AdapterMoreApartments.ViewHolder>(
    fragment,
    DiffCallback()
) {

    /**
     * Receives the item and its position after the button icon has already flipped; only
     * primary-market items can fire it.
     */
    var onFavoriteClickListener: OnItemClickListener<Apartment>? = null

    /**
     * Called on row taps; while null, taps are ignored.
     */
    var onItemClickListener: OnItemClickListener<Apartment>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemApartmentBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Rows match by id; contents use full equality, so any changed field rebinds the row.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Apartment>() {
        override fun areItemsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(
        private val binding: ItemApartmentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // A holder being removed or not yet laid out reports NO_POSITION, and getItem
                // would fail on it, so such clicks are dropped; otherwise the item is looked up at
                // click time.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }

        fun bind(item: Apartment) {
            bindImage(item)
            bindPrice(item)
            bindSqm(item)
            bindFavorite(item)
        }

        private fun bindPrice(item: Apartment) = with(binding.tvItemApartmentPrice) {
            // The when needs no else, so these two subtypes cover every Apartment; primary items
            // show their minimum price.
            val price = when (item) {
                is PrimaryMarketApartment -> item.minPrice
                is SecondaryMarketApartment -> item.price
            }

            val formattedText = buildString {
                // With ids shown, an apartment whose id value is 42 gets the prefix "[42] " before
                // the price text.
                if (isIdVisibleEnabled) {
                    append("[${item.id.id}]")
                    append(" ")
                }

                // A null, zero or negative price gets the to-be-confirmed text instead of a
                // formatted amount.
                if (price != null && price > 0) {
                    visible()
                    val priceString = PriceFormatting.formatWithWhitespaceSeparator(price)
                    val priceFormatted = String.format(getString(R.string.price_format), priceString)
                    append(priceFormatted)
                } else {
                    append(getString(R.string.price_to_be_confirmed))
                }
            }

            text = formattedText
        }

        private fun bindImage(item: Apartment) = with(binding.ivItemApartment) {
            // Primary items have one image and secondary items use the first of their list; a
            // missing image gives a null URL, and the image is requested at its smallest size.
            val imageUrl = when (item) {
                is PrimaryMarketApartment -> item.image
                is SecondaryMarketApartment -> item.images.firstOrNull()
            }?.fit(Image.Size.Smallest)?.url

            // The same placeholder drawable shows while loading and on error.
            load(imageUrl) {
                placeholder(R.drawable.placeholder_apartment)
                error(R.drawable.placeholder_apartment)
            }
        }

        private fun bindSqm(item: Apartment) = with(binding.tvItemApartmentArea) {
            val sqm = when (item) {
                is PrimaryMarketApartment -> item.area
                is SecondaryMarketApartment -> item.area
            }

            when {
                // A null, zero or negative area hides the view; an area of 54.5 is formatted into
                // the sqm_format string.
                sqm != null && sqm > 0.0 -> {
                    visible()
                    text = String.format(getString(R.string.sqm_format), sqm)
                }

                else -> {
                    gone()
                }
            }
        }

        private fun bindFavorite(item: Apartment) = with(binding.btnItemApartmentFavorite) {
            when (item.type) {
                ApartmentType.SECONDARY_MARKET -> {
                    gone()
                    // Secondary market apartments get no favorite handling
                    return@with
                }
                ApartmentType.PRIMARY_MARKET -> visible()
            }

            // Read fresh on every bind so a recycled holder does not keep the previous item's
            // state; later taps flip only this local copy.
            var isAddedToFavorite = favoriteUseCase.isApartmentFavorite(item.id)

            isEnabled = true
            setFavoriteIcon(isAddedToFavorite)
            // The listener captures the item from this bind, while the position is read when the
            // click happens.
            setOnClickListener {
                isAddedToFavorite = !isAddedToFavorite
                setFavoriteIcon(isAddedToFavorite)
                onFavoriteClickListener?.onItemClick(item, bindingAdapterPosition)
            }
        }
    }
}
