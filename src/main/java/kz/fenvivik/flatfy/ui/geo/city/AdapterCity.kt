/*
 * Lists cities as plain text rows. Each row's check mark is decided at bind time by the
 * checkedController lambda. A tap passes the item and its position to the listener set on the
 * adapter. Because the mark is computed only while binding, a change of the checked city appears
 * once the rows are rebound.
 */
package kz.fenvivik.flatfy.ui.geo.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.geo.GeoObject
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemLocalityCityBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter

/**
 * City rows of the geo and onboarding city sheets; the city that checkedController accepts
 * shows a check mark.
 */
class AdapterCity(
    fragment: BaseFragment,
    private val checkedController: (GeoObject) -> Boolean,
) : LifecycleListAdapter<GeoObject, AdapterCity.ViewHolder>(
    fragment = fragment,
    diffCallback = DiffCallback()
) {

    private var itemClickListener: OnItemClickListener<GeoObject>? = null

    fun setItemClickListener(listener: OnItemClickListener<GeoObject>) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLocalityCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<GeoObject>() {
        /**
         * Rows count as the same city when their ids match. A city with the same id but other
         * fields is redrawn in place.
         */
        override fun areItemsTheSame(oldItem: GeoObject, newItem: GeoObject): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: GeoObject, newItem: GeoObject): Boolean =
            oldItem == newItem
    }

    inner class ViewHolder(
        private val binding: ItemLocalityCityBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // A row tapped during removal or before layout has no adapter position, so the tap
                // is dropped instead of reading a wrong item.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }

        fun bind(item: GeoObject) {
            binding.root.text = item.name
            // Only the end drawable is set. Passing 0 clears it, so a recycled row that was
            // checked loses its mark.
            binding.root.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, if (checkedController(item)) R.drawable.ic_done else 0, 0
            )
        }
    }
}
