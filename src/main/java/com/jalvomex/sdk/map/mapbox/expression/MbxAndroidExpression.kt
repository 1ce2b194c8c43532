/*
 * Mapbox Android implementation of MapboxExpression, carrying the native style Expression it was
 * built from.
 */
package com.jalvomex.sdk.map.mapbox.expression

import com.mapbox.maps.extension.style.expressions.generated.Expression

class MbxAndroidExpression(val expression: Expression) : MapboxExpression
