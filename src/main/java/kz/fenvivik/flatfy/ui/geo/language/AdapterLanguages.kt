/*
 * Lists locales as rows that show each language's name in that language, with the first letter
 * uppercased. A tap passes the row's Locale and position to onItemClickListener. DiffUtil matches
 * rows by language and redraws them when the whole Locale differs.
 */
package kz.fenvivik.flatfy.ui.geo.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.locale.Locale
import kz.fenvivik.flatfy.databinding.ItemLanguageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter

class AdapterLanguages(
    fragment: BaseFragment
) : LifecycleListAdapter<Locale, AdapterLanguages.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Rows with the same language count as one item, so a changed Locale of that language becomes
     * an in-place update instead of a remove and an insert.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Locale>() {
        override fun areItemsTheSame(oldItem: Locale, newItem: Locale): Boolean {
            return oldItem.language == newItem.language
        }

        override fun areContentsTheSame(oldItem: Locale, newItem: Locale): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * While null, taps do nothing.
     */
    var onItemClickListener: OnItemClickListener<Locale>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner so the click handler can call the adapter's getItem.
     */
    inner class ViewHolder(private val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder, not per bind; the position is read at tap time, so a recycled
            // holder reports its current item.
            binding.root.setOnClickListener {
                // bindingAdapterPosition can be NO_POSITION during a layout change, and a tap is
                // then ignored.
                if (this@ViewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(this@ViewHolder.bindingAdapterPosition), this@ViewHolder.bindingAdapterPosition)
            }
        }

        fun bind(item: Locale) {
            // Naming the language in its own locale gives native names; the uppercase step turns a
            // lowercase one such as "français" into "Français".
            binding.root.text = item.platformLocale.getDisplayLanguage(item.platformLocale).replaceFirstChar { it.uppercaseChar() }
        }
    }

}
