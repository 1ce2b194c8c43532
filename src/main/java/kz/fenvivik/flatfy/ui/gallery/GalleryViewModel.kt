/*
 * Turns the image list passed through saved state into rows for a gallery screen, and opens the
 * fullscreen viewer. processGallery walks the images once in order and classifies each as
 * horizontal or vertical with getAspectVariant. It then greedily groups one to three images into
 * GalleryVariant rows. extractSizes turns each group into pixel sizes that fill parentWidth.
 * Navigation and exit both go through the injected MainRouter.
 */
package kz.fenvivik.flatfy.ui.gallery

import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.Image
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class GalleryViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Read once at construction; if nothing is stored under IMAGES_KEY, the list is empty and
     * processGallery returns no rows.
     */
    val images: List<Image> = savedStateHandle.get<List<Image>>(IMAGES_KEY) ?: emptyList()


    private enum class AspectVariant {
        HORIZONTAL, VERTICAL
    }

    /**
     * Throws IllegalStateException when fit finds no version of the image. A missing height gives
     * ratio 0, which counts as horizontal. Square images count as horizontal too, since 1 <= 1.
     * For example, 300 wide by 200 high gives 0.67, so HORIZONTAL.
     */
    private fun getAspectVariant(image: Image): AspectVariant {
        val img = image.fit(Image.Size.GreaterThan(200)) ?: throw IllegalStateException()
        val aspectVar = img.height?.let { it.toFloat() / img.width } ?: 0f
        return if (aspectVar <= 1) AspectVariant.HORIZONTAL else AspectVariant.VERTICAL
    }

    /**
     * Each branch advances idx by the count() of the row it adds, so every image lands in exactly
     * one row. For example, three horizontals give H, then HH. Three verticals give one VVV.
     */
    fun processGallery(parentWidth: Int, spaceBetween: Float = 4F.toPx()): List<GalleryVariant>{
        val sortedImages = images
        val result = ArrayList<GalleryVariant>()
        var idx = 0
        while (idx < sortedImages.size) {
            val image = sortedImages[idx]
            val imageVariant = getAspectVariant(image)
            when (imageVariant) {
                AspectVariant.HORIZONTAL -> {
                    val isLastCrit = idx + 2 == sortedImages.size
                    // After a single H row, a horizontal image pairs with the next image, giving
                    // HH or HV. The exception is when three images remain and the last is
                    // vertical; then the image stays alone so that the vertical is not left by
                    // itself at the end.
                    if (result.lastOrNull() is GalleryVariant.H) {
                        val isLastAndEven = idx + 3 == sortedImages.size &&
                                getAspectVariant(sortedImages[idx + 2]) == AspectVariant.VERTICAL
                        if (idx + 1 < sortedImages.size && !isLastAndEven) {
                            val imageNext = sortedImages[idx + 1]
                            val groupOf2 = extractSizes(arrayOf(image, imageNext), parentWidth, spaceBetween)
                            val groupVariant = when(getAspectVariant(imageNext)) {
                                AspectVariant.HORIZONTAL -> GalleryVariant.HH(groupOf2)
                                AspectVariant.VERTICAL -> GalleryVariant.HV(groupOf2)
                            }
                            result += groupVariant
                            idx += groupVariant.count()
                        } else {
                            val groupVariant = GalleryVariant.H(extractSizes(arrayOf(image), parentWidth, spaceBetween))
                            result += groupVariant
                            idx += groupVariant.count()
                        }
                    } else {
                        // Without a preceding H, a horizontal image stays alone, unless exactly
                        // two images remain and the second is vertical; then both form an HV row.
                        val groupVariant = if (!isLastCrit || getAspectVariant(sortedImages[idx + 1]) != AspectVariant.VERTICAL) {
                            GalleryVariant.H(extractSizes(arrayOf(image), parentWidth, spaceBetween))
                        } else {
                            GalleryVariant.HV(extractSizes(
                                arrayOf(image, sortedImages[idx + 1]), parentWidth, spaceBetween))
                        }
                        idx += groupVariant.count()
                        result += groupVariant
                    }
                }
                AspectVariant.VERTICAL -> {
                    if (idx + 1 < sortedImages.size) {
                        val imageNext = sortedImages[idx + 1]
                        // True when exactly three images remain from idx. Only then can a vertical
                        // pair absorb a third vertical into VVV.
                        val isLastCrit = idx + 3 == sortedImages.size
                        val groupVariant = when(getAspectVariant(imageNext)) {
                            AspectVariant.HORIZONTAL -> {
                                if (!isLastCrit || getAspectVariant(sortedImages[idx + 2]) != AspectVariant.VERTICAL) {
                                    GalleryVariant.VH(extractSizes(arrayOf(image, imageNext), parentWidth, spaceBetween))
                                } else {
                                    GalleryVariant.VH(extractSizes(arrayOf(image, imageNext), parentWidth, spaceBetween))
                                }
                            }
                            AspectVariant.VERTICAL -> {
                                if (!isLastCrit || getAspectVariant(sortedImages[idx + 2]) != AspectVariant.VERTICAL) {
                                    GalleryVariant.VV(extractSizes(arrayOf(image, imageNext), parentWidth, spaceBetween))
                                } else {
                                    GalleryVariant.VVV(extractSizes(arrayOf(image, imageNext, sortedImages[idx + 2]),
                                        parentWidth, spaceBetween))
                                }
                            }
                        }
                        result += groupVariant
                        idx += groupVariant.count()
                    } else {
                        // A vertical image that is the last one left becomes a single full-width H
                        // row.
                        val groupVariant = GalleryVariant.H(extractSizes(arrayOf(image), parentWidth, spaceBetween))
                        result += groupVariant
                        idx += groupVariant.count()
                    }
                }
            }
        }
        return result
    }

    /**
     * Treats sizeAspect as height over width. One image spans parentWidth. Other counts than one
     * to three raise an error, and processGallery only passes one to three.
     */
    private fun extractSizes(images: Array<Image>, parentWidth: Int, spaceBetween: Float): Array<ImageContainer> = when (images.size) {
        1 -> {
            val image = images[0]
            arrayOf(ImageContainer(image, parentWidth, (parentWidth * image.sizeAspect).toInt()))
        }
        2 -> {
            val image1 = images[0]
            val image2 = images[1]
            val image1Aspect = image1.sizeAspect
            val image2Aspect = image2.sizeAspect
            // Chosen so that commonHeight/a1 + commonHeight/a2 equals parentWidth. Each width then
            // loses half of spaceBetween to leave the gap. Example: a1=0.5, a2=1, parentWidth 300,
            // spacing 4 gives height 100 and widths 198 and 98.
            val commonHeight = image1Aspect * image2Aspect * parentWidth / (image1Aspect + image2Aspect)
            arrayOf(
                ImageContainer(image1, (commonHeight / image1Aspect) - (spaceBetween / 2), commonHeight),
                ImageContainer(image2, (commonHeight / image2Aspect) - (spaceBetween / 2), commonHeight)
            )
        }
        3 -> {
            val image1 = images[0]
            val image2 = images[1]
            val image3 = images[2]
            val image1Aspect = image1.sizeAspect
            val image2Aspect = image2.sizeAspect
            val image3Aspect = image3.sizeAspect
            // The first image's width is what remains of parentWidth after cellHeight and the gap;
            // the other two use cellHeight as width. Example: all aspects 1, width 300, spacing 4
            // gives cellHeight about 99.7 and sizes 196x196, 99x95 and 99x95.
            val totalHeight = image1Aspect * parentWidth - image1Aspect
            val cellHeight = totalHeight / (image1Aspect + image2Aspect + image3Aspect)
            val leftHeight = parentWidth - cellHeight - spaceBetween
            arrayOf(
                ImageContainer(image1, leftHeight, leftHeight * image1Aspect),
                ImageContainer(image2, cellHeight, cellHeight * image2Aspect - spaceBetween),
                ImageContainer(image3, cellHeight, cellHeight * image3Aspect - spaceBetween)
            )
        }
        else -> {
            error("Unsupported count of images in gallery variant")
        }
    }

    /**
     * The start position is the first index whose element equals the image.
     */
    fun openGalleryFullscreen(image: Image) =
        mainRouter.runCommands(Forward(Screens.galleryFullscreen(images, images.indexOf(image))))

    override fun exit() = mainRouter.exit()

    companion object {
        const val IMAGES_KEY = "images"
    }
}
