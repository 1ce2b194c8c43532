/*
 * Shows or removes the other-rooms frame of form step 3 by following a flow of input field states.
 * collect suspends for as long as the flow runs.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.View
import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep3Binding

class RealtyAddOtherRoomsVisibilityObserver(
    private val flow: Flow<Any?>,
    private val binding: RealtyAddStep3Binding,
    private val fragment: RealtyAddFragment
) {

    /**
     * The collection runs in the caller's context, and it sets a view's visibility, so it must run
     * on the main thread.
     */
    suspend fun collect() {
        flow.collect {
            // Any emission that is not an InputFieldState throws ClassCastException and ends the
            // collection.
            val state = it as InputFieldState<*>
            // The other-rooms frame is shown only while the state reports valid; otherwise it is
            // removed from layout.
            binding.frameRealtyAddOtherRooms.visibility = if (state.isValid()) View.VISIBLE else View.GONE
        }
    }
}
