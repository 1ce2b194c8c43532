/*
 * Binds the favorites layout onto a fragment's existing view, so it must run only while that view
 * exists.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.fenvivik.flatfy.databinding.FragmentMainFavoritesBinding

class FavoritesBindingFactory: (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment) = FragmentMainFavoritesBinding.bind(fragment.requireView())
}
