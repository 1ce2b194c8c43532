/*
 * Enumerates three camera update modes, carried by ToCamera commands.
 */
package kz.fenvivik.flatfy.ui.main.map

enum class CameraUpdateType {
    SET,
    EASE,
    FLY,
}
