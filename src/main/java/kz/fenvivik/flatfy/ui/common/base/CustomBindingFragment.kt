package kz.fenvivik.flatfy.ui.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragment whose views are built in code: its view is the binding's root.
 */
abstract class CustomBindingFragment : BaseFragment() {
    protected abstract val binding: CustomBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root
}
