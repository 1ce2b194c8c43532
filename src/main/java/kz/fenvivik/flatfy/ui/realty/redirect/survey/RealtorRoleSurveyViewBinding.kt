/*
 * Builds the survey sheet entirely in code. A CoordinatorLayout root holds a dimming backdrop and
 * a card that carries the bottom-sheet behavior, and inside the card a vertical column holds a
 * title and two buttons. Each view's also block adds it to its parent while the property
 * initializes. Declaration order therefore sets the child order, and every parent must be declared
 * above its children.
 */
package kz.fenvivik.flatfy.ui.realty.redirect.survey

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BehaviorCustomBinding
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp8

class RealtorRoleSurveyViewBinding(context: Context) : BehaviorCustomBinding {
    override val root: CoordinatorLayout = createCoordinatorLayout(context)

    /**
     * Full-screen dimming layer that starts invisible at alpha 0, added first so it sits beneath
     * the card.
     */
    val viewAlphaBg: View = View(context).apply {
        id = R.id.viewAlphaBg
        layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        setBackgroundColor(color(R.color.alpha_bg))
        alpha = 0f
    }.also { root.addView(it) }

    /**
     * The sheet itself, exposed as behaviorContainer so the fragment can look up its behavior.
     */
    override val behaviorContainer: MaterialCardView = MaterialCardView(context, null, R.attr.cardPullup).apply {
        id = R.id.behaviorContainer
        layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // BottomSheetBehavior.from in the fragment needs a BottomSheetBehavior on these
            // CoordinatorLayout params, or the lookup fails.
            behavior = createBottomSheetBehavior()
        }
    }.also { root.addView(it) }

    val containerContent: LinearLayout = LinearLayout(context).apply {
        // FrameLayout params are used because MaterialCardView lays out its children as a
        // FrameLayout.
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
        setPaddingRelative(dp16, dp16, dp16, dp16)
    }.also { behaviorContainer.addView(it) }

    val tvRealtorRoleSurvey: MaterialTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            bottomMargin = dp16
        }
        setTextAppearance(context, R.style.TA_Subtitle)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setText(R.string.realtor_survey_role_title)
    }.also { containerContent.addView(it) }

    /**
     * The owner choice is the accent-styled button and comes first in the column.
     */
    val btnRealtorRoleSurveyOwner: MaterialButton = MaterialButton(context, null, R.attr.btnAccent).apply {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dp16
        }
        setText(R.string.seller_owner)
    }.also { containerContent.addView(it) }

    /**
     * The 8dp top margin plus the title's 16dp bottom margin and the owner button's 16dp top
     * margin space the buttons unevenly by design of these values.
     */
    val btnRealtorRoleSurveyRealtor: MaterialButton = MaterialButton(context, null, R.attr.btnSecondary).apply {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dp8
            bottomMargin = dp8
        }
        setText(R.string.seller_realtor)
    }.also { containerContent.addView(it) }
}
