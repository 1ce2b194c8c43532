package kz.fenvivik.flatfy.ui.apartment.unit

import androidx.fragment.app.Fragment

/**
 * Extracted lambda for the `viewModels` delegate.
 */
class ViewModelOwnerProvider constructor(private val owner: Fragment) : () -> Fragment {
    /**
     * Scopes the view model to this fragment rather than to its activity.
     */
    override fun invoke(): Fragment {
        return owner
    }
}
