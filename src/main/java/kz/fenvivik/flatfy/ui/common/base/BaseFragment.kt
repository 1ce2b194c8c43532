/*
 * Base for the app's fragments: once the view is created it calls the subclass's setupViews, and
 * on every start it calls the sendScreenViewEvent hook. On pause it hides the soft keyboard
 * through the activity. Each lifecycle callback calls super first and logs its name through logWtf
 * only when a subclass turns on lifecycleDebug. animatedTransition holds four animation resource
 * ids, and onBackPressed returns false unless overridden.
 */
package kz.fenvivik.flatfy.ui.common.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.jalvomex.domain.logger.logWtf
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.hideIme

abstract class BaseFragment : Fragment {
    constructor() : super()
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    protected open val lifecycleDebug = false

    open val animatedTransition = intArrayOf(
        R.anim.fade_in_medium,
        R.anim.fade_out_medium,
        R.anim.fade_in_medium,
        R.anim.fade_out_medium,
    )

    abstract fun setupViews()

    open fun onBackPressed(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (lifecycleDebug) logWtf("onCreated $savedInstanceState")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (lifecycleDebug) logWtf("onViewCreated $savedInstanceState")
        // This runs after super, so the view exists and subclasses can look up their views in
        // setupViews.
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        if (lifecycleDebug) logWtf("onStart")
        sendScreenViewEvent()
    }

    override fun onResume() {
        super.onResume()
        if (lifecycleDebug) logWtf("onResume")
    }

    override fun onPause() {
        super.onPause()
        // If the fragment has no activity, the keyboard is not touched.
        activity?.hideIme()
        if (lifecycleDebug) logWtf("onPause")
    }

    override fun onStop() {
        super.onStop()
        if (lifecycleDebug) logWtf("onStop")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (lifecycleDebug) logWtf("saving state")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (lifecycleDebug) logWtf("restored $savedInstanceState")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (lifecycleDebug) logWtf("onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (lifecycleDebug) logWtf("onDestroy")
    }

    open fun sendScreenViewEvent() = Unit
}
