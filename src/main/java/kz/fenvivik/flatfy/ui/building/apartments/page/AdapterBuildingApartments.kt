/*
 * Binds building apartments into grid cards inside a RecyclerView list adapter. Each row is either
 * a unit with a single price or a layout with a price range. Item and favorite-button clicks go to
 * optional listeners, which receive the item at the holder's current position. Each bound holder
 * collects a favorite-state flow from the `isFavorite` lambda in the fragment's lifecycle scope,
 * and cancels that collection whenever the holder is rebound.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceRange
import com.jalvomex.domain.model.price.PriceRange
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemApartmentGridBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * `fragment` is used both as the adapter's lifecycle owner and as the scope for favorite
 * collection; `isFavorite` must return a flow for any apartment id.
 */
class AdapterBuildingApartments(
    private val fragment: BuildingApartmentsPageFragment,
    private val isFavorite: (ApartmentId) -> Flow<Boolean>
) : LifecycleListAdapter<Apartment, AdapterBuildingApartments.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Both listeners are optional; while one is null, its clicks do nothing.
     */
    var onItemClickListener: OnItemClickListener<Apartment>? = null
    var onFavoriteClickListener: OnItemClickListener<Apartment>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemApartmentGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Rows match by `id`; a matched row is rebound only when `equals` reports a change.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Apartment>() {

        override fun areItemsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Inner so that click handlers and favorite binding can reach `getItem`, the listeners and the
     * fragment's scope.
     */
    inner class ViewHolder(
        private val binding: ItemApartmentGridBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the favorite collection for the item currently shown, so a recycled holder can
         * stop it before binding another item.
         */
        private var favoriteCollectingJob: Job? = null

        init {
            binding.root.setOnClickListener {
                // The position is read at click time, not bind time, and is `NO_POSITION` while
                // the holder has no adapter position, so such clicks are dropped.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(
                    getItem(position),
                    position
                )
            }

            binding.btnItemApartmentFavorite.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(
                    getItem(position),
                    position
                )
            }
        }

        /**
         * Any `Apartment` subtype other than these two throws `IllegalStateException`.
         */
        fun bind(item: Apartment) {
            when (item) {
                is UnitApartment -> {
                    bindPricePerAll(item.price)
                    bindArea(item.area)
                    bindImage(item.image)
                    bindFavorite(item)
                }
                is LayoutApartment -> {
                    bindPriceRange(item.priceRange)
                    bindArea(item.area)
                    bindImage(item.image)
                    bindFavorite(item)
                }
                else -> error("Unsupported apartment")
            }

            bindFavorite(item)
        }

        /**
         * A range is shown only when both ends exist; for example, min 100 and max null falls back
         * to the "price to be confirmed" string.
         */
        private fun bindPriceRange(priceRange: PriceRange?) {
            with(binding.tvItemApartmentPrice) {
                text = run {
                    val min = priceRange?.min
                    val max = priceRange?.max
                    // Each end is converted with `exchangeAndFormat` separately before being
                    // joined by `currency.formatPriceRange`.
                    if (min != null && max != null) {
                        currency.formatPriceRange(
                            PriceFormatting.exchangeAndFormat(
                                min
                            ),
                            PriceFormatting.exchangeAndFormat(
                                max
                            )
                        )
                    } else {
                        getString(R.string.price_to_be_confirmed)
                    }
                }
            }
        }

        private fun bindPricePerAll(price: Int?) {
            with(binding.tvItemApartmentPrice) {
                // A null price, or a null result from `exchangeAndFormat`, passes null to
                // `setTextIfNotBlankOrGone`.
                setTextIfNotBlankOrGone(price?.let { priceVal ->
                    PriceFormatting.exchangeAndFormat(priceVal)?.let { currency.formatPrice(it) }
                })
            }
        }

        /**
         * Loads the URL for the `Biggest` size, using the apartment placeholder both while loading
         * and on error; callers ignore the returned `Disposable`.
         */
        private fun bindImage(image: Image): Disposable {
            val imageView: ImageView = binding.ivItemApartment
            val url = image.fit(Image.Size.Biggest)?.url
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .placeholder(R.drawable.placeholder_apartment)
                .error(R.drawable.placeholder_apartment)
                .build()
            return Coil.imageLoader(imageView.context).enqueue(request)
        }

        private fun bindArea(area: Double?) {
            with(binding.tvItemApartmentArea) {
                setTextIfNotBlankOrGone(area?.let {
                    // The area is formatted into the `sqm_format` resource by `formatArea`.
                    getString(R.string.sqm_format).formatArea(it)
                })
            }
        }

        private fun bindFavorite(item: Apartment) {
            // The flow is requested for the new item's id before the previous job is cancelled.
            val favoriteFlow = isFavorite(item.id)

            binding.btnItemApartmentFavorite.apply {
                // Stop observing the previously bound item before observing the new one
                favoriteCollectingJob?.cancel()
                // `launchWhenResumed` suspends collection while the fragment is not resumed, so
                // the button only updates while the screen is in the foreground.
                favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                    favoriteFlow.collect { isFavorite ->
                        setIsFavorite(isFavorite)
                    }
                }
            }
        }
    }
}
