/*
 * Lets a Mapbox map inside a scrolling parent keep its gestures: the `interceptTouches` flag
 * decides whether the parent may intercept touches.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.mapbox.maps.MapView

/**
 * Use to fix MapView inside ScrollView
 */

class MapViewInsideScroll : MapView {
    private var interceptTouches = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun interceptTouches(shouldIntercept: Boolean) {
        interceptTouches = shouldIntercept
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The flag is sent on every event because a `ViewGroup` clears the disallow request when a
        // new gesture starts. A value of true keeps the parent from taking the gesture away from
        // the map.
        parent.requestDisallowInterceptTouchEvent(interceptTouches)
        return super.dispatchTouchEvent(ev)
    }
}
