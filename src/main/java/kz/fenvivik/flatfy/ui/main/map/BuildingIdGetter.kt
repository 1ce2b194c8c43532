/*
 * Supplies the property name "buildingId", so a surrounding get reads that feature property.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val BuildingIdGetter: Expression.ExpressionBuilder.() -> Unit = {
    literal("buildingId")
}
