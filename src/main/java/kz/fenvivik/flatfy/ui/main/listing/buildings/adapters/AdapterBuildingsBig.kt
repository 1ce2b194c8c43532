/*
 * Shows buildings as large cards, each with an image pager, title, address, price, developers and
 * favorite and user-realty markers, and can add a delayed loading row at the end of the list.
 * Binding the second-to-last row of a list with more than four rows calls addLoading and then
 * loadNextListener. After one second, addLoading appends a copy of a random building with a
 * placeholder id, and getItemViewType renders it as the loading row. Callers deliver the next page
 * through updateList, which cancels the pending job and clears the flag. If they don't, the job
 * restores the earlier list after fifteen seconds.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.currency.formatPricePerSqM
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemBuildingBigBinding
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LoadingState
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.disableNestedScrolling
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * getFavoriteState and getUserRealtyContainsState each take a building id and return a flow the
 * card collects while the fragment is resumed. textWithOptionalId builds the title from the
 * building's name and id.
 */
class AdapterBuildingsBig(
    private val fragment: BaseFragment,
    private val getFavoriteState: (Int) -> Flow<Boolean>,
    private val getUserRealtyContainsState: (Int) -> Flow<Boolean>,
    private val textWithOptionalId: (String, Int) -> String,
) : LifecycleListAdapter<Building, RecyclerView.ViewHolder>(fragment, DiffCallback()) {

    companion object {
        private const val ITEM_VIEW = 0
        private const val LOADING_VIEW = 1
        private const val LOADING_FALLBACK_TIMEOUT = 1_000L

        /**
         * Gives the appended loading row its own id, so DiffUtil treats it as an inserted row
         * rather than a change to the building it was copied from.
         */
        private const val FAKE_ID_FOR_LOADING = -1
    }

    var onFavoriteClickListener: OnItemClickListener<Building>? = null
    var onItemClickListener: OnItemClickListener<Building>? = null
    var loadNextListener: (() -> Unit)? = null

    /**
     * The delayed loading job runs here on the main dispatcher, so its submitList calls happen on
     * the main thread.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var delayedLoadingJob: Job? = null
    /**
     * True while the list ends with the placeholder building, which tells getItemViewType to draw
     * the last position as the loading row.
     */
    private var isLoadingAdded = false

    /**
     * For example, 10 buildings plus the placeholder give itemCount 11, so position 10 is
     * LOADING_VIEW and positions 0 to 9 are ITEM_VIEW.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && isLoadingAdded) LOADING_VIEW else ITEM_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW -> {
                val binding = ItemBuildingBigBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolder(binding)
            }

            LOADING_VIEW -> {
                val lottie = LottieAnimationView(
                    parent.context, null, R.attr.lottieLoading
                ).apply {
                    // The loading row spans the full width and is a fixed 24 dp tall, converted to
                    // pixels.
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        24.toPx()
                    )
                }

                ViewHolderLoading(lottie)
            }

            else -> throw IllegalArgumentException("Unsupported viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has no data to bind, so only item rows reach ViewHolder.bind.
        if (getItemViewType(position) == ITEM_VIEW) {
            holder as ViewHolder
            holder.bind(getItem(position))
        }
        // With 20 rows, binding position 18 starts loading the next page. Once the loading row is
        // present, itemCount - 2 is the last real building. Every bind of that position triggers
        // this again.
        if (itemCount > 4 && position == itemCount - 2) {
            addLoading()
            loadNextListener?.invoke()
        }
    }

    private fun addLoading() {
        // Cancelling first means a repeated trigger restarts the one-second wait. While the
        // loading row is shown, it cancels the fifteen-second fallback instead, so the row then
        // stays until updateList runs.
        delayedLoadingJob?.cancel()
        if (isLoadingAdded) {
            return
        }
        delayedLoadingJob = uiScope.launch {
            // add loading view only if loading takes more than {LOADING_FALLBACK_TIMEOUT}
            delay(LOADING_FALLBACK_TIMEOUT)
            isLoadingAdded = true
            // The list is captured before the placeholder is appended, so the fallback restores
            // the list without it.
            val existingList = currentList
            submitList(ArrayList(currentList).apply {
                // The placeholder is a real building with only its id changed, which keeps the
                // list typed as Building.
                val itemToDuplicate = this.random()
                add(
                    itemToDuplicate.copy(id = FAKE_ID_FOR_LOADING)
                )
            })
            // If no new page has arrived through updateList by now, the earlier list is restored
            // and the loading row disappears.
            delay(15_000) // 15 seconds fallback to hide loading view
            updateList(existingList)
        }
    }

    fun updateList(newList: List<Building>) {
        // Cancelling the job stops both a pending insertion of the loading row and the later
        // fallback restore, so neither can overwrite newList.
        delayedLoadingJob?.cancel()
        isLoadingAdded = false
        submitList(newList)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ViewHolder) {
            // Text may have been switched to white after the images loaded, so a recycled holder
            // returns to the default color before it is reused.
            holder.setDefaultTextColor()
        }
    }

    /**
     * Rows match by id, and a matched row is redrawn only when the two buildings are not equal.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Building>() {
        override fun areItemsTheSame(oldItem: Building, newItem: Building): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Building, newItem: Building): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(val binding: ItemBuildingBigBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var favoriteCollectingJob: Job? = null
        private var userRealtyCollectingJob: Job? = null
        private var tabMediator: TabLayoutMediator? = null

        init {
            // The listeners are set once per holder and look up the building at click time. A
            // click is ignored when the holder no longer has an adapter position.
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(position), position)
            }
            binding.btnBuildingItemFavorite.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(getItem(position), position)
            }
        }

        fun bind(item: Building) = with(binding) {
            bindImagesPager(item)
            // The title text comes from textWithOptionalId, using the building's name and id.
            tvBuildingItemTitle.text = textWithOptionalId(item.actualName, item.id)
            bindAddress(item)
            bindFavorite(item)
            bindPrice(item)
            bindUserRealty(item)
            // Developer names are joined with commas. With no developers, the line is hidden.
            if (item.developers.isEmpty()) {
                tvBuildingItemDeveloper.gone()
            } else {
                tvBuildingItemDeveloper.visible()
                tvBuildingItemDeveloper.text = item.developers.joinToString { it.name }
            }
        }

        private fun bindPrice(item: Building): Unit = with(binding) {
            val minPriceSqm = item.minPriceSqm
            // A null or zero minimum price gives an empty string, and setTextIfNotBlankOrGone then
            // hides the price view.
            val price = if (minPriceSqm != null && minPriceSqm > 0) {
                tvBuildingItemPrice.visible()
                val price = currency.formatPricePerSqM(
                    PriceFormatting.exchangeAndFormat(minPriceSqm),
                    tvBuildingItemPrice.getString(R.string.sqm)
                )
                String.format(
                    tvBuildingItemPrice.getString(R.string.from_format), price
                )
            } else ""
            tvBuildingItemPrice.setTextIfNotBlankOrGone(price)
        }

        private fun bindAddress(item: Building): Unit = with(binding) {
            val address = item.address
            if (address.isNullOrBlank()) {
                tvBuildingItemAddress.gone()
            } else {
                tvBuildingItemAddress.visible()
                tvBuildingItemAddress.text = address
            }
        }

        /**
         * A new image adapter is created on every bind. Once the images finish loading, title and
         * address turn white to stay readable over the image.
         */
        private fun bindImagesPager(item: Building): Unit = with(binding) {
            pagerBuildingItemRenders.adapter =
                AdapterPagerImages(isHorizontal = true) { loadingState ->
                    if (loadingState is LoadingState.Completed) {
                        setWhiteTextColor()
                    }
                }.apply {
                    // A tap on the pager forwards to the outer item listener with this holder's
                    // current building and position.
                    onItemClickListener = OnItemClickListener { _, _ ->
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@OnItemClickListener
                        this@AdapterBuildingsBig.onItemClickListener?.onItemClick(
                            this@AdapterBuildingsBig.getItem(bindingAdapterPosition),
                            bindingAdapterPosition
                        )
                    }
                    // Only images that have a Biggest-size fit are shown, at most 15 of them.
                    submitList(
                        item.images.filter { it.fit(Image.Size.Biggest) != null }.take(15)
                    )
                }
            pagerBuildingItemRenders.disableNestedScrolling()
            pagerBuildingItemRenders.offscreenPageLimit = 1
            // The previous mediator is detached first, so the indicator does not stay linked to
            // the pager of an earlier bind.
            tabMediator?.detach()
            tabMediator = null
            if (item.images.size > 1) {
                tabLinesIndicator.visible()
                tabMediator = TabLayoutMediator(tabLinesIndicator, pagerBuildingItemRenders) { _, _ -> }
                    .also { it.attach() }
            } else {
                tabLinesIndicator.gone()
            }
        }

        fun setDefaultTextColor() = with(binding) {
            tvBuildingItemTitle.setTextColor(root.colorStateList(R.color.text_graphite_tint))
            tvBuildingItemAddress.setTextColor(root.colorStateList(R.color.text_graphite_tint))
        }

        fun setWhiteTextColor() = with(binding) {
            tvBuildingItemTitle.setTextColor(root.colorStateList(R.color.text_white_tint))
            tvBuildingItemAddress.setTextColor(root.colorStateList(R.color.text_white_tint))
        }

        private fun bindFavorite(item: Building): Unit = with(binding) {
            btnBuildingItemFavorite.run {
                val flow = getFavoriteState(item.id)
                // Cancelling the previous collection keeps a recycled holder from receiving the
                // favorite state of the building it showed before.
                favoriteCollectingJob?.cancel()
                // launchWhenResumed suspends collecting while the fragment is not resumed.
                favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                    flow.collect { setIsFavorite(it) }
                }
            }
        }

        private fun bindUserRealty(item: Building): Unit = with(binding) {
            btnBuildingItemUserRealty.run {
                val flow = getUserRealtyContainsState(item.id)
                userRealtyCollectingJob?.cancel()
                // Like the favorite state, this collection is restarted on each bind and paused
                // while the fragment is not resumed.
                userRealtyCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                    flow.collect { exists ->
                        visibility = when (exists) {
                            true -> View.VISIBLE
                            false -> View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds only the Lottie view; onBindViewHolder binds no data to it.
     */
    inner class ViewHolderLoading(lottieAnimationView: LottieAnimationView) :
        RecyclerView.ViewHolder(lottieAnimationView)
}
