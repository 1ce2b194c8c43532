/*
 * Builds the realtor redirect bottom sheet in code, with no XML: a CoordinatorLayout root that
 * holds a dimming view and a card carrying the bottom sheet behavior. Inside the card, a padded
 * vertical LinearLayout stacks the title, the hint, three feature rows and the action button, in
 * that order. Every view is created and attached in init, so all fields are ready when the
 * constructor returns. Only the hint text is filled in later, by the fragment.
 */
package kz.fenvivik.flatfy.ui.realty.redirect

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BehaviorCustomBinding
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.displayHeight
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.isLunTarget
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.dp12
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp48
import kotlin.math.roundToInt

class RealtorRedirectViewBinding(context: Context) : BehaviorCustomBinding {

    override val root: CoordinatorLayout = createCoordinatorLayout(context)
    val viewAlphaBg: View
    override val behaviorContainer: MaterialCardView

    val containerContent: LinearLayout
    val tvRealtorRedirectTitle: MaterialTextView
    val tvRealtorRedirectHint: MaterialTextView
    val tvRealtorRedirectFeature1: FrameLayout
    val tvRealtorRedirectFeature2: FrameLayout
    val tvRealtorRedirectFeature3: FrameLayout
    val btnRealtorRedirect: MaterialButton

    init {
        // Added to the root before the card, so it draws beneath it, and it stays invisible while
        // its alpha is 0.
        viewAlphaBg = View(context).apply {
            id = R.id.viewAlphaBg
            layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setBackgroundColor(color(R.color.alpha_bg))
            alpha = 0f
        }.also { root.addView(it) }

        // The layout params carry the behavior from createBottomSheetBehavior, which the
        // fragment's BottomSheetBehavior.from looks up. A card without it would make that lookup
        // throw.
        behaviorContainer = MaterialCardView(context, null, R.attr.cardPullup).apply {
            id = R.id.behaviorContainer
            layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                behavior = createBottomSheetBehavior()
            }
        }.also { root.addView(it) }

        // The fragment applies navigation-bar insets to this layout as padding.
        containerContent = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            orientation = LinearLayout.VERTICAL

            setPaddingRelative(dp16, dp16, dp16, dp16)
        }.also { behaviorContainer.addView(it) }

        tvRealtorRedirectTitle = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // The title string is parsed as HTML, and the LinkMovementMethod below makes any
            // anchor in it respond to taps in the tinted link color.
            text = HtmlCompat.fromHtml(getString(R.string.realtor_redirect_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
            setTextAppearance(context, R.style.TA_Headline2)
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(colorStateList(R.color.text_graphite_tint))
        }.also { containerContent.addView(it) }

        // Left without text here; the fragment's setupHint fills it with a formatted anchor to the
        // redirect URL, and this movement method makes that anchor tappable.
        tvRealtorRedirectHint = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dp8
                bottomMargin = dp12
            }

            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(colorStateList(R.color.text_graphite_tint))
        }.also { containerContent.addView(it) }

        tvRealtorRedirectFeature1 = createRedirectFeature(context, R.drawable.ic_key, R.string.realtor_feature_1)
            .also { containerContent.addView(it) }

        // On the Lun target, row 2 shows the seller-profile icon and row 3 takes the leaderboard
        // icon. Otherwise the leaderboard icon sits in row 2 and row 3 shows the change-update
        // icon.
        tvRealtorRedirectFeature2 = createRedirectFeature(
            context = context,
            iconRes = if (isLunTarget()) R.drawable.ic_seller_profile else R.drawable.ic_leaderboard,
            descriptionRes = R.string.realtor_feature_2,
        ).also { containerContent.addView(it) }

        tvRealtorRedirectFeature3 = createRedirectFeature(
            context = context,
            iconRes = if (isLunTarget()) R.drawable.ic_leaderboard else R.drawable.ic_change_update,
            descriptionRes = R.string.realtor_feature_3,
        ).also { containerContent.addView(it) }

        // On a display 2000 px tall, the top margin is 2000 × 0.15 = 300 px, rounded to the
        // nearest pixel.
        btnRealtorRedirect = MaterialButton(context, null, R.attr.btnAccent).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // Pushes the button down by 15% of the display height
                topMargin = (displayHeight * 0.15f).roundToInt()
            }

            text = HtmlCompat.fromHtml(getString(R.string.realtor_redirect_btn), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }.also { containerContent.addView(it) }
    }

    /**
     * Builds one feature row: an icon button and a text label that share one FrameLayout. The
     * label's start margin of dp48 plus dp8 shifts it toward the end, so it sits beside the icon
     * instead of over it, and Gravity.CENTER_VERTICAL centers it against the row's height.
     */
    private fun createRedirectFeature(
        context: Context,
        @DrawableRes iconRes: Int,
        @StringRes descriptionRes: Int,
    ): FrameLayout {
        return FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dp12
                bottomMargin = dp12
            }

            addView(
                MaterialButton(context, null, R.attr.btnSecondaryIcon).apply {
                    layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    setPaddingRelative(dp12, dp12, dp12, dp12)
                    // The icon is tinted with the primary color, whatever colors the drawable
                    // itself uses.
                    iconTint = colorStateList(R.color.primary)
                    setIconResource(iconRes)
                },
            )

            addView(
                MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER_VERTICAL).apply {
                        marginStart = dp48 + dp8
                    }

                    setText(descriptionRes)
                },
            )
        }
    }
}
