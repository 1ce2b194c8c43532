package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.sdk.modules.listing.ListingTabType
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.dp8

/**
 * A listing tab: its title (set in code, or by `android:text` in a layout) and, when set, a badge
 * with a count. The selected tab shows its title in the primary text colour, the others in grey.
 */
class TabListing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The listing this tab opens; null for tabs that are not listings. */
    var tabType: ListingTabType? = null

    val title: MaterialTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        setTextAppearance(context, R.style.TA_Subtitle)
    }

    private val badge: MaterialTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        setTextAppearance(context, R.style.TA_Badge)
        setTextColor(color(R.color.white))
        setBackgroundResource(R.drawable.tab_badge_bg_graphite)
        setPadding(dp4, 0, dp4, 0)
        isVisible = false
    }

    /** Text of the badge; null or blank hides it. */
    var badgeText: String?
        get() = badge.text?.toString()
        set(value) {
            badge.text = value
            badge.isVisible = !value.isNullOrBlank()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dp8
        })
        updateTitleColor()
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run {
            title.text = getText(0)
            recycle()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateTitleColor()
    }

    private fun updateTitleColor() {
        // Called from the super constructor's state setup too, before title exists.
        @Suppress("SENSELESS_COMPARISON")
        if (title == null) return
        title.setTextColor(color(if (isSelected) R.color.graphite else R.color.mid_grey))
    }
}
