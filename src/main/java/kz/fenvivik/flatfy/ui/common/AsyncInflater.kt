/*
 * Wraps AsyncLayoutInflater so that callers pass a plain lambda and choose whether the view gets
 * attached.
 */
package kz.fenvivik.flatfy.ui.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

/**
 * One background inflater shared by many inflations; each callback gets its view on the main
 * thread, added to the container first when attachToRoot is true.
 */
class AsyncInflater(context: Context) {
    private val inflater = AsyncLayoutInflater(context)

    fun inflate(
        @LayoutRes resid: Int,
        container: ViewGroup?,
        attachToRoot: Boolean,
        callback: (View) -> Unit,
    ) {
        // The container is used here only for layout params; attaching happens in the callback,
        // and a null parent skips it.
        inflater.inflate(resid, container) { view, _, parent ->
            if (attachToRoot) parent?.addView(view)
            callback(view)
        }
    }
}
