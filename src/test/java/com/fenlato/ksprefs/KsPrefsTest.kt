/*
 * Exercises KsPrefs under Robolectric's application context. Values are written with push, read
 * with the reified pull and probed with exists. Separate instances show that stored data belongs
 * to the file name rather than to the object, and both tests use the same "settings" file.
 */
package com.fenlato.ksprefs

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KsPrefsTest {

    /**
     * Lets the tests show that pull restores enum values, not just strings.
     */
    private enum class Currency { DEFAULT, EXCHANGE }

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun `values pushed are pulled back by a later instance of the same file`() {
        val prefs = KsPrefs(context, "settings")
        prefs.push("language", "uk_UA")
        prefs.push("currency", Currency.EXCHANGE)

        // A fresh instance over the same name must see the earlier pushes.
        val reopened = KsPrefs(context, "settings")

        assertTrue(reopened.exists("language"))
        assertEquals("uk_UA", reopened.pull<String>("language"))
        assertEquals(Currency.EXCHANGE, reopened.pull<Currency>("currency"))
        // A different file name sees none of them.
        assertFalse(KsPrefs(context, "other").exists("language"))

        // Clearing through one instance empties the file for the other too, showing that they
        // share storage.
        reopened.clear()
        assertFalse(prefs.exists("language"))
    }

    @Test
    fun `a blank key, a missing key and a stored value of another type are refused`() {
        val prefs = KsPrefs(context, "settings")
        // A String stored under currency must fail when it is read back below as Currency.
        prefs.push("currency", "RUB")

        assertThrows(IllegalArgumentException::class.java) { prefs.push(" ", "x") }
        assertThrows(IllegalArgumentException::class.java) { prefs.pull<String>("") }
        // An absent key throws rather than returning null.
        assertThrows(NoSuchElementException::class.java) { prefs.pull<String>("language") }
        assertThrows(IllegalArgumentException::class.java) { prefs.pull<Currency>("currency") }
    }
}
