/*
 * Marker type with no members; MbxAndroidExpression implements it by holding a native Mapbox
 * Expression.
 */
package com.jalvomex.sdk.map.mapbox.expression

interface MapboxExpression
