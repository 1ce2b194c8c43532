/*
 * Connects a flow of phone lists to a Step6PhonesCollector, so the fragment's phone adapter
 * receives every emitted list while run suspends.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import kotlinx.coroutines.flow.Flow

class Step6PhonesJob(
    private val flow: Flow<List<RealtyFormPhone>>,
    private val fragment: RealtyAddFragment
) {

    suspend fun run() {
        flow.collect(
            Step6PhonesCollector(
                fragment = fragment
            )
        )
    }
}
