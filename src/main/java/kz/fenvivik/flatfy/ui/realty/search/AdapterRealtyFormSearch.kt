/*
 * Renders geocoding autocomplete results as list rows for the realty search fragment and reports
 * taps to a listener. The adapter inflates one row layout for every item. Each ViewHolder branches
 * on the result's subtype: an address shows a pin and one title line, and a building shows a logo
 * loaded with Coil, a title and an optional address subtitle. Click handling is set up once per
 * holder and looks up the item in the current list at tap time.
 */
package kz.fenvivik.flatfy.ui.realty.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import kz.fenvivik.flatfy.databinding.ItemRealtyFormSearchBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible

class AdapterRealtyFormSearch(
    fragment: RealtyFormSearchFragment
) : LifecycleListAdapter<GeocodingAutocompleteResult, AdapterRealtyFormSearch.ViewHolder>(
    fragment,
    DiffCallback()
) {

    /**
     * Read when a tap happens rather than captured, so it can be set or replaced after holders
     * exist; while it is null, taps do nothing.
     */
    var onItemClickListener: OnItemClickListener<GeocodingAutocompleteResult>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemRealtyFormSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Both checks return false, so DiffUtil treats every item of a submitted list as new and
     * rebinds each visible row instead of matching rows between lists.
     */
    private class DiffCallback : DiffUtil.ItemCallback<GeocodingAutocompleteResult>() {
        override fun areItemsTheSame(
            oldItem: GeocodingAutocompleteResult,
            newItem: GeocodingAutocompleteResult
        ): Boolean = false

        override fun areContentsTheSame(
            oldItem: GeocodingAutocompleteResult,
            newItem: GeocodingAutocompleteResult
        ): Boolean = false
    }

    inner class ViewHolder(
        private val binding: ItemRealtyFormSearchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.apply {
                // The listener is set once per holder and reads the position at click time, so a
                // recycled holder reports its current item. Clicks are ignored while the holder
                // has no adapter position.
                root.setOnClickListener {
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClickListener?.onItemClick(getItem(position), position)
                }
            }
        }

        /**
         * Every branch sets the visibility of the pin, logo and subtitle itself, because a
         * recycled holder keeps whatever the previous item left there.
         */
        fun bind(item: GeocodingAutocompleteResult) {
            when (item) {
                is GeocodingAutocompleteResult.Building -> bindBuilding(item)
                is GeocodingAutocompleteResult.Address -> bindAddress(item)
            }
        }

        private fun bindAddress(item: GeocodingAutocompleteResult.Address) {
            binding.apply {
                tvItemRealtyFormSearchSubtitle.gone()
                tvItemRealtyFormSearchTitle.text = item.data.address
                ivItemRealtyFormSearch.gone()
                ivItemRealtyFormSearchPin.visible()
            }
        }

        /**
         * The logo uses the smallest image size; when the building has no image, logoUrl is null
         * and that null becomes the request's data.
         */
        private fun bindBuilding(item: GeocodingAutocompleteResult.Building) {
            binding.apply {
                ivItemRealtyFormSearchPin.gone()
                val logoUrl = item.data.image?.fit(Image.Size.Smallest)?.url

                with(ivItemRealtyFormSearch) {
                    Coil.imageLoader(context)
                        .enqueue(
                            ImageRequest.Builder(context)
                                .data(logoUrl)
                                .target(this)
                                .build()
                        )
                    visible()
                }

                val title = item.data.actualName
                val subtitle = item.data.address

                tvItemRealtyFormSearchTitle.text = title
                // Subtitle is only shown when it adds information beyond the title
                tvItemRealtyFormSearchSubtitle.isVisible = (title != subtitle)
                tvItemRealtyFormSearchSubtitle.text = subtitle
            }
        }
    }
}
