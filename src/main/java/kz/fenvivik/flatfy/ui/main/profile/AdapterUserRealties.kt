/*
 * Shows a user's realty forms as list rows with a first image, a room count and an area.
 * LifecycleListAdapter receives the ProfileFragment and a DiffCallback that matches rows by
 * realtyId and compares their contents by equality. The host sets onItemClickListener, and a row
 * click looks up the item by its current adapter position.
 */
package kz.fenvivik.flatfy.ui.main.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.realtyform.RealtyForm
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemProfileRealtyBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone

class AdapterUserRealties(fragment: ProfileFragment) :
    LifecycleListAdapter<RealtyForm, AdapterUserRealties.ViewHolder>(
        fragment, DiffCallback()
    ) {

    //region Fields
    var onItemClickListener: OnItemClickListener<RealtyForm>? = null
    //endregion

    //region Lifecycle
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemProfileRealtyBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
    //endregion

    //region DiffCallback
    private class DiffCallback : DiffUtil.ItemCallback<RealtyForm>() {
        override fun areItemsTheSame(oldItem: RealtyForm, newItem: RealtyForm): Boolean {
            // A matching realtyId marks the same row, so an edited form updates in place instead
            // of being removed and inserted.
            return oldItem.realtyId == newItem.realtyId
        }

        override fun areContentsTheSame(oldItem: RealtyForm, newItem: RealtyForm): Boolean {
            // Any difference reported by RealtyForm equality triggers a rebind of that row.
            return oldItem == newItem
        }
    }
    //endregion

    //region ViewHolder
    inner class ViewHolder(private val binding: ItemProfileRealtyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured in bind, so it stays
                // correct after rows move.
                val position = bindingAdapterPosition
                // NO_POSITION (-1) appears while a row is being removed, and getItem(-1) would
                // throw.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(position), position)
            }
        }

        fun bind(item: RealtyForm) = with(binding) {
            // Only the first image is used. The URL is null when the list is empty or that entry
            // has no image.
            val imageUrl = item.images
                .firstOrNull()?.image
                ?.fit(Image.Size.Medium)?.url

            ivItemProfileRealty.load(imageUrl) {
                placeholder(root.alphaImgPlaceholder())
                error(R.drawable.placeholder_apartment)
            }

            // A null roomCount passes null, so no formatted text is produced for this view.
            tvItemProfileRealtyUnit.setTextIfNotBlankOrGone(item.roomCount?.let {
                root.getString(R.string.room_count_format).format(it)
            })
            tvItemProfileRealtyArea.setTextIfNotBlankOrGone(item.area?.let {
                root.getString(R.string.sqm_format).formatArea(it)
            })
        }
    }
    //endregion
}
