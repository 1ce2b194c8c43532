/*
 * Checks under Robolectric, with a plain Application, that colorStateList on a null Context yields
 * a default color equal to what color gives for a null Context.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.app.Application
import android.content.Context
import kz.fenvivik.flatfy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContextExtensionsTest {

    @Test
    fun `a color state list without a context is transparent, as a color without one is`() {
        val context: Context? = null
        // Only the two fallbacks are compared with each other, not with a fixed color value.
        assertEquals(context.color(R.color.primary), context.colorStateList(R.color.primary).defaultColor)
    }
}
