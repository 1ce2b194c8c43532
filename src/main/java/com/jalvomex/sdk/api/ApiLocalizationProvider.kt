/*
 * Reports the request localization as the identifier of the app state's current locale, or null
 * while no locale is set.
 */
package com.jalvomex.sdk.api

import com.jalvomex.domain.model.locale.identifier
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider

class ApiLocalizationProvider(private val appState: AppState) : JalvomexApiLocalizationProvider {

    override val localization: String?
        get() = appState.locale.value?.identifier
}
