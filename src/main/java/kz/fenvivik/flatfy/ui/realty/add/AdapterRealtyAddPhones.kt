/*
 * Shows a realty form's contact phones as list rows, each with the number, a WhatsApp button and a
 * visibility button. Rows are matched by phone id, so a changed flag rebinds the same row. A
 * visibility tap reports the toggled value through onPhoneVisibleClickListener and also submits a
 * copied list with that row flipped. A WhatsApp tap only reports the toggled value and changes no
 * row itself. The WhatsApp button is shown only when isJalvomexTarget() holds.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemRealtyContactPhoneBinding
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.isJalvomexTarget
import okhttp3.internal.toImmutableList

class AdapterRealtyAddPhones(fragment: RealtyAddFragment) :
    LifecycleListAdapter<RealtyFormPhone, AdapterRealtyAddPhones.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Called with the phone id and the toggled visibility before the adapter updates its own list;
     * while null, taps are only reflected locally.
     */
    var onPhoneVisibleClickListener: ((phoneId: Int, isVisible: Boolean) -> Unit)? = null
    var onWhatsAppAvailableClickListener: ((id: Int, isWhatsAppAvailable: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            binding = ItemRealtyContactPhoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Replaces the item at position with a copy carrying the new flag and resubmits; position must
     * lie within currentList, otherwise the list access throws.
     */
    fun handlePhoneVisibility(position: Int, isVisible: Boolean) {
        val newList = currentList.toMutableList().also {
            it[position] = it[position].copy(isVisible = isVisible)
        }
        submitList(newList.toImmutableList())
    }

    private class DiffCallback : DiffUtil.ItemCallback<RealtyFormPhone>() {
        override fun areItemsTheSame(oldItem: RealtyFormPhone, newItem: RealtyFormPhone): Boolean =
            oldItem.userPhone.id == newItem.userPhone.id

        override fun areContentsTheSame(oldItem: RealtyFormPhone, newItem: RealtyFormPhone): Boolean =
            oldItem == newItem
    }

    inner class ViewHolder(private val binding: ItemRealtyContactPhoneBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Click listeners are set once per holder and look up the item by its current position on
         * each tap, so they stay correct after rebinding.
         */
        init {
            binding.btnItemRealtyContactPhoneWhatsApp.visibility =
                if (isJalvomexTarget()) View.VISIBLE else View.GONE

            binding.btnItemRealtyContactPhoneWhatsApp.setOnClickListener {
                // Skips taps that arrive while the holder has no adapter position, such as during
                // removal, where getItem would fail.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val currentPhone = getItem(bindingAdapterPosition)
                onWhatsAppAvailableClickListener?.invoke(
                    currentPhone.userPhone.id,
                    !currentPhone.userPhone.isWhatsappAvailable
                )
            }

            binding.btnItemRealtyContactPhoneVisibility.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val currentPhone = getItem(bindingAdapterPosition)
                onPhoneVisibleClickListener?.invoke(currentPhone.userPhone.id, !currentPhone.isVisible)
                handlePhoneVisibility(bindingAdapterPosition, !currentPhone.isVisible)
            }
        }

        fun bind(item: RealtyFormPhone) {
            binding.tvItemRealtyContactPhone.text = item.userPhone.displayNumber
            handleWhatsAppIcon(isAvailable = item.userPhone.isWhatsappAvailable)
            handleVisibilityIcon(isVisible = item.isVisible)
        }

        private fun handleWhatsAppIcon(isAvailable: Boolean) {
            binding.btnItemRealtyContactPhoneWhatsApp.setIconResource(
                if (isAvailable) R.drawable.ic_whatsapp else R.drawable.ic_whatsapp_disabled
            )
        }

        private fun handleVisibilityIcon(isVisible: Boolean) {
            binding.btnItemRealtyContactPhoneVisibility.setIconResource(
                if (isVisible) R.drawable.ic_eye else R.drawable.ic_eye_close
            )
        }
    }
}
