/*
 * Shows countries as rows whose text is the title of each country's default locale and whose start
 * drawable is its flag. Lists go through the lifecycle-aware base adapter, which diffs them with
 * DiffCallback. A tap on a row resolves the current item from the holder's adapter position and
 * passes it to itemClickListener.
 */
package kz.fenvivik.flatfy.ui.geo.country

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.country.Country
import kz.fenvivik.flatfy.databinding.ItemCountryBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.flag

class AdapterCountry(
    fragment: BaseFragment
) : LifecycleListAdapter<Country, AdapterCountry.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Read at click time, so it can be set or replaced after holders exist; null makes taps do
     * nothing.
     */
    var itemClickListener: OnItemClickListener<Country>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Country) = with(binding) {
            // If availableLocales has no entry for defaultLocale, the title is null and the row
            // shows empty text.
            root.text = item.configuration.availableLocales[item.defaultLocale]?.title
            root.setCompoundDrawablesRelativeWithIntrinsicBounds(item.flag(), 0, 0, 0)
        }

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or the list is not
                // yet laid out, and getItem would fail on it.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<Country>() {
        /**
         * Rows are matched by country name.
         */
        override fun areItemsTheSame(oldItem: Country, newItem: Country): Boolean = oldItem.name == newItem.name
        /**
         * Contents count as unchanged only for the same instance, so a fresh Country object with
         * the same name is rebound.
         */
        override fun areContentsTheSame(oldItem: Country, newItem: Country): Boolean = oldItem === newItem
    }
}
