/*
 * Private factory that builds a new CoroutineScope on Dispatchers.Default each time it is invoked.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

private object DefaultCoroutineScope : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Default)
}
