/*
 * Returns the same fragment it was built with on every call.
 */
package kz.fenvivik.flatfy.ui.building

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke() = fragment
}
