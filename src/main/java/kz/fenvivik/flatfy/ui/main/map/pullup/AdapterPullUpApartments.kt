/*
 * Displays apartments in a map pull-up list with three layouts: a detailed card when the list
 * holds exactly one item, a compact card per item otherwise, and a "show more" card for any item
 * whose numeric id is -1. Binding branches on the apartment subtype to choose price formatting,
 * images, subtitles and favorite handling. Images load through Coil. Favorite state is read by
 * collecting a Flow in the fragment's lifecycle scope, and each holder cancels its previous
 * collection before starting a new one. Click listeners look up the item at click time and pass it
 * to the public listener properties, and binding the fourth-from-last position requests the next
 * page.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.currency.formatPriceRange
import com.jalvomex.domain.model.price.PriceRange
import com.jalvomex.domain.model.price.PriceWithCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemMapPullupApartmentBinding
import kz.fenvivik.flatfy.databinding.ItemMapPullupApartmentSingleBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.colorPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.common.extensions.dp48
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.quantityString
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * The fragment supplies the coroutine scope for favorite collection and is passed to
 * LifecycleListAdapter. getFavoriteState returns a Flow that is collected per bound item, while
 * getIsUserRealtyState is called synchronously on every bind.
 */
class AdapterPullUpApartments(
    private val fragment: BaseFragment,
    private val getFavoriteState: (ApartmentId) -> Flow<Boolean>,
    private val getIsUserRealtyState: (ApartmentId) -> Boolean
) : LifecycleListAdapter<Apartment, RecyclerView.ViewHolder>(fragment, DiffCallback()) {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any other value
     * makes onCreateViewHolder throw.
     */
    companion object {
        private const val VIEW_TYPE_SINGLE = 1
        private const val VIEW_TYPE_MULTIPLE = 2
        private const val VIEW_TYPE_MORE = 3
    }

    /**
     * Receives the item at the holder's current adapter position when a single or multiple card is
     * tapped; while null, taps do nothing.
     */
    var onItemClickListener: OnItemClickListener<Apartment>? = null

    /**
     * Only the "show more" card calls this, and no item or position is passed.
     */
    var onMoreClickListener: (() -> Unit)? = null

    /**
     * Called with the item and position when the favorite button on a single or multiple card is
     * tapped.
     */
    var onFavoriteClickListener: OnItemClickListener<Apartment>? = null

    /**
     * Paging hook fired from onBindViewHolder. With fewer than four items the trigger position is
     * negative, so it never fires.
     */
    var loadNextListener: (() -> Unit)? = null

    /**
     * Views are inflated with attachToParent false because RecyclerView attaches holders itself;
     * the "more" card is built in code instead of inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_SINGLE -> ViewHolderSingle(
                ItemMapPullupApartmentSingleBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
            VIEW_TYPE_MULTIPLE -> ViewHolderMultiple(
                ItemMapPullupApartmentBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
            VIEW_TYPE_MORE -> ViewHolderMore(createLoadMoreView(parent))
            else -> error("Unsupported viewType for AdapterPullupApartments")
        }

    /**
     * Dispatches on the holder class rather than the view type. The "more" holder carries no data,
     * so it has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolderSingle -> holder.bind(getItem(position))
            is ViewHolderMultiple -> holder.bind(getItem(position))
            is ViewHolderMore -> {
                /* Do nothing */
            }
            else -> error("Unsupported ViewHolder for AdapterPullupApartments")
        }
        // Fires when the fourth item from the end is bound, for example at position 16 of 20
        // items. It runs again whenever that position is rebound, so the listener may be called
        // more than once for the same page.
        if (position == itemCount - 4) loadNextListener?.invoke()
    }

    /**
     * Order matters: the single-item check runs first, so a lone item with id -1 still gets the
     * single layout, not the "more" card.
     */
    override fun getItemViewType(position: Int): Int = when {
        itemCount == 1 -> VIEW_TYPE_SINGLE
        getItem(position).id.id == -1 -> VIEW_TYPE_MORE
        else -> VIEW_TYPE_MULTIPLE
    }

    /**
     * A range needs both bounds. If either bound or the whole range is null, the text becomes the
     * "to be confirmed" string.
     */
    private fun TextView.bindPriceRange(priceRange: PriceRange?) {
        val min = priceRange?.min
        val max = priceRange?.max
        text = if (min != null && max != null) {
            val formattedMin = PriceFormatting.exchangeAndFormat(min)
            val formattedMax = PriceFormatting.exchangeAndFormat(max)
            priceFormatForRange(formattedMin, formattedMax)
        } else {
            getString(R.string.price_to_be_confirmed)
        }
    }

    /**
     * Null, zero and negative prices hide the view and leave its text untouched. Only positive
     * prices are converted and formatted.
     */
    private fun TextView.bindPricePerAll(price: Int?) {
        visibility = if (price == null || price <= 0) View.GONE else View.VISIBLE
        price?.let {
            if (price <= 0) return@let
            text = priceFormat(PriceFormatting.exchangeAndFormat(price))
        }
    }

    /**
     * The price arrives in its own currency and is converted only when that differs from the
     * currency given by the `currency` extension. Text is set even when a non-positive price hides
     * the view.
     */
    private fun TextView.bindPriceWithCurrency(
        priceWithCurrency: PriceWithCurrency,
        offerType: ObjectOfferType
    ) {
        val price = priceWithCurrency.value
        val priceCurrency = priceWithCurrency.currency
        visibility = if (price <= 0) View.GONE else View.VISIBLE
        val value = if (currency != priceCurrency) {
            PriceFormatting.exchangePrice(price, priceCurrency)
        } else {
            price
        }
        val priceFormat = PriceFormatting.format(value)
        // SALE gives a plain price, RENT appends the month period string, and UNKNOWN ignores the
        // price and shows "to be confirmed".
        text = when (offerType) {
            ObjectOfferType.SALE -> priceFormat(priceFormat)
            ObjectOfferType.RENT -> priceFormatForPeriod(
                priceFormat,
                getString(R.string.rent_period_month)
            )
            ObjectOfferType.UNKNOWN -> getString(R.string.price_to_be_confirmed)
        }
    }


    /**
     * Wraps the domain price formatter using the current `currency`; the next two helpers do the
     * same for monthly and range formats.
     */
    private fun priceFormat(price: String): String = currency.formatPrice(
        price
    )

    private fun priceFormatForPeriod(price: String, month: String): String = currency.formatPriceForMonth(
        price,
        month
    )

    private fun priceFormatForRange(priceMin: String, priceMax: String): String =
        currency.formatPriceRange(
            priceMin,
            priceMax
        )


    /**
     * Builds the "show more" card in code: an outlined card 200 by 200 after toPx, with 8dp start
     * and end margins. Inside is a centered vertical column holding a 48dp arrow icon and a
     * single-line caption 24dp below it.
     */
    private fun createLoadMoreView(viewGroup: ViewGroup) = MaterialCardView(
        viewGroup.context,
        null,
        R.attr.materialCardViewOutlinedStyle
    ).apply {
        layoutParams = ViewGroup.MarginLayoutParams(
            200.toPx(),
            200.toPx()
        ).apply {
            marginStart = dp8
            marginEnd = dp8
        }
        addView(
            LinearLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    MATCH_PARENT
                )
                gravity = Gravity.CENTER
                orientation = LinearLayout.VERTICAL
                addView(
                    ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            dp48,
                            dp48
                        )

                        setImageResource(R.drawable.ic_arrow_simple_right)
                    }
                )
                addView(
                    MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            MATCH_PARENT,
                            WRAP_CONTENT
                        ).apply {
                            topMargin = dp24
                        }
                        gravity = Gravity.CENTER_HORIZONTAL
                        setSingleLine()
                        setTextAppearance(context, R.style.TA_Subtitle)
                        setText(R.string.show_more)
                    }
                )
            }
        )
    }

    /**
     * Items match by numeric id alone, so every id -1 placeholder counts as the same item.
     * Contents are compared with equals, and only changed contents trigger a rebind.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Apartment>() {
        override fun areItemsTheSame(oldItem: Apartment, newItem: Apartment): Boolean =
            oldItem.id.id == newItem.id.id

        override fun areContentsTheSame(oldItem: Apartment, newItem: Apartment): Boolean =
            oldItem == newItem
    }

    /**
     * Detailed card used when the list holds one item. Click listeners are set once in init and
     * read the item through bindingAdapterPosition at click time, so a recycled holder never
     * reports the item it showed earlier.
     */
    inner class ViewHolderSingle(private val binding: ItemMapPullupApartmentSingleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The favorite collection started by the last bindFavorite; keeping it lets the next bind
         * cancel it.
         */
        private var favoriteCollectingJob: Job? = null

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION means the holder has no current adapter position, for example during
                // removal, so there is no item to report.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(
                    getItem(position),
                    position
                )
            }
            binding.btnItemMapPullupSingleApartmentFavorite.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(
                    getItem(position),
                    position
                )
            }
        }

        /**
         * Shows the favorite button for unit and layout items only, and only those branches start
         * a favorite collection.
         */
        fun bind(item: Apartment): Unit = with(binding) {
            with(binding.btnItemMapPullupSingleApartmentFavorite) {
                visibility = if (item is LayoutApartment || item is UnitApartment) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Called on every bind because recycled holders keep the badge visibility from their
            // previous item.
            handleUserRealty(item)

            when (item) {
                is UnitApartment -> {
                    // Units show one total price, which is hidden when it is not positive.
                    tvItemMapPullupSingleApartmentPrice.bindPricePerAll(item.price)
                    bindImages(
                        imgUrls = listOf(item.image.fit(Image.Size.Medium)?.url),
                        imgScaleType = ImageView.ScaleType.CENTER_INSIDE
                    )
                    bindAreaAndUnit(
                        unitType = item.getUnitType(root.context.resources),
                        area = item.area
                    )
                    bindFloor(null)
                    bindFavorite(item)
                }

                is LayoutApartment -> {
                    tvItemMapPullupSingleApartmentPrice.bindPriceRange(item.priceRange)
                    bindImages(
                        imgUrls = listOf(item.image.fit(Image.Size.Medium)?.url),
                        imgScaleType = ImageView.ScaleType.CENTER_INSIDE
                    )
                    bindAreaAndUnit(
                        unitType = item.getUnitType(root.context.resources),
                        area = item.area
                    )
                    bindFloor(null)
                    bindFavorite(item)
                }
                is RealtyApartment -> {
                    tvItemMapPullupSingleApartmentPrice.bindPriceWithCurrency(
                        item.price,
                        item.offerType
                    )
                    // At most four image URLs are passed, and bindImages shows the four-image grid
                    // only when exactly four are present.
                    bindImages(
                        imgUrls = item.images.take(4).map { it.fit(Image.Size.Medium)?.url },
                        imgScaleType = ImageView.ScaleType.CENTER_CROP
                    )
                    bindAreaAndUnit(
                        unitType = item.getUnitType(root.context.resources),
                        area = item.area
                    )
                    // Realty items show a floor, while unit and layout items pass null to clear
                    // any floor left from a recycled item.
                    bindFloor(item.floorNumber)
                }
            }
        }

        /**
         * Exactly four URLs hide the main image and fill the four grid views by index. Any other
         * count, including zero or two, hides the grid and loads only the first URL, or null when
         * the list is empty, into the main image.
         */
        private fun bindImages(imgUrls: List<String?>, imgScaleType: ImageView.ScaleType) {
            val views = with(binding) {
                listOf(
                    ivItemMapPullupSingleApartment0,
                    ivItemMapPullupSingleApartment1,
                    ivItemMapPullupSingleApartment2,
                    ivItemMapPullupSingleApartment3,
                )
            }
            // The size check keeps imgUrls[index] within bounds, because the grid branch indexes
            // four views.
            when (imgUrls.size != 4) {
                true -> {

                    binding.groupItemMapPullupSingleSingleApartmentAdditionalImages.gone()
                    binding.ivItemMapPullupSingleApartmentMain.apply {
                        visible()
                        scaleType = imgScaleType
                        ImageRequest.Builder(context)
                            .data(imgUrls.firstOrNull())
                            .target(this)
                            .placeholder(alphaImgPlaceholder())
                            .error(R.drawable.placeholder_apartment)
                            .build()
                            .run { Coil.imageLoader(context).enqueue(this) }
                    }
                }
                false -> {
                    binding.groupItemMapPullupSingleSingleApartmentAdditionalImages.visible()
                    views.forEachIndexed { index, view ->
                        view.apply {
                            this.scaleType = imgScaleType
                            ImageRequest.Builder(context)
                                .data(imgUrls[index])
                                .target(this)
                                .placeholder(alphaImgPlaceholder())
                                .error(R.drawable.placeholder_apartment)
                                .build()
                                .run { Coil.imageLoader(context).enqueue(this) }
                        }
                    }
                }
            }
        }

        /**
         * Joins the non-null parts with " • ". A unit type plus an area gives "type • area", a
         * single part appears alone, and an empty string is passed when both are null.
         */
        private fun bindAreaAndUnit(unitType: String?, area: Double?) {
            binding.tvItemMapPullupSingleApartmentSubtitle1.apply {
                setTextIfNotBlankOrGone(
                    listOfNotNull(
                        unitType,
                        area?.let {
                            getString(R.string.sqm_format).formatArea(
                                it
                            )
                        }
                    ).joinToString(separator = " • ")
                )
            }
        }

        /**
         * Only positive floors produce text. Null, zero and negative floors pass null instead. The
         * floor number fills the format of the plural form for quantity 1.
         */
        private fun bindFloor(floor: Int?) {
            binding.tvItemMapPullupSingleApartmentSubtitle2.apply {
                setTextIfNotBlankOrGone(
                    floor?.takeIf { it > 0 }?.let {
                        String.format(
                            quantityString(R.plurals.floors_count, 1),
                            it
                        )
                    }
                )
            }
        }

        /**
         * Cancelling first stops a recycled holder from applying another item's favorite state.
         * launchWhenResumed pauses collection while the fragment is not resumed, and the job lasts
         * until cancelled here or until the fragment's lifecycle scope ends.
         */
        private fun bindFavorite(item: UnitApartment) {
            val isFavoriteButton =
                binding.btnItemMapPullupSingleApartmentFavorite
            val favoriteSource = getFavoriteState(item.id)
            favoriteCollectingJob?.cancel()
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                favoriteSource.collect {
                    isFavoriteButton.setIsFavorite(it)
                }
            }
        }

        /**
         * Same as the unit version, keyed by the layout item's id.
         */
        private fun bindFavorite(item: LayoutApartment) {
            val isFavoriteButton =
                binding.btnItemMapPullupSingleApartmentFavorite
            val favoriteSource = getFavoriteState(item.id)
            favoriteCollectingJob?.cancel()
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                favoriteSource.collect {
                    isFavoriteButton.setIsFavorite(it)
                }
            }
        }

        /**
         * The badge shows only when the callback returns true for this item's id.
         */
        private fun handleUserRealty(item: Apartment) {
            binding.btnItemMapPullupSingleApartmentUserRealty.visibility =
                if (getIsUserRealtyState(item.id)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Compact card used when the list holds more than one item, with the same click-listener
     * pattern as the single card.
     */
    inner class ViewHolderMultiple(val binding: ItemMapPullupApartmentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var favoriteCollectingJob: Job? = null

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(
                    getItem(position),
                    position
                )
            }
            binding.btnItemMapPullupApartmentFavorite.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(
                    getItem(position),
                    position
                )
            }
        }

        fun bind(item: Apartment): Unit = with(binding) {
            with(binding.btnItemMapPullupApartmentFavorite) {
                // Here the favorite button is shown only for layout items. Unit items still start
                // a favorite collection, but the button stays hidden.
                visibility = if (item is LayoutApartment) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            handleUserRealty(item)

            when (item) {
                is UnitApartment -> {
                    // The title view holds the price in this layout.
                    tvItemMapPullupApartmentTitle.bindPricePerAll(item.price)
                    bindImage(
                        imgUrl = item.image.fit(Image.Size.Medium)?.url,
                        imgScaleType = ImageView.ScaleType.CENTER_INSIDE
                    )
                    bindAreaAndUnit(
                        unitType = item.getUnitType(root.context.resources),
                        area = item.area
                    )
                    bindFloor(null)
                    bindFavorite(item)
                }
                is LayoutApartment -> {
                    tvItemMapPullupApartmentTitle.bindPriceRange(item.priceRange)
                    bindImage(
                        imgUrl = item.image.fit(Image.Size.Medium)?.url,
                        imgScaleType = ImageView.ScaleType.CENTER_INSIDE
                    )
                    bindAreaAndUnit(
                        unitType = item.getUnitType(root.context.resources),
                        area = item.area
                    )
                    bindFloor(null)
                    bindFavorite(item)
                }
                is RealtyApartment -> {
                    tvItemMapPullupApartmentTitle.bindPriceWithCurrency(item.price, item.offerType)
                    // Only the first realty image is used, and a realty item with no images gives
                    // null data.
                    bindImage(
                        imgUrl = item.images.firstOrNull()?.fit(Image.Size.Medium)?.url,
                        imgScaleType = ImageView.ScaleType.CENTER_CROP
                    )
                    bindAreaAndUnit(
                        unitType = item.getUnitType(root.context.resources),
                        area = item.area
                    )
                    bindFloor(item.floorNumber)
                }
            }
        }

        /**
         * Loads one image into the card with a color placeholder, unlike the alpha placeholder on
         * the single card. The request is only enqueued here, so the scale type set afterwards is
         * already in place on the view when the asynchronous load completes.
         */
        private fun bindImage(imgUrl: String?, imgScaleType: ImageView.ScaleType) {
            binding.ivItemMapPullupApartment.apply {
                ImageRequest.Builder(context)
                    .data(imgUrl)
                    .target(this)
                    .error(R.drawable.placeholder_apartment)
                    .placeholder(context.colorPlaceholder())
                    .build()
                    .run { Coil.imageLoader(context).enqueue(this) }
                scaleType = imgScaleType
            }
        }

        /**
         * Same joining rule as on the single card: non-null parts joined with " • ".
         */
        private fun bindAreaAndUnit(unitType: String?, area: Double?) {
            binding.tvItemMapPullupApartmentSubtitle1.apply {
                setTextIfNotBlankOrGone(
                    listOfNotNull(
                        unitType,
                        area?.let {
                            getString(R.string.sqm_format).formatArea(
                                it
                            )
                        }
                    ).joinToString(separator = " • ")
                )
            }
        }

        /**
         * Sets the text directly, then hides the view when that text is null or blank. Null, zero
         * and negative floors therefore leave it hidden.
         */
        private fun bindFloor(floor: Int?) {
            binding.tvItemMapPullupApartmentSubtitle2.apply {
                text = floor?.takeIf { it > 0 }?.let {
                    String.format(
                        quantityString(R.plurals.floors_count, 1),
                        it
                    )
                }
                visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }

        /**
         * Cancels the previous collection before starting a new one for this unit's id.
         */
        private fun bindFavorite(item: UnitApartment) {
            val isFavoriteButton =
                binding.btnItemMapPullupApartmentFavorite
            val favoriteSource = getFavoriteState(item.id)
            favoriteCollectingJob?.cancel()
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                favoriteSource.collect {
                    isFavoriteButton.setIsFavorite(it)
                }
            }
        }

        /**
         * Layout counterpart of the unit bindFavorite, with the same cancel-then-collect order.
         */
        private fun bindFavorite(item: LayoutApartment) {
            val isFavoriteButton =
                binding.btnItemMapPullupApartmentFavorite
            val favoriteSource = getFavoriteState(item.id)
            favoriteCollectingJob?.cancel()
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                favoriteSource.collect {
                    isFavoriteButton.setIsFavorite(it)
                }
            }
        }

        /**
         * Called on every bind so the badge reflects the current item's id, not a recycled one.
         */
        private fun handleUserRealty(item: Apartment) {
            binding.btnItemMapPullupApartmentUserRealty.visibility =
                if (getIsUserRealtyState(item.id)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Holder for the "show more" card. It holds no item, so its only behavior is the click set up
     * in init.
     */
    inner class ViewHolderMore(private val root: MaterialCardView) : RecyclerView.ViewHolder(root) {

        init {
            root.setOnClickListener {
                onMoreClickListener?.invoke()
            }
        }
    }
}
