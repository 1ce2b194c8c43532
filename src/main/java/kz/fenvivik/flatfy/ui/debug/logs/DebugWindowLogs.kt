/*
 * Shows the debug service's network or analytics events in a floating window, one formatted line
 * per event. open wires the buttons, adds the window and starts on network logs. Each type switch
 * goes through showLogs, which cancels the previous collection before launching a new one, so only
 * one flow writes to the text at a time. close cancels the whole scope and then removes the view.
 */
package kz.fenvivik.flatfy.ui.debug.logs

import android.content.Context
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import com.jalvomex.sdk.service.debug.DebugService
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.databinding.WindowDebugLogsBinding

/**
 * A window laid over the app that lists the debug service's latest network or analytics log
 * events, newest first. Hide folds the list away (and shows it again), Close removes the window.
 */
class DebugWindowLogs(
    context: Context,
    private val debugService: DebugService,
) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val binding = WindowDebugLogsBinding.inflate(LayoutInflater.from(context))
    /**
     * MainScope collects on the main thread, so collect can set the TextView directly.
     */
    private val scope = MainScope()
    /**
     * The collection currently feeding the text; it is replaced on every type switch.
     */
    private var logsJob: Job? = null
    /**
     * Locale.US keeps the digits ASCII even if the process default locale has been changed.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    fun open() {
        binding.btnWindowLogsClose.setOnClickListener { close() }
        binding.btnWindowLogsHide.setOnClickListener {
            binding.tvWindowLogsContent.isVisible = !binding.tvWindowLogsContent.isVisible
        }
        binding.btnWindowLogsTypeNetwork.setOnClickListener { showNetworkLogs() }
        binding.btnWindowLogsTypeAnalytics.setOnClickListener { showAnalyticsLogs() }

        // Full width and only as tall as its content; NOT_FOCUSABLE leaves key input and focus to
        // the window beneath.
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
        showNetworkLogs()
    }

    private fun showNetworkLogs() = showLogs(debugService.networkEventsFlow) { event ->
        "${timeFormat.format(event.date)} ${event.method.value} ${event.url}"
    }

    private fun showAnalyticsLogs() = showLogs(debugService.analyticsEventsFlow) { event ->
        "${timeFormat.format(event.date)} ${event.name} ${event.payload.mapValues { it.value.value }}"
    }

    private fun <T> showLogs(events: Flow<List<T>>, line: (T) -> String) {
        // Cancelling first stops an earlier flow from overwriting the newly chosen type's lines.
        logsJob?.cancel()
        // Cleared at once, so the old type's lines don't stay until the new flow emits.
        binding.tvWindowLogsContent.text = ""
        logsJob = scope.launch {
            // Each emission carries the whole list, so the text is replaced, not appended.
            events.collect { list ->
                binding.tvWindowLogsContent.text = list.joinToString("\n", transform = line)
            }
        }
    }

    private fun close() {
        // Cancelling the scope stops the live collection before the view is removed.
        scope.cancel()
        windowManager.removeView(binding.root)
    }
}
