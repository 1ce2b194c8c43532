/*
 * Shows countries as RecyclerView rows, each with a flag image chosen by domain, the title and an
 * optional description. DiffCallback matches rows by title and compares their contents with
 * equality. Taps pass the item and its position to itemClickListener, and while that listener is
 * null, taps do nothing.
 */
package kz.fenvivik.flatfy.ui.locality.country

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.country.Country
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemLocalityCountryBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible

class AdapterCountry(fragment: CountryFragment) :
  LifecycleListAdapter<Country, AdapterCountry.ViewHolder>(fragment, DiffCallback()) {

  var itemClickListener: OnItemClickListener<Country>? = null

  /**
   * Used as an expression without else, so every Country.Domain value must have a branch, and a
   * new domain needs its own drawable here.
   */
  private fun img(country: Country): Int =
    when (country.domain) {
      Country.Domain.AZ -> R.drawable.country_az
      Country.Domain.GE -> R.drawable.country_ge
      Country.Domain.KG -> R.drawable.country_kg
      Country.Domain.KZ -> R.drawable.country_kz
      Country.Domain.MD -> R.drawable.country_md
      Country.Domain.PL -> R.drawable.country_pl
      Country.Domain.RO -> R.drawable.country_ro
    }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ViewHolder =
    ViewHolder(
      ItemLocalityCountryBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false,
      ),
    )

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int,
  ) {
    holder.bind(getItem(position))
  }

  private class DiffCallback : DiffUtil.ItemCallback<Country>() {
    override fun areItemsTheSame(
      oldItem: Country,
      newItem: Country,
    ) = oldItem.title == newItem.title

    override fun areContentsTheSame(
      oldItem: Country,
      newItem: Country,
    ) = oldItem == newItem
  }

  inner class ViewHolder(private val binding: ItemLocalityCountryBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
      // Set once per holder and reads the position at click time, so a recycled holder reports the
      // item it currently shows.
      binding.root.setOnClickListener {
        // bindingAdapterPosition is NO_POSITION while an item is being removed, so a click in that
        // window is ignored.
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
        itemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
      }
    }

    fun bind(item: Country) {
      binding.ivLocalityCountry.setImageResource(img(item))
      binding.tvLocalityCountryTitle.text = item.title
      if (!item.description.isNullOrBlank()) {
        binding.tvLocalityCountrySubtitle.visible()
        binding.tvLocalityCountrySubtitle.text = item.description
      } else {
        binding.tvLocalityCountrySubtitle.gone()
      }
    }
  }
}
