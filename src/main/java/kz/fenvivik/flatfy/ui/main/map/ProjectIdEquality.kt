/*
 * Adds two operands to an expression builder: the feature's "buildingId" value and the selected
 * project id, in that order.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.mapbox.maps.extension.style.expressions.generated.Expression

private class ProjectIdEquality(
    private val selectedProjectId: Long
) : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(builder: Expression.ExpressionBuilder) {
        with(builder) {
            get(BuildingIdGetter)
            literal(selectedProjectId)
        }
    }
}
