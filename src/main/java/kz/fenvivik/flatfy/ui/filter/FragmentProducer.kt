/*
 * Returns the same fragment instance on every call.
 */
package kz.fenvivik.flatfy.ui.filter

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
