package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow

class Step6PhonesJob(
    private val flow: Flow<List<Any?>>,
    private val fragment: RealtyAddFragment
) {

    /**
     * Each emitted list replaces the phone rows until cancelled.
     */
    suspend fun run() {
        flow.collect(
            Step6PhonesCollector(
                fragment = fragment
            )
        )
    }
}
