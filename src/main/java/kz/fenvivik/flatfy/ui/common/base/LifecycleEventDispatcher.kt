package kz.fenvivik.flatfy.ui.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the given actions on the owner's lifecycle events, from now until the owner is destroyed.
 */
class LifecycleEventDispatcher(
    lifecycleOwner: LifecycleOwner,
    onCreate: (() -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onResume: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    onStop: (() -> Unit)? = null,
    onDestroy: (() -> Unit)? = null,
) : DefaultLifecycleObserver {
    private val doOnCreate = onCreate
    private val doOnStart = onStart
    private val doOnResume = onResume
    private val doOnPause = onPause
    private val doOnStop = onStop
    private val doOnDestroy = onDestroy

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        doOnCreate?.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        doOnStart?.invoke()
    }

    override fun onResume(owner: LifecycleOwner) {
        doOnResume?.invoke()
    }

    override fun onPause(owner: LifecycleOwner) {
        doOnPause?.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        doOnStop?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        doOnDestroy?.invoke()
        owner.lifecycle.removeObserver(this)
    }
}
