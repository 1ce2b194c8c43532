/*
 * Broadcasts the outcome of a favorite toggle as SUCCESS or ERROR. A replay of 1 gives each new
 * collector the latest outcome, and tryEmit publishes it without suspending the caller.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FavoriteToggle @Inject constructor() {

    private val _state = MutableSharedFlow<State>(replay = 1)
    val state: SharedFlow<State> = _state.asSharedFlow()

    fun handleSuccessState() {
        _state.tryEmit(State.SUCCESS)
    }

    fun handleErrorState() {
        _state.tryEmit(State.ERROR)
    }

    enum class State {
        SUCCESS, ERROR
    }

}
