/*
 * Shows building unit group summaries as list cells, each with a price title, a subtitle of plural
 * name and area, and a small image. ListAdapter compares submitted lists through DiffCallback,
 * onCreateViewHolder builds and styles a CellView in code, and ViewHolder.bind fills it from one
 * summary. Clicks go back out through onItemClickListener with the item and its current adapter
 * position.
 */
package kz.fenvivik.flatfy.ui.building

import android.content.res.Resources
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import com.jalvomex.domain.model.currency.formatPrice
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.ui.CellView
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterBuildingLayouts :
    ListAdapter<BuildingUnitsGroupSummary, AdapterBuildingLayouts.ViewHolder>(DiffCallback()) {

    //region On item click
    var onItemClickListener: OnItemClickListener<BuildingUnitsGroupSummary>? = null
    //endregion

    //region Adapter methods
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // The cell is built in code rather than inflated, and the ViewHolder made on the last line
        // of the with block is the value returned.
        return with(CellView(parent.context)) {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            // Content padding is set as left, top, right, bottom, so only the right side has no
            // inset.
            setContentPadding(dp16, dp16, 0, dp16)
            setCardBackgroundColor(Color.TRANSPARENT)
            setTitleTextAppearance(R.style.TA_Body_Medium)
            setSubtitleTextAppearance(R.style.TA_Body_Regular)
            subtitleTextView.setTextColor(colorStateList(R.color.text_dark_grey_tint))
            // The cast needs the image view's current layout params to be MarginLayoutParams, or
            // it throws ClassCastException. The changed object is assigned back so the view takes
            // the fixed imageViewMaxSize square.
            imageView.layoutParams = (imageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = CellView.imageViewMaxSize
                width = CellView.imageViewMaxSize
            }
            ViewHolder(this)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }
    //endregion

    //region ViewHolder
    inner class ViewHolder(
        private val binding: CellView,
    ) : RecyclerView.ViewHolder(binding) {

        /**
         * The listener is set once per holder, not on each bind. The position is read at click
         * time so it matches the current list, and NO_POSITION, such as while the holder is being
         * removed, ends the click with nothing sent.
         */
        init {
            binding.setOnCellClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onItemClick(
                        getItem(position),
                        position,
                    )
                }
            }
        }

        /**
         * The plural name gets its own line only when it is not null or blank. The area text after
         * it may be empty, and the title is empty when there is no positive minimum price.
         */
        fun bind(item: BuildingUnitsGroupSummary) {
            val resources = binding.resources
            binding.setTitle(getPriceFormatted(item, resources))
            binding.setSubtitle(buildString {
                if (!item.namePlural.isNullOrBlank()) {
                    append(item.namePlural).append('\n')
                }
                append(getSqmRangeFormatted(item, resources))
            })
            // The ?. passes null to setImage when fit returns null.
            binding.setImage(item.image.fit(Image.Size.Smallest)?.url)
        }

        private fun getSqmRangeFormatted(
            summary: BuildingUnitsGroupSummary,
            resources: Resources,
        ): String {
            return buildString {
                val sqmFormatted = resources.getString(R.string.sqm_format)
                // A range is shown only when both bounds are known and differ. For example, 40 and
                // 65 are first put into range_formatter and the result into sqm_format, while 50
                // and 50 falls to the single-value branch.
                if (summary.minArea != null && summary.maxArea != null && summary.minArea != summary.maxArea) {
                    append(
                        sqmFormatted.format(
                            resources.getString(R.string.range_formatter).format(
                                summary.minArea,
                                summary.maxArea,
                            ),
                        ),
                    )
                } else {
                    // minArea may be null here, in which case maxArea is shown, and nothing is
                    // shown when neither is known.
                    val area = summary.minArea ?: summary.maxArea
                    if (area != null) append(sqmFormatted.format(area))
                }
            }
        }

        private fun getPriceFormatted(
            summary: BuildingUnitsGroupSummary,
            resources: Resources,
        ): String {
            val minPrice = summary.minPrice
            // A null, zero or negative minPrice gives an empty title. Otherwise the price goes
            // through PriceFormatting.exchangeAndFormat, then currency.formatPrice, and is then
            // placed into from_format.
            return if (minPrice != null && minPrice > 0) {
                val amountFormatted = currency.formatPrice(PriceFormatting.exchangeAndFormat(minPrice))
                resources.getString(R.string.from_format).format(amountFormatted)
            } else {
                ""
            }
        }
    }
    //endregion

    //region DiffCallback
    private class DiffCallback : DiffUtil.ItemCallback<BuildingUnitsGroupSummary>() {

        override fun areItemsTheSame(
            oldItem: BuildingUnitsGroupSummary,
            newItem: BuildingUnitsGroupSummary,
        ): Boolean {
            // Identity here is full equality, so a summary with any changed field counts as a
            // different item rather than a changed one. This also means areContentsTheSame is only
            // reached for items that are already equal.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BuildingUnitsGroupSummary,
            newItem: BuildingUnitsGroupSummary,
        ): Boolean {
            return oldItem == newItem
        }
    }
    //endregion

}
