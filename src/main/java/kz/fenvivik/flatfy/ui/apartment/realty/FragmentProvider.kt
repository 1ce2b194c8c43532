/*
 * Function value that returns the same fragment it was constructed with on every call.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
