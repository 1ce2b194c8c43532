// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.expressions.dsl, not served by
// any registry): replaces the top-level literal expression functions.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun literal(value: Double): Expression = Expression.literalOf(value)

fun literal(value: String): Expression = Expression.literalOf(value)
