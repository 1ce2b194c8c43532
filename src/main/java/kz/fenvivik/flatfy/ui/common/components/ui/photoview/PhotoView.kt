package kz.fenvivik.flatfy.ui.common.components.ui.photoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that can be zoomed by pinch or double tap and panned while zoomed; the
 * [attacher] does the work and reports drags to its listeners.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    val attacher: PhotoViewAttacher = PhotoViewAttacher(this)

    /** Current zoom, 1 when the image just fits. */
    val scale: Float get() = attacher.scale

    fun setOnViewScrollListener(listener: PhotoViewAttacher.OnViewScrollListener?) {
        attacher.onViewScrollListener = listener
    }

    fun setOnViewCancelListener(listener: (() -> Unit)?) {
        attacher.onViewCancelListener = listener
    }

    fun setOnViewTapListener(listener: ((View, Float, Float) -> Unit)?) {
        attacher.onViewTapListener = listener
    }

    fun setOnSingleFlingListener(listener: ((MotionEvent?, MotionEvent, Float, Float) -> Boolean)?) {
        attacher.onSingleFlingListener = listener
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Called from the super constructor too, before the attacher exists.
        @Suppress("SENSELESS_COMPARISON")
        if (attacher != null) attacher.update()
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        super.setImageResource(resId)
        attacher.update()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        attacher.update()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) attacher.update()
        return changed
    }
}
