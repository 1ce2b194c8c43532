/*
 * A hand-written Flow that maps each list from the upstream flow into a list of
 * RealtyImageWithProgress. Collecting it collects the upstream through a Collector that converts
 * each list and forwards it. It is cold like the upstream and runs in the collecting coroutine.
 */
package kz.fenvivik.flatfy.ui.realty

import android.net.Uri
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.ui.realty.add.RealtyImageWithProgress

/**
 * Wraps each form image into a RealtyImageWithProgress with no local Uri and both nullable fields
 * empty.
 */
internal class FormImagesWithProgressFlow(
    private val upstream: Flow<List<RealtyFormImage>>
) : Flow<List<RealtyImageWithProgress>> {
    override suspend fun collect(collector: FlowCollector<List<RealtyImageWithProgress>>) {
        // Nothing is buffered: each upstream list is mapped and emitted before the next one is
        // taken. Upstream errors reach the caller of collect.
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<List<RealtyImageWithProgress>>
    ) : FlowCollector<List<RealtyFormImage>> {
        override suspend fun emit(value: List<RealtyFormImage>) {
            // The index is the image's position in this emission, so for three images it is 0, 1
            // and 2, and it is renumbered on every new list.
            val images = value.mapIndexed { index, image ->
                RealtyImageWithProgress(
                    index,
                    Uri.EMPTY,
                    image,
                    null,
                    null
                )
            }
            // An empty upstream list is forwarded as an empty list rather than skipped.
            downstream.emit(images)
        }
    }
}
