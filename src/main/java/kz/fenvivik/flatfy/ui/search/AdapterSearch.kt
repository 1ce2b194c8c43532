/*
 * Binds three kinds of search result into one row layout, switching between the picture and the
 * pin icon. Building rows, and geo rows without a description, start a coroutine in the lifecycle
 * owner's scope that keeps the favorite mark and the place line up to date from the constructor's
 * flows. That job belongs to the holder and is cancelled, along with the image request, whenever
 * the holder is rebound or recycled. Clicks read the item for the current position at tap time.
 */
package kz.fenvivik.flatfy.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.search.DeveloperSearchResult
import com.jalvomex.domain.model.search.GeoSearchResult
import com.jalvomex.sdk.repository.SearchResultData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemSearchBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.loadCoil

/**
 * Rows of search results: buildings with their picture, place and favorite mark, developers with
 * their logo, and geo objects with a pin and the place they belong to.
 */
open class AdapterSearch(
    private val lifecycleOwner: LifecycleOwner,
    private val getIsFavorite: (Int) -> Flow<Boolean>,
    private val getSubtitle: (Int) -> Flow<String?>,
) : ListAdapter<SearchResultData, AdapterSearch.ViewHolder>(DiffCallback()) {

    private var onItemClickListener: OnItemClickListener<SearchResultData>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<SearchResultData>) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return with(binding) {
            ViewHolder(root, ivItemSearch, ivItemSearchFavorite, ivItemSearchIcon, tvItemSearchTitle, tvItemSearchSubtitle)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Stops the row's collections and image load, so a reused view gets no updates for its old
     * item.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    private class DiffCallback : DiffUtil.ItemCallback<SearchResultData>() {
        /**
         * Rows are the same when their results are equal. A change in any other field of
         * SearchResultData counts as a content change.
         */
        override fun areItemsTheSame(oldItem: SearchResultData, newItem: SearchResultData): Boolean =
            oldItem.result == newItem.result

        override fun areContentsTheSame(oldItem: SearchResultData, newItem: SearchResultData): Boolean =
            oldItem == newItem
    }

    inner class ViewHolder(
        root: View,
        private val ivImage: ImageView,
        private val ivFavorite: ImageView,
        private val ivIcon: ImageView,
        private val tvTitle: TextView,
        private val tvSubtitle: TextView,
    ) : RecyclerView.ViewHolder(root) {

        /**
         * At most one job per holder. It is the parent of the favorite child coroutine, so
         * cancelling it stops both collections.
         */
        private var collectJob: Job? = null

        init {
            root.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }

        fun bind(item: SearchResultData) {
            // A rebind first cancels the previous item's collections and image, so a late emission
            // cannot write into this row.
            recycle()
            // Hidden until the favorite flow emits true. Developer rows and geo rows never show
            // it.
            ivFavorite.isVisible = false
            when (val result = item.result) {
                is BuildingSearchResult -> {
                    tvTitle.text = result.name
                    bindImage(result.image?.fit(Image.Size.Smallest)?.url, R.drawable.placeholder_building)
                    // The address is shown at once. While a geo object id exists, the line stays
                    // visible even if the address is blank, waiting for the place.
                    bindSubtitle(result.address, result.geoObjectId)
                    collectJob = lifecycleOwner.lifecycleScope.launch {
                        // The favorite collection runs in a child coroutine, so the place
                        // collection below runs at the same time in the parent.
                        launch { getIsFavorite(result.id).collect { ivFavorite.isVisible = it } }
                        result.geoObjectId?.let { id ->
                            getSubtitle(id).collect { place ->
                                tvSubtitle.text = listOfNotNull(place, result.address).joinToString(", ")
                                tvSubtitle.isVisible = tvSubtitle.text.isNotBlank()
                            }
                        }
                    }
                }
                is DeveloperSearchResult -> {
                    tvTitle.text = result.name
                    bindImage(result.imageUrl, R.drawable.placeholder_building)
                    // Developers have no subtitle, so the line is hidden.
                    bindSubtitle(null, null)
                }
                is GeoSearchResult -> {
                    tvTitle.text = result.name
                    // Geo rows show a pin instead of a picture. bindImage is not called here, so
                    // the swap is done by hand.
                    ivImage.isVisible = false
                    ivIcon.isVisible = true
                    ivIcon.setImageResource(R.drawable.ic_location_pin)
                    bindSubtitle(result.geoDescription, result.parentId)
                    val parentId = result.parentId
                    // The parent's place is fetched only when there is no description; with a
                    // description the row is already complete.
                    if (result.geoDescription == null && parentId != null) {
                        collectJob = lifecycleOwner.lifecycleScope.launch {
                            // The id passed is null, so the line hides if the place is null or
                            // blank.
                            getSubtitle(parentId).collect { place -> bindSubtitle(place, null) }
                        }
                    }
                }
            }
        }

        private fun bindImage(url: String?, placeholder: Int) {
            // Swaps back from the pin to the picture, since the holder may have shown a geo row
            // before.
            ivIcon.isVisible = false
            ivImage.isVisible = true
            // The same drawable is shown while loading and when the load fails.
            ivImage.loadCoil(url) {
                placeholder(placeholder)
                error(placeholder)
            }
        }

        private fun bindSubtitle(text: String?, placeId: Int?) {
            tvSubtitle.text = text
            // A row whose place is still loading keeps the line, so the row does not jump.
            tvSubtitle.isVisible = !text.isNullOrBlank() || placeId != null
        }

        fun recycle() {
            collectJob?.cancel()
            collectJob = null
            // Cancels any pending image request for this view.
            ivImage.dispose()
        }
    }
}
