/*
 * Adapts a price input flow into formatted text: each collect subscribes to the source through a
 * new PriceTextCollector bound to the same model.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the price input state to its formatted text.
 */
class PriceTextFlow(
    private val source: Flow<InputFieldState<Long>>,
    private val model: RealtyFormViewModel,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PriceTextCollector(collector, model))
    }
}
