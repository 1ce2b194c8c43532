/*
 * Layout-based bottom sheet fragment that requires a ViewBinding; BottomSheetContainerFragment
 * uses it as its Hilt base.
 */
package kz.fenvivik.flatfy.ui.common.base

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class BottomSheetFragment(@LayoutRes layoutRes: Int) : BaseBottomSheetFragment(layoutRes) {
    protected abstract val binding: ViewBinding
}
