/*
 * Shows a list of GeoObject entries as clickable rows in a RecyclerView. The ViewHolder inflates
 * ItemGeoObjectBinding and fills the row's root view with the object's name, a text style chosen
 * by category and an optional trailing arrow. DiffCallback tells the adapter which entries
 * changed, and clicks go to itemClickListener with the item currently at that position.
 */
package kz.fenvivik.flatfy.ui.filter.geo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.geo.GeoObject
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemGeoObjectBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter

class AdapterGeoObjects(
    fragment: BaseFragment
) : LifecycleListAdapter<GeoObject, AdapterGeoObjects.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Clicks are dropped while this is null; the caller assigns it.
     */
    var itemClickListener: OnItemClickListener<GeoObject>? = null

    // --- Lifecycle

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGeoObjectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // --- DiffCallback

    private class DiffCallback : DiffUtil.ItemCallback<GeoObject>() {
        override fun areItemsTheSame(old: GeoObject, new: GeoObject): Boolean {
            // Identity is the id, so an entry whose name changes but keeps its id is rebound in
            // place, not removed and reinserted.
            return old.id == new.id
        }

        override fun areContentsTheSame(old: GeoObject, new: GeoObject): Boolean {
            return old == new
        }
    }

    // --- ViewHolder

    inner class ViewHolder(private val binding: ItemGeoObjectBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // The position is NO_POSITION when a click lands while the row is being removed or
                // re-laid out, and getItem(-1) would fail.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener?.onItemClick(getItem(position), position)
            }
        }

        fun bind(item: GeoObject) {
            binding.root.run {
                text = item.name

                // Cities get the medium style and every other category gets the regular one; both
                // branches set a style, so a recycled row never keeps the previous item's style.
                if (item.category == GeoObject.Category.CITY) {
                    setTextAppearance(context, R.style.TA_Body_Medium)
                } else {
                    setTextAppearance(context, R.style.TA_Body_Regular)
                }

                // The arrow goes on the end side only for items with children; passing 0 removes a
                // drawable left by a previously bound row.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (item.hasChildren) {
                    R.drawable.ic_arrow_simple_right
                } else {
                    0
                }, 0)
            }
        }
    }
}
