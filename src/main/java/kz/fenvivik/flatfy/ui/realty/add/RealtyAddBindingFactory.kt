/*
 * Binds the add-realty layout to a fragment's existing root view; requireView throws if the
 * fragment has no view yet.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.fenvivik.flatfy.databinding.FragmentRealtyAddBinding

internal class RealtyAddBindingFactory : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding =
        FragmentRealtyAddBinding.bind(fragment.requireView())

}
