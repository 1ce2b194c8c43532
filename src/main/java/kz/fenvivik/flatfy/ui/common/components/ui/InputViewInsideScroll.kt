package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * Keeps an enclosing scroll container from taking over touch gestures while this field has focus,
 * so drags inside the field stay with it. Focus changes update `interceptTouches`, and every
 * dispatched touch event resends the matching request to the parent.
 */
class InputViewInsideScroll : TextInputEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var interceptTouches = false

    private fun interceptTouches(value: Boolean) {
        interceptTouches = value
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        interceptTouches = focused
    }

    // While focused, keep the scrolling parent from taking over touch events
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Sent on every event because a `ViewGroup` clears this request when a new gesture starts;
        // sending false while unfocused lets the parent scroll again.
        parent.requestDisallowInterceptTouchEvent(interceptTouches)
        return super.dispatchTouchEvent(ev)
    }
}
