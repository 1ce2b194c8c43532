/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package kz.fenvivik.flatfy.ui.main.map

private object RealtyFormPublishedCallback : () -> Unit {
    override fun invoke() = Unit
}
