/*
 * Sizes a TextureView to match the stored video dimensions. setVideoSize records them and requests
 * a new layout, and onMeasure then enlarges one side so the view keeps the video's aspect ratio.
 * Until both dimensions are positive, TextureView measures itself as usual.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/**
 * Keeps the video's aspect ratio when measuring.
 */
class VideoTextureView : TextureView {

    private var _videoWidth = 0
    private var _videoHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returns early when the size is unchanged, so repeated calls with the same values trigger no
     * extra layout pass.
     */
    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth == _videoWidth && videoHeight == _videoHeight) {
            return
        }
        _videoWidth = videoWidth
        _videoHeight = videoHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec = widthMeasureSpec
        var heightSpec = heightMeasureSpec
        // A rotated view swaps its measured sides.
        if (rotation == 90f || rotation == 270f) {
            widthSpec = heightMeasureSpec
            heightSpec = widthMeasureSpec
        }
        var width = View.getDefaultSize(_videoWidth, widthSpec)
        var height = View.getDefaultSize(_videoHeight, heightSpec)
        if (_videoWidth > 0 && _videoHeight > 0) {
            // Cross-multiplying compares the two ratios without dividing, and the side that is too
            // short for the video's ratio is enlarged; for example, a 1920x1080 video in 1000x1000
            // gives width 1920*1000/1080 = 1777 and height 1000.
            if (_videoWidth * height > width * _videoHeight) {
                width = _videoWidth * height / _videoHeight
            } else {
                height = _videoHeight * width / _videoWidth
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        setMeasuredDimension(width, height)
    }
}
