/*
 * Notification types offered by the debug dialog, in display order.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity

enum class DebugUserActivityNotification {
    INITIAL,
    SHARING,
    LISTING_BUILDINGS,
    LISTING_APARTMENTS,
    FILTER,
    LISTING_WITH_FILTER;

    companion object {
        /**
         * Caches one array; each values() call returns a new copy.
         */
        val values by lazy { values() }
    }
}
