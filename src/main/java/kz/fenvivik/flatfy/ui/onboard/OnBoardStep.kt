/*
 * Lists onboarding steps; values caches the enum array so values() copies only once.
 */
package kz.fenvivik.flatfy.ui.onboard

enum class OnBoardStep {
    LANGUAGE,
    LOCATION,
    PROJECTS,
    FAVORITES,
    NOTIFICATIONS,
    COUNTRY;

    companion object {
        val values by lazy { values() }
    }
}
