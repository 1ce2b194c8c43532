/*
 * Turns a fragment into the primary apartment layout binding by binding the view the fragment has
 * already created.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding

/**
 * Extracted lambda for the `viewBindingFragment` delegate.
 */
class FragmentBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView throws IllegalStateException when the fragment has no view yet.
        return FragmentApartmentPrimaryBinding.bind(fragment.requireView())
    }
}
