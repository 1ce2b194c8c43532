/*
 * Shows construction-state points as cards in a RecyclerView, using a ListAdapter that diffs lists
 * by id and then by equality. Each card gets a title from the point's name and photo count, an
 * image from its first photo, and a month-year subtitle spanning its photo dates. The cards are
 * 70% of the parent's width and have the favourite button hidden. Taps pass the item and its
 * position to onItemClickListener.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.date.DateFormat
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.date.timestamp
import java.util.Date
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemBuildingSmallBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.locale

class AdapterBuildingConstructionProgress : ListAdapter<ConstructionStatePoint, AdapterBuildingConstructionProgress.ViewHolder>(DiffCallback()) {

    var onItemClickListener: OnItemClickListener<ConstructionStatePoint>? = null

    inner class ViewHolder(private val binding: ItemBuildingSmallBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // While an item is being removed or before layout, the position can be
                // NO_POSITION, and getItem would throw on it, so the tap is ignored.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }

        fun bind(item: ConstructionStatePoint) {
            bindTitle(item)
            bindImage(item)
            bindSubtitle(item)
        }

        private fun bindTitle(item: ConstructionStatePoint) {
            binding.tvBuildingItemSmallTitle.apply {
                // The format string gets the name first and the photo count second, e.g. a point
                // with 3 photos passes (name, 3).
                text = context.getString(R.string.construction_point_format).format(item.name, item.photos.size)
            }
        }

        private fun bindImage(item: ConstructionStatePoint) {
            // first() throws on an empty photo list, so each point must have at least one photo.
            // The URL comes from the smallest fitting size and may be null.
            binding.ivBuildingItemSmall.load(data = item.photos.first().image.fit(Image.Size.Smallest)?.url) {
                placeholder(R.drawable.placeholder_construction_process)
            }
        }

        private fun bindSubtitle(item: ConstructionStatePoint) {
            // Both bounds come from the photo dates, compared by timestamp. E.g. photos from March
            // 2020 and June 2021 give start March 2020 and end June 2021, which fill the two slots
            // of range_formatter.
            val start = min(dates(item))
            val end = max(dates(item))
            binding.tvBuildingItemSmallSubtitle.apply {
                text = if (start != null && end != null) {
                    context.getString(R.string.range_formatter)
                        .format(
                            DateUtils.format(start, DateFormat.MONTH_YEAR, context.locale()),
                            DateUtils.format(end, DateFormat.MONTH_YEAR, context.locale())
                        )
                } else {
                    // min and max are null together only when there are no dates, so this branch
                    // then leaves the subtitle text null.
                    listOfNotNull(start, end).firstOrNull()?.let {
                        DateUtils.format(it, DateFormat.MONTH_YEAR, context.locale())
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBuildingSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each card takes 70% of the parent's width
        binding.root.updateLayoutParams { width = (parent.width * 0.7).toInt() }
        // The favourite button is hidden on every card this adapter creates.
        binding.btnBuildingItemSmallFavorite.gone()
        return ViewHolder(binding)
    }

    private fun dates(point: ConstructionStatePoint) = point.photos.map { it.date }
    /**
     * Dates are compared by their timestamp value, and the result is null for an empty list.
     */
    private fun min(dates: List<Date>) = dates.minByOrNull { it.timestamp }
    private fun max(dates: List<Date>) = dates.maxByOrNull { it.timestamp }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<ConstructionStatePoint>() {
        override fun areItemsTheSame(oldItem: ConstructionStatePoint, newItem: ConstructionStatePoint): Boolean {
            // Items count as the same entry when their ids match, even if other fields changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ConstructionStatePoint, newItem: ConstructionStatePoint): Boolean {
            // Content equality uses the model's equals, so any changed field rebinds the card.
            return oldItem == newItem
        }
    }
}
