/*
 * Shows an undo bar for a building removed from favorites, once its layout is inflated
 * asynchronously. A 3-second fill animation and a restore button decide the outcome. When the
 * animation ends, removedForEnd goes to completelyRemoveBuilding. On a tap, removedForRestore goes
 * to restoreRemovedBuilding. Either way the bar is first taken out of container.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.building.Building
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R

class BuildingRemovedSnackInflateListener(
    private val container: LinearLayout,
    private val removed: FavoriteRemoved,
    private val fragment: FavoritesFragment,
    private val removedForEnd: FavoriteRemoved,
    fragment1: FavoritesFragment,
    private val removedForRestore: FavoriteRemoved
) : AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(
        view: View,
        resid: Int,
        parent: ViewGroup?
    ) {
        // Fill bar slides in from the left; when it finishes the removal becomes final
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        // The bar starts one parent width to the left and reaches its own position after 3000 ms.
        // Once it gets there, onAnimationEnd fires.
        translate.duration = 3000L

        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                container.removeView(view)
                fragment.viewModel.completelyRemoveBuilding(removedForEnd)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // The caption is the building's actualName. The cast throws ClassCastException if the
        // favorite is not a Building.
        view.findViewById<MaterialTextView>(R.id.tvFavoriteRestore).text = (removed.favorite as Building).actualName
        val viewFillFavoriteRestore = view.findViewById<View>(R.id.viewFillFavoriteRestore)
        viewFillFavoriteRestore.startAnimation(translate)
        view.findViewById<View>(R.id.btnFavoriteRestore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(btnView: View) {
                container.removeView(view)
                fragment.viewModel.restoreRemovedBuilding(removedForRestore)
            }
        })

        // The bar is added only after its listeners are set, so it never appears without them.
        container.addView(view)

        // The owner lookup needs the view attached to container, which is why it follows addView.
        // With no owner, the Lottie icon stays still.
        val ivRestore = view.findViewById<LottieAnimationView>(R.id.ivItemFavoriteRestore)
        ivRestore.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(500)
            ivRestore.playAnimation()
        }
    }
}
