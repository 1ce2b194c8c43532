/*
 * Shows developer options as rows with a checkbox each, keeping the checked options in a list the
 * adapter owns. That list is passed to developerCheckListener on every toggle. The starting
 * selection comes from the ids given at construction and is applied in setDevelopers.
 * clearDevelopersSelection empties the selection and rebinds all rows. Rows are matched by id when
 * diffing, and by equality when checking selection.
 */
package kz.fenvivik.flatfy.ui.filter.developer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import kz.fenvivik.flatfy.databinding.ItemFilterDeveloperBinding
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.toPx

class AdapterFilterDevelopers(
    fragment: FilterDevelopersFragment,
    private val selectedDevelopersIds: List<Int>
) : LifecycleListAdapter<FilterDeveloperOption, AdapterFilterDevelopers.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Lookups and removal use FilterDeveloperOption equality. The listener receives this same list
     * instance, not a snapshot.
     */
    private val developersSelected = mutableListOf<FilterDeveloperOption>()
    var developerCheckListener: ((List<FilterDeveloperOption>) -> Unit)? = null

    fun setDevelopers(developers: List<FilterDeveloperOption>) {
        // Appends to any existing selection without clearing it, and ids with no matching
        // developer are ignored.
        developersSelected.addAll(developers.filter { selectedDevelopersIds.contains(it.id) })
        submitList(developers)
    }

    fun clearDevelopersSelection() {
        developersSelected.clear()
        // Rebinding resets each shown checkbox from the now-empty list, and developerCheckListener
        // is not called here.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFilterDeveloperBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: ItemFilterDeveloperBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Toggling the box fires the state listener set in bind, so tapping the row updates
            // the selection just like tapping the box.
            binding.root.setOnClickListener {
                binding.checkItemFilterDeveloper.toggle()
            }
            // Limits the name width once, after the row is first laid out
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    // For example, if 8.toPx() gives 16, a 1000 px row with a 120 px checkbox
                    // gives a maxWidth of 896.
                    binding.tvItemFilterDeveloperName.maxWidth =
                        v.width - binding.checkItemFilterDeveloper.width + 8.toPx()
                }
            })
        }
        fun bind(item: FilterDeveloperOption) {
            binding.tvItemFilterDeveloperName.text = item.name
            binding.tvItemFilterDeveloperCount.text = item.activeBuildingsCount.toString()
            binding.checkItemFilterDeveloper.run {
                // Holders are recycled, so the previous item's listener must be dropped before
                // setting isChecked; otherwise that assignment would add or remove the old item.
                clearOnCheckedStateChangedListeners()
                isChecked = developersSelected.contains(item)
                addOnCheckedStateChangedListener { _, _ ->
                    if (isChecked) developersSelected.add(item)
                    else developersSelected.remove(item)
                    developerCheckListener?.invoke(developersSelected)
                }
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<FilterDeveloperOption>() {
        /**
         * A matching id keeps the row in place, so it is animated as a change rather than as a
         * remove and insert.
         */
        override fun areItemsTheSame(
            oldItem: FilterDeveloperOption, newItem: FilterDeveloperOption
        ): Boolean = oldItem.id == newItem.id

        /**
         * Any differing field makes the contents differ, which rebinds the row.
         */
        override fun areContentsTheSame(
            oldItem: FilterDeveloperOption, newItem: FilterDeveloperOption
        ): Boolean = oldItem == newItem
    }
}
