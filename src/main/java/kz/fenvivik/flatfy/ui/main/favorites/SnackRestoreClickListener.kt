/*
 * On tap, drops the snack from its container first and then runs the restore callback that the
 * caller supplies.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import android.view.View
import android.widget.LinearLayout

internal class SnackRestoreClickListener(
    private val container: LinearLayout,
    private val snackView: View,
    private val restoreAction: () -> Unit,
) : View.OnClickListener {

    override fun onClick(view: View) {
        container.removeView(snackView)
        restoreAction()
    }
}
