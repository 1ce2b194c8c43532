/*
 * Reads and writes the apartment selection alt scroll flag straight in JalvomexPreferences, with
 * no copy kept in the view model, so a later read returns whatever the switch last wrote.
 */
package kz.fenvivik.flatfy.ui.debug.select

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class DebugSelectViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val preferences: JalvomexPreferences,
) : ViewModel() {

    fun isSelectApartmentAltScrollEnabled(): Boolean {
        return preferences.isSelectApartmentsAltScrollEffectEnabled
    }

    fun handleSelectApartmentsAltScroll(isChecked: Boolean) {
        preferences.isSelectApartmentsAltScrollEffectEnabled = isChecked
    }
}
