/*
 * Shows a user's own realty listings as RecyclerView cards, one RealtyForm per row, with taps to
 * open, publish or unpublish, edit, share and delete. The adapter holds nullable callback
 * properties. Each ViewHolder wires its buttons once, when it is created, and finds the tapped
 * RealtyForm from its current bindingAdapterPosition at click time. onBindViewHolder hands the
 * item to bind, which sets the marker and calls helpers for the publish button, image, price,
 * rooms and area, building, and dates. DiffCallback matches rows by realtyId and rebinds a row
 * when the two forms are not equal.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.date.DateFormat
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.realtyform.RealtyForm
import kotlin.math.abs
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.databinding.ItemProfileRealtyDetailBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.currency as selectedCurrency
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.isJalvomexTarget
import kz.fenvivik.flatfy.ui.common.extensions.isLunTarget
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * Items come from the list submitted to the list adapter, and getItem reads from that list; the
 * fragment and DiffCallback go to the lifecycle-aware base.
 */
class AdapterUserRealtiesDetailed(fragment: BaseFragment) : LifecycleListAdapter<RealtyForm, AdapterUserRealtiesDetailed.ViewHolder>(fragment, DiffCallback()) {
    /**
     * The callbacks are read when a button is tapped, not when a row is bound, so they can be
     * assigned or replaced after the adapter is attached; a null callback makes the matching tap
     * do nothing.
     */
    var onShareClickListener: ((RealtyForm) -> Unit)? = null
    var onEditClickListener: ((RealtyForm) -> Unit)? = null
    var onDeleteClickListener: ((RealtyForm) -> Unit)? = null
    var onPublishClickListener: ((RealtyForm) -> Unit)? = null
    var onItemClickListener: ((RealtyForm) -> Unit)? = null

    /**
     * Declared inner so the click handlers can reach the adapter's getItem and listener
     * properties.
     */
    inner class ViewHolder(private val binding: ItemProfileRealtyDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured before any bind changes the icon, so an unpublished item can get the layout's
         * original publish icon back after a recycled view showed the pause icon.
         */
        private val draftPublishIcon = binding.btnItemProfileRealtyDetailsPublish.icon

        init {
            binding.apply {

                root.setOnClickListener {
                    // NO_POSITION occurs while the row is being removed or the list is mid-update;
                    // getItem cannot take it, so the tap is dropped.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClickListener?.invoke(getItem(bindingAdapterPosition))
                }

                btnItemProfileRealtyDetailsPublish.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onPublishClickListener?.invoke(getItem(bindingAdapterPosition))
                }

                btnItemProfileRealtyDetailsEdit.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onEditClickListener?.invoke(getItem(bindingAdapterPosition))
                }

                btnItemProfileRealtyDetailsShare.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onShareClickListener?.invoke(getItem(bindingAdapterPosition))
                }

                btnItemProfileRealtyDetailsDelete.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onDeleteClickListener?.invoke(getItem(bindingAdapterPosition))
                }
            }
        }

        fun bind(item: RealtyForm) = binding.run {
            bindPublishButton(item)
            btnItemProfileRealtyDetailsPublish.isEnabled = item.draftProgress == 100

            // Published items offer share and hide delete, drafts the reverse, so exactly one of
            // the two buttons is visible.
            btnItemProfileRealtyDetailsShare.isVisible = item.isPublished
            btnItemProfileRealtyDetailsDelete.isGone = item.isPublished

            btnItemProfileRealtyDetailsMarker.apply {
                // The marker is styled per build target: the Lun target swaps the icon and the
                // Jalvomex target changes the tint.
                if (isLunTarget()) {
                    setIconResource(
                        if (item.isPublished) R.drawable.ic_user_realty_published
                        else R.drawable.ic_user_realty_draft
                    )
                }
                if (isJalvomexTarget()) {
                    backgroundTintList = colorStateList(
                        if (item.isPublished) R.color.btn_primary_bg
                        else R.color.mid_grey
                    )
                }
            }
            bindImage(item)
            bindPrice(item)
            bindAreaUnit(item)
            bindBuilding(item)
            bindDate(item)
        }

        /**
         * Each branch sets both the icon and the text, because the view is recycled and would
         * otherwise keep the previous item's state.
         */
        private fun bindPublishButton(item: RealtyForm) = binding.btnItemProfileRealtyDetailsPublish.run {
            // Enabled only when draftProgress is exactly 100; a draft at 99 keeps the button
            // disabled.
            isEnabled = item.draftProgress == 100
            if (item.isPublished) {
                setIconResource(R.drawable.ic_pause)
                setText(R.string.unpublish)
            } else {
                icon = draftPublishIcon
                setText(R.string.publish)
            }
        }

        private fun bindImage(item: RealtyForm) = binding.run {
            ivItemProfileRealtyDetails.run {
                // Only the first image is loaded, scaled to Medium; with no images, image is null
                // and a null url is passed to load.
                val image = item.images.getOrNull(0)?.image?.fit(Image.Size.Medium)
                load(image?.url) {
                    placeholder(alphaImgPlaceholder())
                    error(R.drawable.placeholder_apartment)
                }
            }

            // Counts every image of the item, not just the one displayed.
            btnItemProfileRealtyDetailsPhotoCounter.text = item.images.size.toString()
        }

        private fun bindPrice(item: RealtyForm) = binding.tvItemProfileRealtyDetailsPrice.run {
            val itemPrice = item.price
            val currency = item.currency
            // If either the price or the currency is missing, the price line is hidden; return@run
            // leaves the run block, which is the whole method.
            if (itemPrice == null || currency == null) {
                gone()
                return@run
            }

            // Prices are shown in the currency currently selected by the user
            val price = if (selectedCurrency == currency) {
                itemPrice
            } else {
                // A different currency is converted from the listing's currency by
                // PriceFormatting.exchangePrice, then formatted below through selectedCurrency.
                PriceFormatting.exchangePrice(itemPrice, currency)
            }

            // Rent prices get a per-month suffix from rent_period_month, and sale prices show the
            // bare formatted amount; UNKNOWN throws an IllegalStateException out of bind.
            val priceText = when (item.objectOfferType) {
                ObjectOfferType.RENT -> {
                    selectedCurrency.formatPriceForMonth(PriceFormatting.format(price),
                        getString(R.string.rent_period_month)
                    )
                }
                ObjectOfferType.SALE -> {
                    selectedCurrency.formatPrice(PriceFormatting.format(price))
                }
                ObjectOfferType.UNKNOWN -> error("Unsupported OfferType while observing currency changes")
            }
            setTextIfNotBlankOrGone(priceText)
        }

        private fun bindAreaUnit(item: RealtyForm) = binding.tvItemProfileRealtyDetailsAreaUnit.run {
            // listOfNotNull drops missing parts, and joinToString joins the rest with ", ". With
            // both a room count and an area, both formatted strings appear; with neither, the
            // empty result hides the view.
            val areaUnit = listOfNotNull(
                item.roomCount?.let { String.format(getString(R.string.room_count_format), it) },
                item.area?.let { getString(R.string.sqm_format).formatArea(it) }
            ).joinToString()

            setTextIfNotBlankOrGone(areaUnit)
        }

        private fun bindBuilding(item: RealtyForm) {

            // When there is no distinct building name, the address takes the name slot and the
            // address line is hidden, so the same text never appears twice.
            if (item.buildingName.isNullOrBlank() || item.buildingName == item.address) {
                binding.tvItemProfileRealtyDetailsBuildingName.setTextIfNotBlankOrGone(item.address)
                binding.tvItemProfileRealtyDetailsBuildingAddress.gone()
                return
            }

            // Both lines are shown, and each hides itself if its text is blank.
            binding.tvItemProfileRealtyDetailsBuildingName.setTextIfNotBlankOrGone(item.buildingName)

            binding.tvItemProfileRealtyDetailsBuildingAddress.setTextIfNotBlankOrGone(item.address)
        }

        @SuppressLint("SetTextI18n")
        private fun bindDate(item: RealtyForm) = binding.tvItemProfileRealtyDetailsDate.run {
            val now = DateUtils.now
            val createdTime = DateUtils.format(
                item.createDate,
                DateFormat.DAY_WITH_MONTH,
                JalvomexApplication.sdkLocale
            )

            // The window rolls rather than following the calendar: an update 23 hours ago reads as
            // today even if it fell on the previous date, and abs also counts an updateDate up to
            // a day ahead.
            val publicationDate = if (abs(now.time - item.updateDate.time) <= DateUtils.dayDuration) {
                getString(R.string.today)
            } else {
                DateUtils.format(
                    item.updateDate,
                    DateFormat.DAY_WITH_MONTH,
                    JalvomexApplication.sdkLocale
                )
            }

            // The creation date comes first and the update date or "today" second, separated by "
            // • ".
            text = listOf(createdTime, publicationDate).joinToString(" • ")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return ItemProfileRealtyDetailBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let(::ViewHolder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<RealtyForm>() {
        override fun areItemsTheSame(oldItem: RealtyForm, newItem: RealtyForm): Boolean {
            // An equal realtyId marks the same row, so an edited listing is animated as a change
            // rather than a removal plus an insertion.
            return oldItem.realtyId == newItem.realtyId
        }

        override fun areContentsTheSame(oldItem: RealtyForm, newItem: RealtyForm): Boolean {
            // Uses RealtyForm's equals, so a change in any field it compares makes the row rebind.
            return oldItem == newItem
        }
    }
}
