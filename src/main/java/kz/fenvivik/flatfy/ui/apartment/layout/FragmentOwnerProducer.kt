/*
 * Returns the held fragment unchanged on every call, with no lookup or lazy resolution.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import androidx.fragment.app.Fragment

// Владелец ViewModel — сам фрагмент.
private class FragmentOwnerProducer(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke() = fragment
}
