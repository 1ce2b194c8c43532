/*
 * Switches the offer type to sale on click, using the same tag-based debounce as the rent
 * listener.
 */
package kz.fenvivik.flatfy.ui.filter

import android.view.View
import com.jalvomex.domain.model.ObjectOfferType

class OfferTypeSaleClickListener(private val fv: View, private val debounceTimeMls: Long, private val fragment: FilterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must be null or a Long, or this cast throws.
        val time = fv.tag as Long?

        if (time != null && time > System.currentTimeMillis()) return

        // The tag stores a deadline rather than the click time, so the check can compare it
        // directly with the current time.
        fv.tag = System.currentTimeMillis() + debounceTimeMls

        fragment.viewModel.setOfferType(ObjectOfferType.SALE)
    }
}
