/*
 * Shows a list of GeoObject rows, each showing only the object's name, and reports row taps to an
 * optional listener. New lists come in through the base adapter's getItem-backed list, and
 * DiffCallback decides how old and new rows match up. ViewHolder is an inner class, so its click
 * handler reads the adapter's current listener and current list when a tap happens.
 */
package kz.fenvivik.flatfy.ui.locality.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.geo.GeoObject
import kz.fenvivik.flatfy.databinding.ItemLocalityCityBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter

class AdapterCity(
    fragment: CityFragment
) : LifecycleListAdapter<GeoObject, AdapterCity.ViewHolder>(
    fragment = fragment,
    diffCallback = DiffCallback()
) {

    /**
     * Read on every click rather than captured when holders are made, so it can be set or replaced
     * at any time; while null, taps do nothing.
     */
    var itemClickListener: OnItemClickListener<GeoObject>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLocalityCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<GeoObject>() {

        /**
         * Rows with the same id count as the same item, so a changed name updates the existing row
         * instead of removing it and inserting a new one.
         */
        override fun areItemsTheSame(oldItem: GeoObject, newItem: GeoObject): Boolean =
            oldItem.id == newItem.id

        /**
         * Full equality decides whether a matched row must be bound again.
         */
        override fun areContentsTheSame(oldItem: GeoObject, newItem: GeoObject): Boolean =
            oldItem == newItem
    }

    inner class ViewHolder(
        private val binding: ItemLocalityCityBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, so the item is looked up at click time;
            // bindingAdapterPosition may be NO_POSITION while the row is being removed, and a
            // click is then ignored.
            binding.root.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }

        fun bind(item: GeoObject) {
            // The item layout's root is itself the text view, so only the name is shown.
            binding.root.text = item.name
        }
    }
}
