/*
 * Binds the auth prompt sheet layout onto a fragment's existing view, so it must run only while
 * that view exists.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth

import androidx.fragment.app.Fragment
import kz.fenvivik.flatfy.databinding.FragmentSheetFavoriteAuthPromtBinding

class FavoriteAuthPromtBindingFactory: (Fragment) -> FragmentSheetFavoriteAuthPromtBinding {

    override fun invoke(fragment: Fragment) = FragmentSheetFavoriteAuthPromtBinding.bind(fragment.requireView())
}
