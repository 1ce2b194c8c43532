/*
 * Shows an undo bar after an apartment leaves the favorites list, once AsyncLayoutInflater has
 * inflated its layout. The bar gets a caption, a 3-second fill animation and a restore button, and
 * is then added to container. From there two paths race. If the animation ends, removedForEnd goes
 * to the view model's completelyRemoveApartment. If the button is tapped, removedForRestore goes
 * to restoreRemovedApartment. Both paths detach the bar first.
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
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType

/**
 * removed only feeds the caption. removedForEnd and removedForRestore are the values handed to the
 * view model on each outcome.
 */
class ApartmentRemovedSnackInflateListener(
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
        // A fromX of -1.0 relative to the parent starts the bar one full parent width to the left.
        // Over 3000 ms it slides back to its laid-out spot, so with a 400 px parent it moves from
        // -400 px to 0.
        translate.duration = 3000L

        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                container.removeView(view)
                fragment.viewModel.completelyRemoveApartment(removedForEnd)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Throws ClassCastException unless the favorite is an Apartment.
        val apartment = removed.favorite as Apartment
        // There is no else branch, so this compiles only while these three subtypes cover every
        // Apartment. A new subtype must be added here and in the area lookup below.
        val unitType = when (apartment) {
            is LayoutApartment -> view.resources.getUnitType(apartment.roomCount, apartment.propertyType)
            is RealtyApartment -> apartment.getUnitType(view.resources)
            is UnitApartment -> view.resources.getUnitType(apartment.roomCount, apartment.propertyType)
        }
        val area = when (apartment) {
            is LayoutApartment -> apartment.area
            is RealtyApartment -> apartment.area
            is UnitApartment -> apartment.area
        }
        view.findViewById<MaterialTextView>(R.id.tvFavoriteRestore).text = "$unitType, $area"
        val viewFillFavoriteRestore = view.findViewById<View>(R.id.viewFillFavoriteRestore)
        viewFillFavoriteRestore.startAnimation(translate)
        view.findViewById<View>(R.id.btnFavoriteRestore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(btnView: View) {
                container.removeView(view)
                fragment.viewModel.restoreRemovedApartment(removedForRestore)
            }
        })

        container.addView(view)

        // The lookup runs after addView because findViewTreeLifecycleOwner walks up the parents.
        // If no owner is found, the chain yields null and the icon never plays.
        val ivRestore = view.findViewById<LottieAnimationView>(R.id.ivItemFavoriteRestore)
        // The 500 ms wait runs in the lifecycle's scope, so it is cancelled if that lifecycle is
        // destroyed first.
        ivRestore.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(500)
            ivRestore.playAnimation()
        }
    }
}
