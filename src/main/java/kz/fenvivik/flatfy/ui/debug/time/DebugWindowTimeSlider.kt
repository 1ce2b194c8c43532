package kz.fenvivik.flatfy.ui.debug.time

import android.content.Context
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.sdk.map.DirectionalLight
import com.jalvomex.sdk.resources.ColorResource
import com.jalvomex.sdk.service.debug.DebugService
import kz.fenvivik.flatfy.databinding.WindowDebugTimeBinding

/**
 * A window laid over the app with a slider for the time of day: the map's directional light
 * (through the debug service) is set as the sun stands at the chosen minute, by the same rule as
 * the map's time-based light. Hide folds the slider away (and shows it again), Close removes the
 * window.
 */
class DebugWindowTimeSlider(
    context: Context,
    private val debugService: DebugService,
) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val binding = WindowDebugTimeBinding.inflate(LayoutInflater.from(context))

    fun open() {
        binding.sliderDebugWindowTime.apply {
            valueFrom = 0f
            valueTo = MINUTES_IN_DAY - 1f
            stepSize = 1f
            value = (DateUtils.currentHours * 60 + DateUtils.currentMinutes).toFloat()
            addOnChangeListener { _, value, _ -> setTime(value.toInt()) }
        }
        setTime(binding.sliderDebugWindowTime.value.toInt())

        binding.btnDebugWindowTimeClose.setOnClickListener {
            windowManager.removeView(binding.root)
        }
        binding.btnDebugWindowTimeHide.setOnClickListener {
            binding.sliderDebugWindowTime.isVisible = !binding.sliderDebugWindowTime.isVisible
        }

        windowManager.addView(
            binding.root,
            WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
        )
    }

    private fun setTime(minuteOfDay: Int) {
        binding.tvDebugWindowTime.text = "%02d:%02d".format(minuteOfDay / 60, minuteOfDay % 60)

        val dayProgress = minuteOfDay / MINUTES_IN_DAY.toDouble()
        debugService.directionalLight.value = DirectionalLight(
            color = ColorResource.white,
            intensity = 0.5,
            directionAzimuth = dayProgress * 360,
            directionPolarAngle = if (dayProgress <= 0.5) 90 - 180 * dayProgress else (dayProgress - 0.5) * 180,
            castShadows = true,
            shadowIntensity = if (dayProgress <= 0.5) 1.0 - dayProgress * 2 else (dayProgress - 0.5) * 2,
        )
    }

    private companion object {
        const val MINUTES_IN_DAY = 24 * 60
    }
}
