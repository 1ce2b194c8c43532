/*
 * Hands back the fragment it was built with, on every call.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth

import androidx.fragment.app.Fragment

class FavoriteAuthPromtFragmentProducer(private val fragment: Fragment): () -> Fragment {

    override fun invoke(): Fragment = fragment
}
