/*
 * Shows a list of strings as full-width checkboxes. The adapter keeps no checked state: at bind
 * time it asks the isChecked lambda for each position, so whoever supplies the lambda holds the
 * state. A click reports the box's new state and its position to onItemClickListener.
 */
package kz.fenvivik.flatfy.ui.filter.options

import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import android.view.ViewGroup

class AdapterFilterExternalOptions(
    fragment: BaseFragment,
    private val isChecked: (Int) -> Boolean
) : LifecycleListAdapter<String, AdapterFilterExternalOptions.ViewHolder>(fragment, DiffCallback()) {

    /**
     * By the time the click listener runs, the checkbox has already toggled, so the Boolean passed
     * here is its new state.
     */
    var onItemClickListener: OnItemClickListener<Boolean>? = null

    // --- Lifecycle

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MaterialCheckBox(parent.context).apply {
            setPaddingRelative(dp16, dp16, dp16, dp16)
            // Each row has a fixed height of 56.toPx() and fills the parent's width.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 56.toPx())
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // --- DiffCallback

    private class DiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Each string is its own identity, so two equal labels count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }

    // --- ViewHolder

    inner class ViewHolder(private val root: MaterialCheckBox) : RecyclerView.ViewHolder(root) {

        init {
            root.setOnClickListener {
                onItemClickListener?.onItemClick(root.isChecked, bindingAdapterPosition)
            }
        }

        fun bind(item: String) {
            root.run {
                // The this@ qualifier is needed because inside run, isChecked means the checkbox's
                // own property, not the constructor lambda.
                isChecked = this@AdapterFilterExternalOptions.isChecked(bindingAdapterPosition)
                text = item
            }
        }
    }
}
