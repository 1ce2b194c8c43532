/*
 * Binds the filter sheet layout to the fragment's current view; requireView throws if that view is
 * not yet created or already destroyed.
 */
package kz.fenvivik.flatfy.ui.filter

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterBinding

class FragmentBindingFactory : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentSheetFilterBinding.bind(fragment.requireView())
    }
}
