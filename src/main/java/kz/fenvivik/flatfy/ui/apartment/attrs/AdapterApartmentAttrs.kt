/*
 * Shows apartment attributes as a vertical list of two-line rows, each a TwoValueText built and
 * styled in code with the attribute name on top and its value below. ListAdapter diffs each
 * submitted list through DiffCallback on a background thread, then onCreateViewHolder builds a row
 * and onBindViewHolder passes the item at that position to ViewHolder.bind.
 */
package kz.fenvivik.flatfy.ui.apartment.attrs

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp4

class AdapterApartmentAttrs : ListAdapter<ApartmentAttribute, AdapterApartmentAttrs.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val twoColumn = TwoValueText(parent.context).apply {
            // MATCH_PARENT width fills the list horizontally, and the start margin indents the row
            // by dp16, so a start-gapped divider can line up with the text.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp16
            }
            // Only vertical padding is set here; the start inset comes from the margin above.
            setPaddingRelative(0, dp16, 0, dp16)
            setSpaceBetween(dp4)
            setTopTextAppearance(R.style.TA_Caption)
            // Applied after setTopTextAppearance because a text appearance can carry its own
            // color, so swapping these calls may lose this tint.
            topTextView.setTextColor(colorStateList(R.color.text_dark_grey_tint))
            setBottomTextAppearance(R.style.TA_Body_Medium)
        }
        return ViewHolder(twoColumn)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val view: TwoValueText) : RecyclerView.ViewHolder(view) {
        fun bind(item: ApartmentAttribute) {
            // The name goes into the top caption line and the value into the medium body line
            // below it.
            view.setTitle(item.name)
            view.setSubtitle(item.value)
        }
    }

    // Items are never treated as equal, so every submitted list rebinds all rows.
    private class DiffCallback : DiffUtil.ItemCallback<ApartmentAttribute>() {
        /**
         * With false here, DiffUtil counts every old row as removed and every new row as inserted,
         * and areContentsTheSame is never reached.
         */
        override fun areItemsTheSame(oldItem: ApartmentAttribute, newItem: ApartmentAttribute): Boolean =
            false

        override fun areContentsTheSame(oldItem: ApartmentAttribute, newItem: ApartmentAttribute): Boolean =
            false
    }
}
