/*
 * Turns a fragment into the secondary apartment screen's view binding, for use as a function
 * value.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentSecondaryBinding

internal class ApartmentSecondaryBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView throws unless the fragment currently has a view.
        return FragmentApartmentSecondaryBinding.bind(fragment.requireView())
    }
}
