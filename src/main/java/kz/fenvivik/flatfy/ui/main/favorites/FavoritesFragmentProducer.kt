/*
 * Hands back the fragment it was built with, on every call.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.fragment.app.Fragment

class FavoritesFragmentProducer(private val fragment: Fragment): () -> Fragment {

    override fun invoke(): Fragment = fragment
}
