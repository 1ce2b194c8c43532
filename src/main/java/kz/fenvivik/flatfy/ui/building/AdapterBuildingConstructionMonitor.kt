/*
 * Binds a list of ConstructionHouse items to fixed-width cards whose view tree is built in code
 * rather than inflated from a layout file. ItemBuildingMonitorView creates each card's children
 * and their constraints once per holder. ViewHolder.bind then fills the title, the status and
 * progress, the floor and apartment caption, and the start and end dates, and finally enqueues the
 * image request. The outcome of that request decides the color scheme: a loaded photo gets white
 * text over a gradient, while a failed load gets dark text and no gradient. DiffCallback decides
 * row identity for list diffs, and clicks are forwarded to onItemClickListener with the current
 * item and position.
 */
package kz.fenvivik.flatfy.ui.building

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.construction.ConstructionHouse
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.CustomBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.components.ui.ProgressBarWithSteps
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.bottomToBottom
import kz.fenvivik.flatfy.ui.common.extensions.bottomToTop
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.drawable
import kz.fenvivik.flatfy.ui.common.extensions.endToEnd
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.showTooltip
import kz.fenvivik.flatfy.ui.common.extensions.startToStart
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.topToTop
import kz.fenvivik.flatfy.ui.common.extensions.visible

/**
 * Passes the fragment and a DiffCallback to LifecycleListAdapter. Items arrive through the list
 * adapter's submitted list and are read back with getItem.
 */
class AdapterBuildingConstructionMonitor(
    fragment: BaseFragment
) : LifecycleListAdapter<ConstructionHouse, AdapterBuildingConstructionMonitor.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Optional; while it is null, card clicks do nothing. Each click reads the current value, so
     * the listener can be set or replaced at any time.
     */
    var onItemClickListener: OnItemClickListener<ConstructionHouse>? = null

    /**
     * There is a single view type and no layout file to inflate, so every holder gets its own
     * freshly built ItemBuildingMonitorView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemBuildingMonitorView(parent.context)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    /**
     * Inner so that its methods can reach getItem, onItemClickListener and getColorForProgress of
     * the enclosing adapter.
     */
    inner class ViewHolder(
        private val binding: ItemBuildingMonitorView
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is attached once per holder here rather than in bind, so rebinding
         * never replaces it.
         */
        init {
            binding.root.setOnClickListener {
                // Reads bindingAdapterPosition at click time, not at bind time, so a row moved by
                // a diff reports its current item. During a removal animation the position is
                // RecyclerView.NO_POSITION, and the click is ignored then.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(
                    getItem(position),
                    position
                )
            }
        }

        /**
         * Sets every part of the card for the given item. Text, progress and date views are
         * written on each call. The image comes last because its callbacks recolor the texts that
         * are filled before it.
         */
        fun bind(item: ConstructionHouse) {
            binding.tvItemBuildingConstructionMonitorTitle.text = buildString {
                append(item.name)

                val queue = item.queue

                // The queue name is added only when it is present, not blank, and different from
                // the house name. For example, name "Block 1" with queue "Queue 2" gives "Block 1
                // (Queue 2)", while a queue also named "Block 1" gives just "Block 1".
                if (queue != null && !queue.name.isNullOrBlank() && queue.name != item.name)
                    append(" (${queue.name})")
            }

            setupProgress(item)
            setupFloorsAndFlats(item)
            setupStartDate(item)
            setupEndDate(item)
            setupImage(item)
        }

        /**
         * Loads the biggest available variant of the item's image into the card. The URL is null
         * when the item has no image.
         */
        private fun setupImage(item: ConstructionHouse) {
            val imageUrl = item.image?.fit(Image.Size.Biggest)?.url

            val imageView = binding.ivItemBuildingConstructionMonitor
            val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .apply {
                    // Shown while loading; if the request fails, placeholder_building replaces it.
                    placeholder(binding.ivItemBuildingConstructionMonitor.context.alphaImgPlaceholder())
                    error(R.drawable.placeholder_building)
                    // Text, gradient and progress colors are set only inside these callbacks, so
                    // until the request ends a reused card keeps the scheme of the item it showed
                    // before. onError gives single-line texts, no gradient, graphite and dark_grey
                    // text, and a dark_grey progress color. onSuccess gives multi-line texts, the
                    // gradient, text_white_tint text, and a status color from getColorForProgress
                    // (for example, green for READY).
                    listener(
                        onError = { _, _ ->
                            binding.tvItemBuildingConstructionMonitorTitle.isSingleLine = true
                            binding.tvItemBuildingConstructionMonitorFloorApartments.isSingleLine = true
                            binding.bottomGradientView.invisible()
                            binding.tvItemBuildingConstructionMonitorTitle.setTextColor(binding.root.colorStateList(R.color.graphite))
                            binding.tvItemBuildingConstructionMonitorFloorApartments.setTextColor(binding.root.colorStateList(R.color.graphite))
                            binding.tvItemBuildingConstructionMonitorStatus.setTextColor(binding.root.colorStateList(R.color.dark_grey))
                            binding.tvItemBuildingConstructionMonitorDateStart.setTextColor(binding.root.colorStateList(R.color.graphite))
                            binding.tvItemBuildingConstructionMonitorDateEnd.setTextColor(binding.root.colorStateList(R.color.graphite))
                            TextViewCompat.setCompoundDrawableTintList(
                                binding.tvItemBuildingConstructionMonitorDateStart,
                                binding.root.colorStateList(R.color.graphite)
                            )
                            TextViewCompat.setCompoundDrawableTintList(
                                binding.tvItemBuildingConstructionMonitorDateEnd,
                                binding.root.colorStateList(R.color.graphite)
                            )
                            binding.progressItemBuildingConstructionMonitor.setProgressActiveColor(binding.root.color(R.color.dark_grey))
                        },
                        onSuccess = { _, _ ->
                            binding.tvItemBuildingConstructionMonitorTitle.isSingleLine = false
                            binding.tvItemBuildingConstructionMonitorFloorApartments.isSingleLine = false
                            binding.bottomGradientView.visible()
                            binding.tvItemBuildingConstructionMonitorTitle.setTextColor(binding.root.colorStateList(R.color.text_white_tint))
                            binding.tvItemBuildingConstructionMonitorFloorApartments.setTextColor(binding.root.colorStateList(R.color.text_white_tint))
                            binding.tvItemBuildingConstructionMonitorStatus.setTextColor(binding.root.color(getColorForProgress(item.constructionStatus)))
                            binding.tvItemBuildingConstructionMonitorDateStart.setTextColor(binding.root.colorStateList(R.color.text_white_tint))
                            binding.tvItemBuildingConstructionMonitorDateEnd.setTextColor(binding.root.colorStateList(R.color.text_white_tint))
                            TextViewCompat.setCompoundDrawableTintList(
                                binding.tvItemBuildingConstructionMonitorDateStart,
                                binding.root.colorStateList(R.color.text_white_tint)
                            )
                            TextViewCompat.setCompoundDrawableTintList(
                                binding.tvItemBuildingConstructionMonitorDateEnd,
                                binding.root.colorStateList(R.color.text_white_tint)
                            )
                            binding.progressItemBuildingConstructionMonitor.setProgressActiveColor(binding.root.color(R.color.white))
                        }
                    )
                }
                .build()

            // Enqueueing is asynchronous: bind returns before either callback runs, and the
            // callbacks capture this item for the status color.
            imageLoader.enqueue(request)
        }

        /**
         * Builds one caption from the floor count and the sales state, and hides the view when
         * neither part exists.
         */
        private fun setupFloorsAndFlats(item: ConstructionHouse) = with(binding.tvItemBuildingConstructionMonitorFloorApartments) {
            // A floor count of zero or less is treated the same as a missing count.
            val floorString: String? = if (item.floorCount != null && item.floorCount > 0)
                resources.getQuantityString(
                    R.plurals.floors_count,
                    item.floorCount,
                    item.floorCount
                )
            else
                null

            // ALL_SOLD takes precedence over any available count. Otherwise a positive count is
            // pluralised and wrapped in in_sale_format, and a zero or null count gives no
            // apartment part.
            val apartmentsString: String? =
                if (item.salesStatus == DeveloperOffer.ALL_SOLD)
                    getString(R.string.label_all_sold)
                else if (item.availableApartmentsCount != null && item.availableApartmentsCount > 0)
                    String.format(
                        this.resources.getString(R.string.in_sale_format),
                        this.resources.getQuantityString(
                            R.plurals.apartments_count,
                            item.availableApartmentsCount,
                            item.availableApartmentsCount
                        )
                    )
                else
                    null

            // With only one part, that part is used alone with no separator; with both,
            // range_formatter joins them. For example, floorCount 9 with 12 available flats passes
            // both pluralised strings through range_formatter, while a null floorCount with
            // ALL_SOLD gives just label_all_sold.
            val label = when {
                floorString.isNullOrBlank() || apartmentsString.isNullOrBlank() ->
                    buildString {
                        if (floorString != null) append(floorString)
                        if (apartmentsString != null) append(apartmentsString)
                    }

                else ->
                    String.format(
                        this.resources.getString(R.string.range_formatter),
                        floorString,
                        apartmentsString
                    )
            }

            // When both parts are missing the label is empty, and the view is hidden instead of
            // showing an empty line.
            if (label.isNotBlank()) {
                visible()
                text = label
            }
            else gone()
        }

        /**
         * The status title and the progress value both come from constructionStatus. The status
         * color is set later, by the image callbacks.
         */
        private fun setupProgress(item: ConstructionHouse) {
            binding.tvItemBuildingConstructionMonitorStatus.setText(item.constructionStatus.toTitle())
            binding.progressItemBuildingConstructionMonitor.setProgress(item.constructionStatus.getProgressInt())
        }

        /**
         * Formats the planned end as quarter plus year, as the year alone, or as unknown. A
         * quarter without a year counts as unknown.
         */
        private fun setupEndDate(item: ConstructionHouse) = with(binding.tvItemBuildingConstructionMonitorDateEnd) {
            val dateEnd = when {
                // queue_date_format receives the quarter first and the year second, so its
                // placeholders must keep that order.
                item.endYear != null && item.endQuarter != null -> context.getString(R.string.queue_date_format).format(item.endQuarter, item.endYear)
                item.endYear != null -> context.getString(R.string.queue_date_without_q_format).format(item.endYear)
                else -> null
            }

            when {
                // A row with no end year shows the unknown placeholder along with its tooltip.
                dateEnd.isNullOrBlank() -> setDateUnknown(this, R.string.queue_date_end_unknown)

                else -> {
                    // The listener and drawable are set on every branch because holders are
                    // reused. A card that showed the unknown or moved-date state must lose that
                    // icon and tooltip when the next item has a plain date.
                    if (item.isEndDateChanged) setOnClickListener { showTooltip(R.string.queue_date_moved) }
                    else setOnClickListener(null)
                    // A drawable resource of 0 means no drawable, so only moved dates get the
                    // alert icon at the start edge.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(if (item.isEndDateChanged) R.drawable.ic_alert else 0, 0, 0, 0)

                    text = dateEnd
                }
            }
        }

        /**
         * Follows the same rules as setupEndDate, except that the start date has no moved state.
         */
        private fun setupStartDate(item: ConstructionHouse) = with(binding.tvItemBuildingConstructionMonitorDateStart) {
            val dateStart = when {
                item.startYear != null && item.startQuarter != null ->
                    getString(R.string.queue_date_format).format(item.startQuarter, item.startYear)
                item.startYear != null ->
                    getString(R.string.queue_date_without_q_format).format(item.startYear)
                else -> null
            }

            when {
                dateStart.isNullOrBlank() -> setDateUnknown(this, R.string.queue_date_start_unknown)

                else -> {
                    // Clears the tooltip and question icon that setDateUnknown may have left on
                    // this holder from a previous item.
                    setOnClickListener(null)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

                    text = dateStart
                }
            }
        }

        /**
         * Shared by both date views. It shows a question icon at the start edge and a two-dash
         * placeholder text, and a click shows the given explanation string as a tooltip.
         */
        private fun setDateUnknown(textView: TextView, textId: Int) = with(textView) {
            setOnClickListener { showTooltip(textId) }
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_question, 0, 0, 0)

            text = "— —"
        }
    }

    /**
     * Public color lookup used by the image success callback. FROZEN, UNKNOWN and IN_PROJECT share
     * dark_grey, PREPARATORY_WORK and CONSTRUCTION share mid_yellow, and only READY is green.
     */
    @ColorRes
    fun getColorForProgress(status: ConstructionStatus) = when (status) {
        ConstructionStatus.PREPARATORY_WORK -> R.color.mid_yellow
        ConstructionStatus.FROZEN -> R.color.dark_grey
        ConstructionStatus.CONSTRUCTION -> R.color.mid_yellow
        ConstructionStatus.READY -> R.color.green
        ConstructionStatus.UNKNOWN -> R.color.dark_grey
        ConstructionStatus.IN_PROJECT -> R.color.dark_grey
    }

    /**
     * Gives the progress value for ProgressBarWithSteps, from 0 for FROZEN and UNKNOWN up to 5 for
     * READY. This when and the one in getColorForProgress are exhaustive expressions with no else
     * branch, so a new ConstructionStatus constant fails to compile until both map it.
     */
    private fun ConstructionStatus.getProgressInt() = when (this) {
        ConstructionStatus.PREPARATORY_WORK -> 2
        ConstructionStatus.FROZEN -> 0
        ConstructionStatus.CONSTRUCTION -> 3
        ConstructionStatus.READY -> 5
        ConstructionStatus.UNKNOWN -> 0
        ConstructionStatus.IN_PROJECT -> 1
    }

    /**
     * The id decides whether two entries are the same row, so an item with a changed field keeps
     * its position and gets a change update instead of a remove and insert. areContentsTheSame
     * relies on ConstructionHouse's equals.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ConstructionHouse>() {

        override fun areItemsTheSame(oldItem: ConstructionHouse, newItem: ConstructionHouse): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ConstructionHouse, newItem: ConstructionHouse): Boolean = oldItem == newItem
    }

    /**
     * Holds a card's view tree built in code. Each field is one child view, and the init block
     * adds them all to a container and lays them out.
     */
    class ItemBuildingMonitorView(
        context: Context
    ) : CustomBinding {

        /**
         * Outlined card that is 216.toPx() wide and as tall as its parent, with dp16 of bottom
         * margin and dp8 on each side.
         */
        override val root: MaterialCardView = MaterialCardView(context, null, R.attr.materialCardViewOutlinedStyle).apply {
            layoutParams = FrameLayout.LayoutParams(
                216.toPx(),
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                bottomMargin = dp16
                marginStart = dp8
                marginEnd = dp8
            }
        }

        /**
         * ConstraintSet addresses views by id, so every child gets a fixed id before its
         * constraints are built. The ids must all differ within the container.
         */
        val ivItemBuildingConstructionMonitor: ImageView = ImageView(context).apply {
            id = 14136821

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
            )

            // Crops the photo so that it fills the whole card instead of leaving empty bands.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        /**
         * Backdrop for the text stack; the image callbacks toggle whether it is visible.
         */
        val bottomGradientView: View = View(context).apply {
            id = -887778368

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
            )

            background = drawable(R.drawable.gradient_monitor)
        }

        /**
         * Ellipsized at the end. Whether it wraps depends on isSingleLine, which the image
         * callbacks switch.
         */
        val tvItemBuildingConstructionMonitorTitle: MaterialTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = -1608341448

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            ellipsize = TextUtils.TruncateAt.END

            setTextAppearance(context, R.style.TA_Body_Medium)
            setTextColor(colorStateList(R.color.text_white_tint))
        }

        val tvItemBuildingConstructionMonitorFloorApartments: MaterialTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = 1514446477

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            ellipsize = TextUtils.TruncateAt.END

            setTextAppearance(context, R.style.TA_Caption)
            setTextColor(colorStateList(R.color.text_white_tint))
        }

        val tvItemBuildingConstructionMonitorStatus: MaterialTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = 1661994514

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            setPaddingRelative(0, dp4, 0, dp4)

            setTextAppearance(context, R.style.TA_Caption)
            setTextColor(colorStateList(R.color.text_white_tint))
        }

        /**
         * Its active color is changed by the image callbacks: white over a photo, dark_grey
         * otherwise.
         */
        val progressItemBuildingConstructionMonitor: ProgressBarWithSteps = ProgressBarWithSteps(context).apply {
            id = -819175179

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            setPadding(dp8, dp8, dp8, dp8)
        }

        /**
         * Both date views tint their start icon with text_white_tint here, and the image callbacks
         * retint the icon together with the text.
         */
        val tvItemBuildingConstructionMonitorDateStart: MaterialTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = 1905923892

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            compoundDrawablePadding = dp4
            TextViewCompat.setCompoundDrawableTintList(this, colorStateList(R.color.text_white_tint))

            setTextAppearance(context, R.style.TA_Caption)
            setTextColor(colorStateList(R.color.text_white_tint))
        }

        val tvItemBuildingConstructionMonitorDateEnd: MaterialTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            id = -972330963

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            compoundDrawablePadding = dp4
            TextViewCompat.setCompoundDrawableTintList(this, colorStateList(R.color.text_white_tint))

            setTextAppearance(context, R.style.TA_Caption)
            setTextColor(colorStateList(R.color.text_white_tint))
        }

        init {
            // Labelled so that the ConstraintSet block below can clone this layout.
            val container = ConstraintLayout(context).apply layout@{
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )

                // Child order is drawing order: the photo is at the back, the gradient is above
                // it, and the texts and progress bar are on top.
                addView(ivItemBuildingConstructionMonitor)
                addView(bottomGradientView)
                addView(tvItemBuildingConstructionMonitorTitle)
                addView(tvItemBuildingConstructionMonitorFloorApartments)
                addView(tvItemBuildingConstructionMonitorStatus)
                addView(progressItemBuildingConstructionMonitor)
                addView(tvItemBuildingConstructionMonitorDateStart)
                addView(tvItemBuildingConstructionMonitorDateEnd)

                // clone copies the children's current layout params, including their
                // MATCH_CONSTRAINT sizes, before the constraints below are added. applyTo then
                // writes the result back to the container.
                val constraints = ConstraintSet().apply {
                    clone(this@layout)

                    // The photo is pinned to all four sides, so it fills the card.
                    topToTop(ivItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)
                    bottomToBottom(ivItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)
                    startToStart(ivItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)
                    endToEnd(ivItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID)

                    // The width spreads across the parent, so the ratio "H, 1:1" makes the height
                    // equal to the width. This gives a square gradient anchored to the bottom of
                    // the card.
                    setDimensionRatio(bottomGradientView.id, "H, 1:1")
                    bottomToBottom(bottomGradientView.id, ConstraintSet.PARENT_ID)
                    startToStart(bottomGradientView.id, ConstraintSet.PARENT_ID)
                    endToEnd(bottomGradientView.id, ConstraintSet.PARENT_ID)

                    // The texts are anchored only at their bottoms, forming a stack that grows
                    // upward from the date row. The title sits above the caption, the caption
                    // above the status, the status above the progress bar, and the progress bar
                    // dp8 above the start date.
                    bottomToTop(tvItemBuildingConstructionMonitorTitle.id, tvItemBuildingConstructionMonitorFloorApartments.id)
                    startToStart(tvItemBuildingConstructionMonitorTitle.id, ConstraintSet.PARENT_ID, dp16)
                    endToEnd(tvItemBuildingConstructionMonitorTitle.id, ConstraintSet.PARENT_ID, dp16)

                    bottomToTop(tvItemBuildingConstructionMonitorFloorApartments.id, tvItemBuildingConstructionMonitorStatus.id)
                    startToStart(tvItemBuildingConstructionMonitorFloorApartments.id, ConstraintSet.PARENT_ID, dp16)
                    endToEnd(tvItemBuildingConstructionMonitorFloorApartments.id, ConstraintSet.PARENT_ID, dp16)

                    bottomToTop(tvItemBuildingConstructionMonitorStatus.id, progressItemBuildingConstructionMonitor.id)
                    startToStart(tvItemBuildingConstructionMonitorStatus.id, ConstraintSet.PARENT_ID, dp16)
                    endToEnd(tvItemBuildingConstructionMonitorStatus.id, ConstraintSet.PARENT_ID, dp16)

                    bottomToTop(progressItemBuildingConstructionMonitor.id, tvItemBuildingConstructionMonitorDateStart.id, dp8)
                    startToStart(progressItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID, dp16)
                    endToEnd(progressItemBuildingConstructionMonitor.id, ConstraintSet.PARENT_ID, dp16)

                    // Both date views sit on the same bottom line, dp16 from the card edge: the
                    // start date at the start edge and the end date at the end edge. There is no
                    // constraint between the two.
                    bottomToBottom(tvItemBuildingConstructionMonitorDateStart.id, ConstraintSet.PARENT_ID, dp16)
                    startToStart(tvItemBuildingConstructionMonitorDateStart.id, ConstraintSet.PARENT_ID, dp16)

                    bottomToBottom(tvItemBuildingConstructionMonitorDateEnd.id, ConstraintSet.PARENT_ID, dp16)
                    endToEnd(tvItemBuildingConstructionMonitorDateEnd.id, ConstraintSet.PARENT_ID, dp16)
                }

                constraints.applyTo(this)
            }

            // The card gets a single child: the constraint container, which fills it.
            root.addView(container)
        }
    }
}
