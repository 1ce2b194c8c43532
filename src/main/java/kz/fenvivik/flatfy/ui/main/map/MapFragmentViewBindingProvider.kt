/*
 * Binds FragmentMainMapBinding to the fragment's root view; requireView throws
 * IllegalStateException while the fragment has no view.
 */
package kz.fenvivik.flatfy.ui.main.map

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.fenvivik.flatfy.databinding.FragmentMainMapBinding

private class MapFragmentViewBindingProvider : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentMainMapBinding.bind(fragment.requireView())
    }
}
