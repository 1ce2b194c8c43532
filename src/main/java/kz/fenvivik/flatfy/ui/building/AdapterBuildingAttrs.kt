/*
 * Shows building attributes as TwoValueText rows built in code, with no layout file. Each row is
 * styled once at creation, and only its two texts change on bind. Rows match by id and rebind when
 * the attribute differs in any field.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttr
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp4

/**
 * Building attribute rows: the name in the top caption line, the value in the bottom body line.
 */
class AdapterBuildingAttrs : ListAdapter<BuildingAttr, AdapterBuildingAttrs.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val twoColumn = TwoValueText(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { marginStart = dp16 }
            setPaddingRelative(0, dp16, 0, dp16)
            setSpaceBetween(dp4)
            setTopTextAppearance(R.style.TA_Caption)
            // Set after setTopTextAppearance, because a text appearance that defines a color would
            // overwrite a color set before it.
            topTextView.setTextColor(colorStateList(R.color.text_dark_grey_tint))
            setBottomTextAppearance(R.style.TA_Body_Medium)
        }
        return ViewHolder(twoColumn)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val view: TwoValueText) : RecyclerView.ViewHolder(view) {
        fun bind(item: BuildingAttr) {
            // Every bind sets both texts, so a recycled row never keeps the previous attribute's
            // name or value.
            view.setTitle(item.name)
            view.setSubtitle(item.value)
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<BuildingAttr>() {
        override fun areItemsTheSame(oldItem: BuildingAttr, newItem: BuildingAttr): Boolean =
            oldItem.id == newItem.id

        /**
         * Any difference under BuildingAttr's equals makes the row rebind.
         */
        override fun areContentsTheSame(oldItem: BuildingAttr, newItem: BuildingAttr): Boolean =
            oldItem == newItem
    }
}
