package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.core.content.withStyledAttributes
import androidx.core.text.HtmlCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.ApiVersions

/**
 * Two-line custom view where first text is like a label, and second is a value of that label.
 *
 * Attributes:
 * - `app:space_between` - space between top and bottom texts.
 *
 * - `app:title_text` - text of top text view.
 * - `app:title_textStyle` - style of top text view.
 * - `app:title_textColor` - color of top text view.
 * - `app:title_textAppearance` - appearance of top text view.
 *
 * - `app:subtitle_text` - text of bottom text view.
 * - `app:subtitle_textStyle` - style of bottom text view.
 * - `app:subtitle_textColor` - color of bottom text view.
 * - `app:subtitle_textAppearance` - appearance of bottom text view.
 *
 * Supports `setEllipsizeCount` which limits the subtitle to a single line and shows a `+count`
 * badge next to it. If the count is less than or equal to "0", the badge is hidden and the
 * subtitle line limit is removed.
 */
class TwoValueText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val topTextView: MaterialTextView
    val bottomTextView: MaterialTextView
    private val ellipsizedCountView: MaterialTextView
    private val bottomContainer: FrameLayout

    init {
        topTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // On API 33 and up both branches run, so the second value is the one that stays.
            if (ApiVersions.isAtLeastM()) {
                hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
            }
            if (ApiVersions.isAtLeastT()) {
                hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL_FAST
            }
        }
        bottomTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            ellipsize = TextUtils.TruncateAt.END

            // The end padding keeps the text from running under the count badge, which sits at the
            // end of the same FrameLayout.
            updatePaddingRelative(end = dp24)
        }
        ellipsizedCountView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.CENTER_VERTICAL,
            )

            setBackgroundResource(R.drawable.tab_badge_bg_graphite)
            setTextColor(colorStateList(R.color.text_white_tint))
            textSize = 12f

            updatePaddingRelative(
                start = 4.toPx(),
                end = 4.toPx(),
            )
            // The badge starts hidden until setEllipsizeCount gets a positive count.
            gone()
        }

        bottomContainer = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }

        context.withStyledAttributes(attrs, R.styleable.TwoValueText) {
            // Spacing between top and bottom texts.
            getDimension(R.styleable.TwoValueText_space_between, 8f.toPx())
                .takeIf { it >= 0 }?.let { setSpaceBetween(it.toInt()) }

            // Title text view.
            val titleAppearance = getResourceId(
                R.styleable.TwoValueText_title_textAppearance,
                R.style.TA_Caption,
            )
            // Values other than 1 and 2 fall back to NORMAL.
            val titleStyle = getInt(R.styleable.TwoValueText_title_textStyle, 0).toTypefaceStyle()
            val titleColor = getColorStateList(R.styleable.TwoValueText_title_textColor)
                ?: colorStateList(R.color.text_graphite_tint)

            val titleText = getString(R.styleable.TwoValueText_title_text)
            // The appearance is applied before the typeface and color so that the explicit
            // title_textStyle and title_textColor override what the appearance sets.
            setTopTextAppearance(titleAppearance)
            // A blank or missing title leaves the previous text and visibility untouched rather
            // than hiding the view.
            if (!titleText.isNullOrBlank()) {
                topTextView.visible()
                topTextView.text = titleText
            }
            // Passing the current typeface keeps the font family from the appearance and changes
            // only the style.
            topTextView.setTypeface(topTextView.typeface, titleStyle)
            topTextView.setTextColor(titleColor)

            // Subtitle text view. (bottom text view)
            val subtitleAppearance = getResourceId(
                R.styleable.TwoValueText_subtitle_textAppearance,
                R.style.TA_Body_Regular,
            )
            val subtitleText = getString(R.styleable.TwoValueText_subtitle_text)
            val subtitleStyle =
                getInt(R.styleable.TwoValueText_subtitle_textStyle, 0).toTypefaceStyle()
            val subtitleColor = getColorStateList(R.styleable.TwoValueText_subtitle_textColor)
                ?: colorStateList(R.color.text_graphite_tint)

            // As with the title, the appearance goes first so the explicit style and color win.
            setBottomTextAppearance(subtitleAppearance)
            if (!subtitleText.isNullOrBlank()) {
                bottomTextView.visible()
                bottomTextView.text = subtitleText
            }
            bottomTextView.setTypeface(bottomTextView.typeface, subtitleStyle)
            bottomTextView.setTextColor(subtitleColor)

            // The enabled state is copied only once, at inflation; later changes to this view's
            // isEnabled do not reach the children.
            topTextView.isEnabled = isEnabled
            bottomTextView.isEnabled = isEnabled

            orientation = VERTICAL
        }

        // Polite live regions let accessibility services announce text changes without
        // interrupting.
        topTextView.accessibilityLiveRegion = ACCESSIBILITY_LIVE_REGION_POLITE
        bottomTextView.accessibilityLiveRegion = ACCESSIBILITY_LIVE_REGION_POLITE

        addView(topTextView)
        // The badge is added after the text so it draws on top of it.
        bottomContainer.addView(bottomTextView)
        bottomContainer.addView(ellipsizedCountView)
        addView(bottomContainer)
    }

    /**
     * Sets top margin for bottom text view.
     */
    fun setSpaceBetween(margin: Int) {
        // This works only because bottomTextView already has FrameLayout.LayoutParams, which are
        // MarginLayoutParams, assigned above.
        bottomTextView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = margin
        }
    }

    /**
     * Sets [textAppearance] as text appearance for top text view.
     *
     * [setTextAppearance] is deprecated on version API 23.
     */
    fun setTopTextAppearance(@StyleRes textAppearance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            topTextView.setTextAppearance(textAppearance)
        } else {
            topTextView.setTextAppearance(topTextView.context, textAppearance)
        }
    }

    /**
     * Sets [title] to top text view.
     */
    fun setTitle(title: String) {
        topTextView.text = title
    }

    /**
     * Sets [textAppearance] as text appearance for bottom text view.
     *
     * [setTextAppearance] is deprecated on version API 23.
     */
    fun setBottomTextAppearance(@StyleRes textAppearance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bottomTextView.setTextAppearance(textAppearance)
        } else {
            bottomTextView.setTextAppearance(bottomTextView.context, textAppearance)
        }
    }

    /**
     * Sets [subtitle] to bottom text view.
     */
    fun setSubtitle(subtitle: String?) {
        bottomTextView.setTextIfNotBlankOrGone(subtitle)
    }

    /**
     * Sets [subtitle] to bottom text view and also parses html tags.
     */
    fun setSubtitle(subtitle: SpannableStringBuilder) {
        // Blank text hides the view instead of showing an empty line.
        if (subtitle.isBlank()) {
            bottomTextView.gone()
        } else {
            bottomTextView.visible()
            // The text is parsed from toString(), so existing spans in the builder are dropped and
            // only HTML tags in the text give styling.
            bottomTextView.text = HtmlCompat.fromHtml(subtitle.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Same as the SpannableStringBuilder overload: existing spans are discarded and the plain text
     * is parsed as HTML.
     */
    fun setSubtitle(subtitle: Spanned) {
        if (subtitle.isBlank()) {
            bottomTextView.gone()
        } else {
            bottomTextView.visible()
            bottomTextView.text = HtmlCompat.fromHtml(subtitle.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * A positive count limits the subtitle to one line and shows the badge "+count"; for example,
     * 3 shows "+3".
     */
    fun setEllipsizeCount(count: Int) {
        if (count > 0) {
            bottomTextView.maxLines = 1
            ellipsizedCountView.text = "+$count"
            ellipsizedCountView.visible()
        } else {
            // Int.MAX_VALUE removes the line limit set for a positive count.
            bottomTextView.maxLines = Int.MAX_VALUE
            ellipsizedCountView.gone()
        }
    }

    private fun Int.toTypefaceStyle(): Int = when (this) {
        0 -> Typeface.NORMAL
        1 -> Typeface.BOLD
        2 -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
}
