/*
 * Shows a list of phone strings as clickable rows. The list is submitted once from the
 * constructor, and a tap passes the number and its position to the listener set through
 * setOnPhoneClickListener.
 */
package kz.fenvivik.flatfy.ui.phones

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.databinding.ItemPhoneBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter

/**
 * Rows of phone numbers to choose from: one button a number.
 */
class AdapterPhones(fragment: BaseFragment, phones: List<String>) :
    LifecycleListAdapter<String, AdapterPhones.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Null until set; taps before that do nothing.
     */
    private var onPhoneClickListener: OnItemClickListener<String>? = null

    init {
        submitList(phones)
    }

    fun setOnPhoneClickListener(listener: OnItemClickListener<String>) {
        onPhoneClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemPhoneBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A phone string is its own identity, so two equal numbers count as the same row to the
         * diff.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }

    inner class ViewHolder(private val binding: ItemPhoneBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder and reads the item when clicked, so it
            // follows the holder when it is rebound to another number.
            binding.root.setOnClickListener {
                onPhoneClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }

        fun bind(phone: String) {
            // The row view itself holds the text; nothing else is bound.
            binding.root.text = phone
        }
    }
}
