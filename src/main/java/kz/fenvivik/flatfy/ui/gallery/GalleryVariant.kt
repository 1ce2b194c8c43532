/*
 * Row layouts that GalleryViewModel.processGallery builds, each holding its sized image
 * containers. count() gives how many source images a row uses: one for H, three for VVV, two
 * otherwise.
 */
package kz.fenvivik.flatfy.ui.gallery

sealed class GalleryVariant(val imageContainers: Array<ImageContainer>) {
    class H(images: Array<ImageContainer>): GalleryVariant(images)
    class HH(images: Array<ImageContainer>): GalleryVariant(images)
    class HV(images: Array<ImageContainer>): GalleryVariant(images)
    class VH(images: Array<ImageContainer>): GalleryVariant(images)
    class VV(images: Array<ImageContainer>): GalleryVariant(images)
    class VVV(images: Array<ImageContainer>): GalleryVariant(images)

    fun count() = when (this) {
        is H -> 1
        is VVV -> 3
        else -> 2
    }
}
