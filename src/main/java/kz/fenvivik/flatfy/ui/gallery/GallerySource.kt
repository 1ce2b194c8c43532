/*
 * Lists the two gallery image sources: buildings and layouts.
 */
package kz.fenvivik.flatfy.ui.gallery

enum class GallerySource {
    BUILDINGS, LAYOUTS
}
