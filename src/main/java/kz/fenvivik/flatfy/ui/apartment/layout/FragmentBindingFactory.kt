/*
 * Wraps a fragment's already created view in FragmentApartmentPrimaryBinding and returns it as a
 * plain ViewBinding.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding

private class FragmentBindingFactory : (Fragment) -> ViewBinding {
    /**
     * Throws if the fragment has no view yet, or no longer has one.
     */
    override fun invoke(fragment: Fragment): ViewBinding =
        FragmentApartmentPrimaryBinding.bind(fragment.requireView())
}
