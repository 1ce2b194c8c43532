package kz.fenvivik.flatfy.ui.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Bottom sheet whose views are built in code: its view is the binding's root, the sheet its
 * behaviorContainer.
 */
abstract class CustomBindingBottomSheetFragment : BaseBottomSheetFragment() {
    protected abstract val binding: BehaviorCustomBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root
}
