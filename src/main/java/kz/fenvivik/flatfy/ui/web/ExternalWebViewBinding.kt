/*
 * Builds the web sheet's view tree in code rather than from XML. A CoordinatorLayout root holds a
 * dimming layer and a vertical container that carries the bottom sheet behavior. That container
 * holds a card, and the card holds the WebView. Each view adds itself to its parent in its
 * initializer, so the properties must stay in parent-before-child order.
 */
package kz.fenvivik.flatfy.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updatePaddingRelative
import com.google.android.material.card.MaterialCardView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BehaviorCustomBinding
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dp48

class ExternalWebViewBinding(context: Context) : BehaviorCustomBinding {
    override val root: CoordinatorLayout = createCoordinatorLayout(context)

    /**
     * This full-screen dim layer starts fully transparent. It is added before the sheet container,
     * so it draws beneath the sheet.
     */
    val viewAlphaBg: View = View(context).apply {
        id = R.id.viewAlphaBg
        layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(color(R.color.alpha_bg))
        alpha = 0f
    }.also { root.addView(it) }

    override val behaviorContainer: LinearLayout = LinearLayout(context).apply {
        layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // BottomSheetBehavior.from in the fragment looks up this behavior on the layout params
            // and throws if it is missing.
            behavior = createBottomSheetBehavior()
        }

        orientation = LinearLayout.VERTICAL
        updatePaddingRelative(top = dp48)
    }.also { root.addView(it) }

    /**
     * The card fills whatever space is left below the container's top padding.
     */
    val cardWebContainer: MaterialCardView = MaterialCardView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }.also { behaviorContainer.addView(it) }

    @SuppressLint("SetJavaScriptEnabled")
    val webView: WebView = WebView(context).apply {
        // The params are FrameLayout ones because MaterialCardView is a FrameLayout.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        settings.apply {
            // Scripts and DOM storage are enabled so that pages depending on them render.
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // With a plain WebViewClient, clicked links load inside this view instead of opening an
        // external browser.
        webViewClient = WebViewClient()
    }.also { cardWebContainer.addView(it) }
}
