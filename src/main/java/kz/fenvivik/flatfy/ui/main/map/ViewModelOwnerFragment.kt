/*
 * Returns the wrapped fragment itself as the ViewModel owner on every call.
 */
package kz.fenvivik.flatfy.ui.main.map

import androidx.fragment.app.Fragment

private class ViewModelOwnerFragment(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke() = thisViewModels
}
