/*
 * Invoking this fires a click on the neighbor card root, when it is bound.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

class NeighborCardClickAction(
    private val fragment: ApartmentSecondaryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.neighborBinding?.root?.callOnClick()
    }
}
