/*
 * Adds a required ViewBinding to BaseFragment for fragments built from a layout resource.
 */
package kz.fenvivik.flatfy.ui.common.base

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class BaseLayoutFragment(
    @LayoutRes layoutRes: Int
) : BaseFragment(layoutRes) {

    protected abstract val binding: ViewBinding

}
