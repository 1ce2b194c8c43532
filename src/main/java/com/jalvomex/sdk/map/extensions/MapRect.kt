/*
 * Turns an origin-plus-size MapRect into an Android RectF; for example, x=10, width=5 gives
 * right=15.
 */
package com.jalvomex.sdk.map.extensions

import android.graphics.RectF
import com.jalvomex.sdk.map.MapRect

internal fun MapRect.toRectF(): RectF {
    return RectF(
        /* left = */ x.toFloat(),
        /* top = */ y.toFloat(),
        /* right = */ width.toFloat() + x.toFloat(),
        /* bottom = */ height.toFloat() + y.toFloat()
    )
}
