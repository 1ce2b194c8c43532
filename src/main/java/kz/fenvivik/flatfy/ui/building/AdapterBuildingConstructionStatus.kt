/*
 * Renders a building's construction states as RecyclerView rows, each showing a house label,
 * floors and flats for sale, start and end dates, a status and a progress bar. Single items bind
 * to one layout. Nested items bind to a row holding an inner RecyclerView, whose own adapter is
 * built with multipleSingleViewType set, so every inner row uses the third layout. The outer
 * adapter records which nested rows are expanded by adapter position and rebinds a row after each
 * toggle, which resubmits either all grouped items or only the first to the inner adapter. Outer
 * and inner lists share the RecycledViewPool passed in.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jalvomex.domain.model.construction.ConstructionHouse
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

import java.time.Instant
import java.util.Date

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemBuildingConstructionMultipleBinding
import kz.fenvivik.flatfy.databinding.ItemBuildingConstructionMultipleSingleBinding
import kz.fenvivik.flatfy.databinding.ItemBuildingConstructionSingleBinding
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.showTooltip
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.visible

/**
 * viewPool is handed to every nested RecyclerView created here. When multipleSingleViewType is
 * true, getItemViewType ignores the item, and every submitted item must be a
 * ConstructionStateSingle because onBindViewHolder casts to it.
 */
class AdapterBuildingConstructionStatus(
    private val viewPool: RecyclerView.RecycledViewPool,
    private val multipleSingleViewType: Boolean = false
) : ListAdapter<ConstructionState, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any other value
     * makes onCreateViewHolder throw IllegalStateException.
     */
    companion object {
        private const val VIEW_TYPE_SINGLE = 1
        private const val VIEW_TYPE_MULTIPLE = 2
        private const val VIEW_TYPE_MULTIPLE_SINGLE = 3
    }

    /**
     * Captured once when the adapter is created, so every progress value it draws is measured
     * against this fixed instant. Each inner adapter captures its own instant when its
     * ViewHolderMultiple is created.
     */
    private val currentDate = Date.from(Instant.now())

    /**
     * Called only when a nested row is expanded, never on collapse; when null, nothing is
     * notified.
     */
    var onStatusExpanded: (() -> Unit)? = null
    /**
     * Adapter positions of nested rows that are currently expanded. Entries are keyed by position,
     * not by item, and submitList does not touch them, so a position keeps its state when a new
     * list is placed under it.
     */
    private val expandedPositions = mutableSetOf<Int>()

    /**
     * Inflates the layout for the view type without attaching it to parent; RecyclerView attaches
     * it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SINGLE -> {
                val binding = ItemBuildingConstructionSingleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderSingle(binding)
            }
            VIEW_TYPE_MULTIPLE -> {
                val binding = ItemBuildingConstructionMultipleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderMultiple(binding)
            }
            VIEW_TYPE_MULTIPLE_SINGLE -> {
                val binding = ItemBuildingConstructionMultipleSingleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderMultipleSingle(binding)
            }
            else -> error("Unsupported viewType")
        }
    }

    /**
     * Picks the item type from the holder class, so it relies on getItemViewType having matched
     * the item. ViewHolderMultiple expects a ConstructionStateNested and the other two holders a
     * ConstructionStateSingle; a mismatch ends in ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolderSingle -> holder.bind(getItem(position) as ConstructionState.ConstructionStateSingle)
            is ViewHolderMultiple -> holder.bind(getItem(position) as ConstructionState.ConstructionStateNested)
            is ViewHolderMultipleSingle -> holder.bind(getItem(position) as ConstructionState.ConstructionStateSingle)
            else -> error("Unsupported viewHolder")
        }
    }

    /**
     * The flag wins over the item's class, so inner adapters always use the third layout.
     * Otherwise a ConstructionStateSingle gets VIEW_TYPE_SINGLE and any other subtype gets
     * VIEW_TYPE_MULTIPLE.
     */
    override fun getItemViewType(position: Int): Int = when {
        multipleSingleViewType -> VIEW_TYPE_MULTIPLE_SINGLE
        getItem(position) is ConstructionState.ConstructionStateSingle -> VIEW_TYPE_SINGLE
        else -> VIEW_TYPE_MULTIPLE
    }

    /**
     * Both checks return false, so DiffUtil treats no item as surviving a submitList. Every old
     * row is removed, every new row is inserted, and all visible rows are bound again.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ConstructionState>() {

        override fun areItemsTheSame(oldItem: ConstructionState, newItem: ConstructionState): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: ConstructionState, newItem: ConstructionState): Boolean {
            return false
        }

    }

    /**
     * Binds one house as a row of the outer list.
     */
    inner class ViewHolderSingle(
        private val binding: ItemBuildingConstructionSingleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Order matters: setupProgress reads the end date view's text, so setupEndDate must run
         * before it.
         */
        fun bind(item: ConstructionState.ConstructionStateSingle) {
            val house = item.house
            // The label is the house name plus the queue name in brackets, added only when the
            // queue name exists, differs from the house name and is not blank. For example, Block
            // 3 with queue Queue 1 gives Block 3 (Queue 1), while a queue also named Block 3 gives
            // just Block 3.
            binding.tvItemBuildingConstructionQueue.text = buildString {
                append(house.name.toString())
                when (val name = house.queue?.name) {
                    null, house.name -> Unit
                    else -> {
                        if (name.isNotBlank()) append(" ($name)")
                    }
                }
            }
            setupFloorsAndFlats(house)
            setupStartDate(house)
            setupEndDate(house)
            setupProgress(house)
        }

        /**
         * Builds one line from a floor part and a sales part, and hides the view when neither part
         * exists.
         */
        private fun setupFloorsAndFlats(houseInfo: ConstructionHouse) {
            val tvFloors = binding.tvItemBuildingConstructionFloors

            // A null, zero or negative floor count gives null, so no floor text is shown.
            val floorsCountInfo = houseInfo.floorCount
                ?.takeIf { floorCount -> floorCount > 0 }
                ?.run {
                    tvFloors.resources.getQuantityString(
                        R.plurals.floors_count,
                        this,
                        this
                    )
                }

            // A sold-out house shows the all-sold label whatever its available count. Otherwise
            // only a positive available count yields in-sale text, and zero or null yields none.
            val inSaleCountInfo = if (houseInfo.salesStatus == DeveloperOffer.ALL_SOLD) {
                tvFloors.getString(R.string.label_all_sold)
            } else {
                houseInfo.availableApartmentsCount
                    ?.takeIf { availableCount ->
                        availableCount > 0
                    }?.run {
                        val inSaleRawCount = tvFloors.resources
                            .getQuantityString(R.plurals.apartments_count, this, this)
                        val inSale = tvFloors.resources.getString(R.string.in_sale_format)
                        inSale.format(inSaleRawCount)
                    }
            }

            // With both parts present, range_formatter joins them; with one part, that part is
            // used alone; with none, the result is empty. For example, floorCount 0 and 5
            // available leave only the in-sale text.
            val flatsInfo = if (!floorsCountInfo.isNullOrBlank() && !inSaleCountInfo.isNullOrBlank()) {
                tvFloors.resources
                    .getString(R.string.range_formatter)
                    .format(floorsCountInfo, inSaleCountInfo)
            } else {
                buildString {
                    floorsCountInfo?.let(::append)
                    inSaleCountInfo?.let(::append)
                }
            }

            // Both branches set visibility, because a recycled view may have been hidden by an
            // earlier bind.
            tvFloors.run {
                if (flatsInfo.isNotBlank()) {
                    visible()
                    text = flatsInfo
                } else {
                    gone()
                }
            }
        }

        /**
         * Year and quarter together use queue_date_format with the quarter first and the year
         * second. A year alone uses the format without a quarter, and a quarter without a year
         * counts as unknown.
         */
        private fun setupStartDate(house: ConstructionHouse) {
            val tvStart = binding.tvItemBuildingConstructionStart
            val startDate = when {
                house.startYear != null && house.startQuarter != null -> {
                    String.format(
                        tvStart.getString(R.string.queue_date_format),
                        house.startQuarter,
                        house.startYear
                    )
                }
                house.startYear != null -> {
                    String.format(
                        tvStart.getString(R.string.queue_date_without_q_format),
                        house.startYear
                    )
                }
                else -> null
            }
            if (startDate.isNullOrBlank()) {
                tvStart.setDateUnknown(R.string.queue_date_start_unknown)
            } else {
                // Clears the click listener and icon that setDateUnknown may have left on this
                // recycled view.
                tvStart.apply {
                    setOnClickListener(null)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    text = startDate
                }
            }
        }

        /**
         * Applies the same date rules as setupStartDate to the end fields; here the local named
         * startDate holds the end date.
         */
        private fun setupEndDate(house: ConstructionHouse) {
            val tvEnd = binding.tvItemBuildingConstructionEnd
            val startDate = when {
                house.endYear != null && house.endQuarter != null -> {
                    String.format(
                        tvEnd.context.getString(R.string.queue_date_format),
                        house.endQuarter,
                        house.endYear
                    )
                }
                house.endYear != null -> {
                    String.format(
                        tvEnd.context.getString(R.string.queue_date_without_q_format),
                        house.endYear
                    )
                }
                else -> null
            }
            if (startDate.isNullOrBlank()) {
                tvEnd.setDateUnknown(R.string.queue_date_end_unknown)
            } else {
                tvEnd.apply {
                    // A moved end date gets an alert icon and a tooltip on tap; otherwise both are
                    // cleared, so a recycled view shows neither.
                    if (house.isEndDateChanged) {
                        setOnClickListener { it.showTooltip(R.string.queue_date_moved) }
                    } else {
                        setOnClickListener(null)
                    }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (house.isEndDateChanged) R.drawable.ic_alert else 0,
                        0,
                        0,
                        0
                    )
                    text = startDate
                }
            }
        }

        /**
         * Marks a date as unknown with a question icon, a placeholder text and, on tap, a tooltip
         * showing the given string.
         */
        private fun TextView.setDateUnknown(@StringRes textId: Int) {
            setOnClickListener { it.showTooltip(textId) }
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_question, 0, 0, 0)
            text = "— —"
        }

        /**
         * The indicator is drawn in iron only when both the start and end years are known, and in
         * mid grey otherwise.
         */
        private fun setupProgress(house: ConstructionHouse) {
            binding.apply {
                progressItemBuildingConstruction.setIndicatorColor(
                    if (house.startYear != null && house.endYear != null) {
                        root.color(R.color.iron)
                    } else {
                        root.color(R.color.mid_grey)
                    }
                )
                // A ready house hides the progress group and shows a ready status; any other
                // status shows the group with the status title.
                if (house.constructionStatus == ConstructionStatus.READY) {
                    groupItemBuildingConstructionProgress.gone()
                    // The ready text embeds whatever setupEndDate put in the end view, which is
                    // the dash placeholder when the end date is unknown. hasEndYear or
                    // hasEndQuarter decides which of the two ready texts is used.
                    tvItemBuildingConstructionStatus.text = if (house.hasEndYear || house.hasEndQuarter) {
                        String.format(
                            root.getString(R.string.queue_status_ready_format),
                            tvItemBuildingConstructionEnd.text
                        )
                    } else {
                        root.getString(R.string.construction_status_ready)
                    }
                } else {
                    groupItemBuildingConstructionProgress.visible()
                    tvItemBuildingConstructionStatus.setText(house.constructionStatus.toTitle())
                }
                // A null progress falls back to 0.5. The fraction is scaled by 100 and truncated,
                // so 0.5 gives 50 and 0.337 gives 33.
                val progress = house.getConstructionProgress(currentDate) ?: 0.5
                progressItemBuildingConstruction.setProgress((progress*100).toInt())
            }
        }
    }

    /**
     * Row for a ConstructionStateNested: an expand button above an inner list of its grouped
     * houses.
     */
    inner class ViewHolderMultiple(
        private val binding: ItemBuildingConstructionMultipleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per holder, so each ViewHolderMultiple keeps one inner adapter for its whole
         * life and only resubmits lists on bind. The nested RecyclerView is nullable in the
         * binding, and all of this setup is skipped when it is absent.
         */
        init {
            binding.rvItemBuildingDetailsConstructionStateNested?.apply {
                adapter = AdapterBuildingConstructionStatus(viewPool, multipleSingleViewType = true)
                layoutManager = LinearLayoutManager(context)
                // With no item animator, the full remove-and-insert that DiffCallback produces on
                // each resubmit is applied without animation.
                itemAnimator = null
                setRecycledViewPool(viewPool)
            }
        }

        /**
         * Both steps read expandedPositions at this holder's current bindingAdapterPosition.
         */
        fun bind(item: ConstructionState.ConstructionStateNested) {
            setupExpandBtn(item = item)
            setupExpandedCollapsedState(item = item)
        }

        private fun setupExpandBtn(item: ConstructionState.ConstructionStateNested) {
            binding.tvItemBuildingDetailsConstructionExpand.apply {
                // Read at bind time and captured by the click handler below; the captured value
                // stays current because each click rebinds the row.
                val isExpanded = expandedPositions.contains(bindingAdapterPosition)
                text = if (isExpanded) {
                    getString(R.string.hide)
                } else {
                    // The collapsed text counts the hidden houses, since the first grouped item is
                    // always shown. Four grouped items therefore give a count of three through the
                    // houses_count plural.
                    val formatter = getString(R.string.queue_houses_format)
                    val houses = (item.groupedItems.size - 1).let {
                        resources.getQuantityString(
                            R.plurals.houses_count,
                            it,
                            it
                        )
                    }

                    formatter.format(houses)
                }
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    when (isExpanded) {
                        true -> R.drawable.ic_arrow_simple_up
                        else -> 0
                    },
                    0,
                    0,
                    0
                )
                // Toggles this row's position in expandedPositions, then calls notifyItemChanged
                // so the row is rebound and both the button and the inner list pick up the new
                // state.
                setOnClickListener {
                    if (isExpanded) {
                        expandedPositions.remove(bindingAdapterPosition)
                    } else {
                        expandedPositions.add(bindingAdapterPosition)
                        onStatusExpanded?.invoke()
                    }
                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }

        /**
         * Expanded rows give the inner adapter every grouped item; collapsed rows give only the
         * first. groupedItems must not be empty, because first() throws NoSuchElementException on
         * an empty list.
         */
        private fun setupExpandedCollapsedState(item: ConstructionState.ConstructionStateNested) {
            binding.rvItemBuildingDetailsConstructionStateNested?.let { rv ->
                (rv.adapter as? AdapterBuildingConstructionStatus)?.submitList(
                    if (expandedPositions.contains(bindingAdapterPosition)) {
                        item.groupedItems
                    } else {
                        listOf(item.groupedItems.first())
                    }
                )
            }
        }
    }

    /**
     * Row used inside a nested list. It binds a ConstructionStateSingle through the same steps as
     * ViewHolderSingle, but through the multiple-single layout's binding.
     */
    inner class ViewHolderMultipleSingle(
        private val binding: ItemBuildingConstructionMultipleSingleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * setupEndDate must precede setupProgress here too, because the ready status copies the
         * end view's text.
         */
        fun bind(item: ConstructionState.ConstructionStateSingle) {
            val house = item.house
            // A queue name that is null, equal to the house name or blank adds nothing to the
            // label.
            binding.tvItemBuildingConstructionQueue.text = buildString {
                append(house.name.toString())
                when (val name = house.queue?.name) {
                    null, house.name -> Unit
                    else -> {
                        if (name.isNotBlank()) append(" ($name)")
                    }
                }
            }
            setupFloorsAndFlats(house)
            setupStartDate(house)
            setupEndDate(house)
            setupProgress(house)
        }

        /**
         * Hides the floors view when neither floor text nor sales text results.
         */
        private fun setupFloorsAndFlats(houseInfo: ConstructionHouse) {
            val tvFloors = binding.tvItemBuildingConstructionFloors

            val floorsCountInfo = houseInfo.floorCount
                ?.takeIf { floorCount -> floorCount > 0 }
                ?.run {
                    tvFloors.resources.getQuantityString(
                        R.plurals.floors_count,
                        this,
                        this
                    )
                }

            // The sold-out label takes precedence; otherwise only a positive available count
            // produces text.
            val inSaleCountInfo = if (houseInfo.salesStatus == DeveloperOffer.ALL_SOLD) {
                tvFloors.getString(R.string.label_all_sold)
            } else {
                houseInfo.availableApartmentsCount
                    ?.takeIf { availableCount ->
                        availableCount > 0
                    }?.run {
                        val inSaleRawCount = tvFloors.resources
                            .getQuantityString(R.plurals.apartments_count, this, this)
                        val inSale = tvFloors.resources.getString(R.string.in_sale_format)
                        inSale.format(inSaleRawCount)
                    }
            }

            // For example, 9 floors on a sold-out house joins the floor text and the all-sold
            // label through range_formatter.
            val flatsInfo = if (!floorsCountInfo.isNullOrBlank() && !inSaleCountInfo.isNullOrBlank()) {
                tvFloors.resources
                    .getString(R.string.range_formatter)
                    .format(floorsCountInfo, inSaleCountInfo)
            } else {
                buildString {
                    floorsCountInfo?.let(::append)
                    inSaleCountInfo?.let(::append)
                }
            }

            // Visibility is set on both branches so a recycled view does not keep an earlier
            // state.
            tvFloors.run {
                if (flatsInfo.isNotBlank()) {
                    visible()
                    text = flatsInfo
                } else {
                    gone()
                }
            }
        }

        /**
         * A missing start year shows the placeholder with the queue_date_start_unknown tooltip.
         */
        private fun setupStartDate(house: ConstructionHouse) {
            val tvStart = binding.tvItemBuildingConstructionStart
            val startDate = when {
                house.startYear != null && house.startQuarter != null -> {
                    String.format(
                        tvStart.getString(R.string.queue_date_format),
                        house.startQuarter,
                        house.startYear
                    )
                }
                house.startYear != null -> {
                    String.format(
                        tvStart.getString(R.string.queue_date_without_q_format),
                        house.startYear
                    )
                }
                else -> null
            }
            if (startDate.isNullOrBlank()) {
                tvStart.setDateUnknown(R.string.queue_date_start_unknown)
            } else {
                // Removes any listener and icon left from an earlier unknown-date bind.
                tvStart.apply {
                    setOnClickListener(null)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    text = startDate
                }
            }
        }

        /**
         * The end date uses the same formats, and the unknown case uses the queue_date_end_unknown
         * tooltip.
         */
        private fun setupEndDate(house: ConstructionHouse) {
            val tvEnd = binding.tvItemBuildingConstructionEnd
            val startDate = when {
                house.endYear != null && house.endQuarter != null -> {
                    String.format(
                        tvEnd.context.getString(R.string.queue_date_format),
                        house.endQuarter,
                        house.endYear
                    )
                }
                house.endYear != null -> {
                    String.format(
                        tvEnd.context.getString(R.string.queue_date_without_q_format),
                        house.endYear
                    )
                }
                else -> null
            }
            if (startDate.isNullOrBlank()) {
                tvEnd.setDateUnknown(R.string.queue_date_end_unknown)
            } else {
                tvEnd.apply {
                    // The alert icon and the moved-date tooltip appear only when isEndDateChanged
                    // is true.
                    if (house.isEndDateChanged) {
                        setOnClickListener { it.showTooltip(R.string.queue_date_moved) }
                    } else {
                        setOnClickListener(null)
                    }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (house.isEndDateChanged) R.drawable.ic_alert else 0,
                        0,
                        0,
                        0
                    )
                    text = startDate
                }
            }
        }

        /**
         * Sets the question icon, the dash placeholder and a tooltip showing textId on tap.
         */
        private fun TextView.setDateUnknown(@StringRes textId: Int) {
            setOnClickListener { it.showTooltip(textId) }
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_question, 0, 0, 0)
            text = "— —"
        }

        /**
         * Colour, visibility and status follow the same rules as ViewHolderSingle.setupProgress.
         */
        private fun setupProgress(house: ConstructionHouse) {
            binding.apply {
                progressItemBuildingConstruction.setIndicatorColor(
                    if (house.startYear != null && house.endYear != null) {
                        root.color(R.color.iron)
                    } else {
                        root.color(R.color.mid_grey)
                    }
                )
                if (house.constructionStatus == ConstructionStatus.READY) {
                    groupItemBuildingConstructionProgress.gone()
                    tvItemBuildingConstructionStatus.text = if (house.hasEndYear || house.hasEndQuarter) {
                        String.format(
                            root.getString(R.string.queue_status_ready_format),
                            tvItemBuildingConstructionEnd.text
                        )
                    } else {
                        root.getString(R.string.construction_status_ready)
                    }
                } else {
                    groupItemBuildingConstructionProgress.visible()
                    tvItemBuildingConstructionStatus.setText(house.constructionStatus.toTitle())
                }
                // Measured against the currentDate of the adapter that owns this holder, which for
                // inner rows is the inner adapter's own instant. A null result again draws 50.
                val progress = house.getConstructionProgress(currentDate) ?: 0.5
                progressItemBuildingConstruction.setProgress((progress*100).toInt())
            }
        }
    }
}
