/*
 * Packs the current image list and a success flag into a pair and returns it unchanged, without
 * suspending.
 */
package kz.fenvivik.flatfy.ui.realty

import kz.fenvivik.flatfy.ui.realty.add.RealtyImageWithProgress

internal class ImagesAddedTupleSecond {

    suspend operator fun invoke(
        current: List<RealtyImageWithProgress>,
        isSucceed: Boolean
    ): Pair<List<RealtyImageWithProgress>, Boolean> {
        return current to isSucceed
    }
}
