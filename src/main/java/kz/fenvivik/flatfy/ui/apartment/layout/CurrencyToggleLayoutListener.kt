/*
 * Pads the end of the price text by the width of the view this listener is attached to, once that
 * view has been laid out.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import android.view.View

import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding

internal class CurrencyToggleLayoutListener(private val binding: FragmentApartmentPrimaryBinding) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this a one-shot adjustment; later layout changes of the view
        // leave the padding as set here.
        view.removeOnLayoutChangeListener(this)
        // Keep the price text clear of the laid-out view at its end
        binding.tvApartmentDetailsPrice.setPaddingRelative(
            binding.tvApartmentDetailsPrice.paddingStart,
            binding.tvApartmentDetailsPrice.paddingTop,
            view.width,
            binding.tvApartmentDetailsPrice.paddingBottom
        )

    }

}
