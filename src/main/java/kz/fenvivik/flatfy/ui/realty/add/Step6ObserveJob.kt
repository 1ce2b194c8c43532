/*
 * Collects a flow of nullable users into a Step6ObserveCollector bound to the fragment, suspending
 * until the flow ends.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.domain.model.user.User
import kotlinx.coroutines.flow.Flow

class Step6ObserveJob(
    private val flow: Flow<User?>,
    private val fragment: RealtyAddFragment
) {

    suspend fun run() {
        flow.collect(
            Step6ObserveCollector(
                fragment = fragment
            )
        )
    }
}
