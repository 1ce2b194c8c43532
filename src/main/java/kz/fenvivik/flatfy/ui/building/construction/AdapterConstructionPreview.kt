/*
 * Shows a row of construction photo previews, each with its month-and-year date, and dims every
 * preview except the one at the focused position. The host assigns currentPositionInFocus as focus
 * moves, and its setter rebinds the nearby rows so their alpha is recalculated. Each holder
 * reports its measured width plus a fixed gap through itemWidth. Clicks pass the current item and
 * its adapter position to onItemClickListener.
 */
package kz.fenvivik.flatfy.ui.building.construction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.Disposable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.construction.ConstructionStatePointPhoto
import com.jalvomex.domain.model.date.DateFormat
import com.jalvomex.domain.model.date.DateUtils
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemConstructionPreviewBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.locale
import kz.fenvivik.flatfy.ui.common.extensions.toPx

class AdapterConstructionPreview(
    fragment: ConstructionFragment,
) : LifecycleListAdapter<ConstructionStatePointPhoto, AdapterConstructionPreview.ViewHolder>(fragment, DiffCallback()) {

    var onItemClickListener: OnItemClickListener<ConstructionStatePointPhoto>? = null
    /**
     * Adapter position drawn at full opacity, and every other bound preview is drawn at 0.5. It
     * starts at 0, so the first item is the focused one.
     */
    var currentPositionInFocus = 0
        set(value) {
            field = value
            // Refresh the focused item and its neighbours so their alpha is updated
            (value - 2 until value + 3).forEach {
                // If notifying one position throws, the exception is swallowed and the loop moves
                // on to the next position.
                try {
                    notifyItemChanged(it)
                } catch (t: Exception) {
                    // Do nothing
                }
            }
        }

    /**
     * Shared by all holders and written on each new holder's first layout, so it keeps the last
     * measured width. It stays 0 until a layout has happened.
     */
    var itemWidth: Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = ItemConstructionPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself, so it measures only the first layout of each
                    // inflated view and ignores later resizes.
                    v.removeOnLayoutChangeListener(this)
                    // Adds a constant gap of 16, converted through toPx, to the measured view
                    // width.
                    itemWidth = v.width + 16.toPx()
                }
            },
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: ItemConstructionPreviewBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // Ignores clicks that arrive while the holder is detached or its position is
                // pending, because getItem would otherwise get an invalid index.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(position), position)
            }
        }

        fun bind(item: ConstructionStatePointPhoto) {
            bindPhoto(item)
            bindDate(item)
        }

        private fun bindPhoto(item: ConstructionStatePointPhoto): Disposable {
            return binding.ivItemConstructionPreview.run {
                // Alpha is only set during binding, so a changed focus is visible only on rows
                // that the currentPositionInFocus setter notified.
                alpha = if (bindingAdapterPosition != currentPositionInFocus) 0.5f else 1f
                // Loads the URL of the variant returned for Image.Size.Smallest, and shows the
                // placeholder while it loads.
                load(item.image.fit(Image.Size.Smallest)?.url) {
                    placeholder(R.drawable.placeholder_construction_process)
                }
            }
        }

        private fun bindDate(item: ConstructionStatePointPhoto) {
            binding.tvItemConstructionPreviewDate.run {
                // Formats the date with the locale taken from the view's context.
                text = DateUtils.format(item.date, DateFormat.MONTH_YEAR, context.locale())
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<ConstructionStatePointPhoto>() {
        override fun areItemsTheSame(oldItem: ConstructionStatePointPhoto, newItem: ConstructionStatePointPhoto): Boolean {
            // Rows are matched by id, so a photo whose fields change keeps its row and is only
            // rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ConstructionStatePointPhoto, newItem: ConstructionStatePointPhoto): Boolean {
            // Compares with ==, so the row is rebound whenever any field that equals checks is
            // different.
            return oldItem == newItem
        }
    }
}
