/*
 * Plays a list of room-tour videos back to back in one ExoPlayer, story style, over a TextureView
 * with a preview image, a bottom gradient, a delayed loading animation, title and subtitle texts
 * and a segmented progress bar. setVideosPlaylist fills the shared playlist, sets the first item
 * and prepares the player. The player listener then drives currentPlayingItem, the preview's
 * visibility, the loading indicator and the progress animator as playback moves between items.
 * Touches go through a GestureDetector: taps in the screen's left or right quarter move between
 * items, long presses there play at double speed, a long press in the middle pauses, and lifting
 * the finger restores normal speed.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import coil.Coil
import coil.request.ImageRequest

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.logger.logInfo
import com.jalvomex.domain.model.apartment.roomtour.RoomTourVideo

import kotlin.math.roundToInt

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp2
import kz.fenvivik.flatfy.ui.common.extensions.dp2f
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayWidth
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PlayerHolder

class SegmentPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {

    /**
     * Setting the item updates the title, falling back to fallbackTitleText when null, and queues
     * the item's preview image into imageView through Coil.
     */
    private var currentPlayingItem: RoomTourVideo? = null
        set(value) {
            field = value
            tvPlayerTitle.text = value?.name ?: fallbackTitleText
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(value?.previewImage?.url)
                    .target(imageView)
                    .build()
            )
        }

    /**
     * Found by equality on each read, so it is -1 when no item is set or the item is not in the
     * list; onDraw then fills no segment.
     */
    private val currentPlayingItemIndex: Int
        get() = videosPlaylist.indexOf(currentPlayingItem)

    private var initialTouchX: Float = 0.0f

    private val paintProgressEmpty = Paint().apply {
        color = Color.WHITE
        // Half alpha: 255 * 0.5 = 127.5, which rounds to 128.
        alpha = (255 * 0.5).roundToInt()
        isAntiAlias = true
        strokeWidth = dp2f
    }
    private val paintProgressFilled = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        strokeWidth = dp2f
    }
    private var isTranslationAdjusted = false
    private var jobPostLoading: Job? = null

    /**
     * The animated values are never read; the animator only serves as a clock whose duration
     * matches the current item, and each frame posts a redraw of the progress bar. First access
     * creates and starts it with the default duration.
     */
    private val progressAnimation: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, 1).apply {
            addUpdateListener {
                progressIndicator.postInvalidate()
            }
            start()
        }
    }
    private val videosPlaylist = mutableListOf<RoomTourVideo>()
    var fallbackTitleText = "Промо"

    /**
     * Stays -1 until the player reports a duration; invalidatePlaybackAnimation ignores any value
     * of zero or less.
     */
    private var progressItemDuration: Long = -1

    /**
     * Width of the left and right tap zones, a quarter of the display width: 1080 px gives 270 px
     * on each side.
     */
    private val clickControlWidth = (getDisplayWidth() * 0.25).roundToInt()

    /**
     * Media reads go through the disk cache from PlayerHolder, and downloaded data is written back
     * into the same cache; FLAG_IGNORE_CACHE_ON_ERROR sends reads to the network when reading the
     * cache fails.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        CacheDataSource.Factory()
            .setCache(PlayerHolder.getSimpleCacheInstance(context))
            .setCacheWriteDataSinkFactory(
                CacheDataSink.Factory().setCache(PlayerHolder.getSimpleCacheInstance(context))
            )
            .setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * Built lazily on first access, which comes from the surface listener, setVideosPlaylist, a
     * touch or a public call.
     */
    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(
            context,
            DefaultRenderersFactory(context).apply {
                setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                // Decoder fallback lets the player try another decoder when the preferred one
                // fails to initialize.
                setEnableDecoderFallback(true)
            }
        ).setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build(), false
        ).setMediaSourceFactory(
            DefaultMediaSourceFactory(context).setDataSourceFactory(cacheDataSourceFactory)
        ).build().apply {
            // Starts silent when the application-wide muted flag is set; playWhenReady makes
            // prepared media start without a separate play call.
            volume = if (JalvomexApplication.isMuted) 0f else 1f
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_OFF
            addListener(object : Player.Listener {
                // Keeps the progress clock in step with playback: it pauses whenever playback
                // stops and resumes only if it had been started and then paused.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        if (progressAnimation.isStarted && progressAnimation.isPaused) {
                            progressAnimation.resume()
                        }
                    } else {
                        if (progressAnimation.isStarted) {
                            progressAnimation.pause()
                        }
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    adjustVideoSize(videoSize.width, videoSize.height)
                }

                // On every item change the new duration is captured and the clock restarted; the
                // duration can still be unknown here (C.TIME_UNSET is negative), in which case the
                // restart waits for STATE_READY.
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    progressItemDuration = duration
                    invalidatePlaybackAnimation()
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
                ) {
                    when (reason) {
                        Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> logInfo("DISCONTINUITY_REASON_AUTO_TRANSITION")

                        Player.DISCONTINUITY_REASON_SEEK -> logInfo("DISCONTINUITY_REASON_SEEK")

                        Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT -> logInfo("DISCONTINUITY_REASON_SEEK_ADJUSTMENT")

                        Player.DISCONTINUITY_REASON_SKIP -> logInfo("DISCONTINUITY_REASON_SKIP")

                        Player.DISCONTINUITY_REASON_REMOVE -> logInfo("DISCONTINUITY_REASON_REMOVE")

                        Player.DISCONTINUITY_REASON_INTERNAL -> logInfo("DISCONTINUITY_REASON_INTERNAL")

                        Player.DISCONTINUITY_REASON_SILENCE_SKIP -> logInfo("DISCONTINUITY_REASON_SILENCE_SKIP")
                    }

                    // Any position jump ends a pending or visible loading indicator and moves
                    // currentPlayingItem to the new index, refreshing title and preview. The index
                    // is read from videosPlaylist, so the playlist and the player's media items
                    // must keep the same order and size.
                    lottieLoading.gone()
                    jobPostLoading?.cancel()

                    currentPlayingItem = videosPlaylist[newPosition.mediaItemIndex]
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The preview image covers the video while idle or buffering and is hidden
                    // once frames are ready or playback has ended.
                    imageView.isVisible =
                        playbackState != Player.STATE_READY && playbackState != Player.STATE_ENDED
                    if (playbackState == Player.STATE_ENDED) {
                        // With repeat off, ENDED is reached only after the last item finishes.
                        onPlayerEndedListener?.invoke()
                    }
                    if (playbackState == Player.STATE_READY) {
                        progressItemDuration = duration
                        invalidatePlaybackAnimation()
                    }
                    // Buffering shows the loader only after a delay, so short stalls do not flash
                    // it; every other state hides it and cancels the pending job.
                    if (playbackState == Player.STATE_BUFFERING) {
                        postLoading()
                    } else {
                        lottieLoading.gone()
                        jobPostLoading?.cancel()
                    }
                }
            })
        }
    }

    private val gestureDetector by lazy { GestureDetector(context, this) }
    private val textureView = VideoTextureView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                logInfo("SURFACE AVAILABLE", LOG_TAG)
                // The player renders into a new Surface that wraps this texture.
                player.setVideoSurface(Surface(surface))
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                logInfo("SURFACE SIZE CHANGED", LOG_TAG)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                logInfo("SURFACE DESTROYED", LOG_TAG)
                // Ties the player's life to the surface; returning true lets the TextureView
                // release the SurfaceTexture itself.
                player.release()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }
    private val imageView = ImageView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val gradientView = View(context).apply {
        layoutParams = LayoutParams(
            MATCH_PARENT,
            (getDisplayHeight() * 0.35f).roundToInt(),
            Gravity.BOTTOM,
        )
        setBackgroundResource(R.drawable.gradient_blue_75_0)
    }

    private val lottieLoading = LottieAnimationView(context, null, R.attr.lottieLoading).apply {
        layoutParams = LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT,
            Gravity.CENTER,
        )
    }

    private val tvPlayerTitle = MaterialTextView(
        context, null, android.R.attr.textViewStyle
    ).apply {
        layoutParams = LayoutParams(
            MATCH_PARENT, WRAP_CONTENT
        )

        ellipsize = TextUtils.TruncateAt.END
        maxLines = 2
        setTextAppearance(context, R.style.TA_Headline1)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    val tvPlayerSubtitle = MaterialTextView(
        context, null, android.R.attr.textViewStyle
    ).apply {
        layoutParams = LayoutParams(
            MATCH_PARENT, WRAP_CONTENT
        )

        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
        setTextAppearance(context, R.style.TA_Subtitle)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    val containerTexts = LinearLayout(context).apply {
        layoutParams = LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.START,
        ).apply {
            marginStart = dp16
            marginEnd = 56.toPx()
            // A 32 dp bottom margin keeps the texts above the progress bar, which sits at 16 dp.
            bottomMargin = dp16 + dp16
        }
        orientation = LinearLayout.VERTICAL

        addView(tvPlayerSubtitle)
        addView(tvPlayerTitle)
    }

    /**
     * Moves both the progress bar and the text block by the difference between the new and old
     * padding: going from 0 to 40 adds 40 px to each bottom margin, then 40 to 10 subtracts 30.
     * Reassigning layoutParams requests a new layout, and field is updated last because both
     * deltas read the old value.
     */
    var progressIndicatorBottomPadding: Int = 0
        set(value) {
            if (field != value) {
                (progressIndicator.layoutParams as MarginLayoutParams).bottomMargin += -field + value
                progressIndicator.layoutParams = progressIndicator.layoutParams
                containerTexts.layoutParams = (containerTexts.layoutParams as MarginLayoutParams).also { params ->
                    params.bottomMargin = params.bottomMargin - field + value
                }
                field = value
            }
        }

    val progressIndicator = object : View(context) {

        val dashSpacing = dp4.toFloat()

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // Each segment reserves one spacing after it: width 1000, four videos and spacing 8
            // give (1000 - 32) / 4 = 242, so segments start at 0, 250, 500 and 750.
            val segmentWidth = (width - dashSpacing * (videosPlaylist.size)) / videosPlaylist.size
            val centerY = height / 2f

            // Segments before the current item are drawn fully filled; the current one and those
            // after it are drawn at half alpha.
            for (i in 0 until videosPlaylist.size) {
                val startX = i * (segmentWidth + dashSpacing)

                canvas.drawLine(
                    startX, centerY,
                    startX + segmentWidth, centerY,
                    if (i < currentPlayingItemIndex) {
                        paintProgressFilled
                    } else paintProgressEmpty
                )

                // The current segment gets a filled overlay proportional to position over
                // duration: 3000 ms of 10000 ms across 242 px fills 72.6 px.
                if (videosPlaylist.indexOf(currentPlayingItem) == i) {
                    canvas.drawLine(
                        startX, centerY,
                        startX + player.currentPosition.toFloat() / progressItemDuration * segmentWidth, centerY,
                        paintProgressFilled
                    )
                }
            }
        }
    }.apply {
        layoutParams = LayoutParams(
            MATCH_PARENT,
            dp2,
            Gravity.BOTTOM,
        ).apply {
            bottomMargin = dp16
            marginStart = dp16
            marginEnd = dp16
        }
    }

    init {
        init()
    }

    private fun init() {
        // Adding order sets the z-order: video at the bottom, then preview, gradient, loader,
        // progress bar and texts on top.
        addView(textureView)
        addView(imageView)
        addView(gradientView)
        addView(lottieLoading)
        addView(progressIndicator)
        addView(containerTexts)
    }

    fun adjustVolumeIfNeeded() {
        // Sets full volume regardless of the application-wide muted flag.
        player.volume = 1f
    }

    /**
     * Replaces the playlist and the player's media items in the same order, so a player
     * mediaItemIndex maps straight into videosPlaylist. The bar appears only for two or more
     * videos, and the first item is set before prepare, after which playback starts by itself.
     */
    fun setVideosPlaylist(videos: List<RoomTourVideo>) {
        videosPlaylist.clear()
        videosPlaylist.addAll(videos)

        progressIndicator.isVisible = videosPlaylist.size > 1
        if (videosPlaylist.size > 1) {
            progressIndicator.invalidate()
        }

        currentPlayingItem = videosPlaylist.firstOrNull()
        player.setMediaItems(videos.map { MediaItem.fromUri(it.url) })

        player.prepare()
    }

    fun start() {
        player.play()
    }

    fun pause() {
        player.pause()
    }

    fun setPriceText(text: String) {
        tvPlayerSubtitle.text = text
    }

    var onPlayerEndedListener: (() -> Unit)? = null

    /**
     * Cancels any earlier job and shows the loader only after one second of buffering; when no
     * lifecycle owner is found no job is launched and the loader stays hidden.
     */
    private fun postLoading() {
        jobPostLoading?.cancel()
        lottieLoading.gone()
        jobPostLoading = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(1_000)
            lottieLoading.visible()
        }
    }

    /**
     * Restarts the progress clock with the current item's duration, skipping single-video
     * playlists, which have no bar, and unknown durations. Cancelling before start resets the
     * clock to its beginning.
     */
    private fun invalidatePlaybackAnimation() {
        if (videosPlaylist.size < 2) {
            return
        }

        if (progressItemDuration <= 0L) {
            return
        }

        progressAnimation.cancel()
        progressAnimation.duration = progressItemDuration
        progressAnimation.start()
    }

    /**
     * Takes effect once per view: the first reported video size is passed to textureView, and
     * after its next layout the texture is translated by half the size difference, so a 1080 px
     * container and a 1440 px wide texture give dX = -180. Later size reports return early.
     */
    private fun adjustVideoSize(videoWidth: Int, videoHeight: Int) {
        if (isTranslationAdjusted) {
            return
        }

        textureView.setVideoSize(videoWidth, videoHeight)

        // Center the texture view inside the container once it has been laid out
        textureView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the translation is applied only on the first layout after the
                // size is set.
                v.removeOnLayoutChangeListener(this)

                val dX = (this@SegmentPlayerView.width - v.width) / 2f
                val dY = (this@SegmentPlayerView.height - v.height) / 2f

                val transformMatrix = Matrix()
                transformMatrix.postTranslate(dX, dY)
                textureView.setTransform(transformMatrix)

                isTranslationAdjusted = true
            }
        })
    }

    /**
     * Resumes playback, then acts on the raw X saved in onDown: the left quarter calls
     * seekToPrevious, which in ExoPlayer can restart the current item instead of going back, and
     * the right quarter skips to the next item. Zones are measured against the display width, not
     * this view's width.
     */
    override fun performClick(): Boolean {
        performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)

        start()

        if (initialTouchX < clickControlWidth) {
            player.seekToPrevious()
        }
        if (initialTouchX > getDisplayWidth() - clickControlWidth) {
            player.seekToNextMediaItem()
        }
        return super.performClick()
    }

    /**
     * A long press in either edge zone plays at double speed and one in the middle pauses; every
     * branch returns true. Normal speed comes back in onTouchEvent when the finger lifts.
     */
    override fun performLongClick(): Boolean {
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        return when {
            initialTouchX < clickControlWidth -> {
                player.setPlaybackSpeed(2f)
                true
            }
            initialTouchX > getDisplayWidth() - clickControlWidth -> {
                player.setPlaybackSpeed(2f)
                true
            }
            else -> {
                pause()
                true
            }
        }
    }

    override fun onDown(event: MotionEvent): Boolean {
        // rawX is a screen coordinate, which matches the display-width zones; returning true makes
        // the detector keep following the gesture.
        initialTouchX = event.rawX
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return performClick()
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

    override fun onLongPress(e: MotionEvent) {
        performLongClick()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Resets the speed on every lift or cancel, not only after a long press, before the
            // detector sees the event.
            player.setPlaybackSpeed(1f)
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the progress clock and releases the player when the view leaves the window.
        progressAnimation.cancel()
        player.release()
    }

    companion object {
        private const val LOG_TAG = "SegmentPlayerView"
    }
}
