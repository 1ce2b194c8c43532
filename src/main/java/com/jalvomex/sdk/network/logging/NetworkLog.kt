package com.jalvomex.sdk.network.logging

import com.jalvomex.domain.model.date.DateUtils
import io.ktor.http.HttpMethod
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds logging info about CURL requests.
 */
class NetworkLog {

    /**
     * Newest event sits at index 0, and the list never grows past MAX_LOG_SIZE entries.
     */
    private val events = mutableListOf<Event>()
    /**
     * Conflated, so a burst of events wakes collectors once, and they then read the whole current
     * list.
     */
    private val newEventChannel = Channel<Unit>(Channel.CONFLATED)

    /**
     * Saves the event info to the logs.
     */
    fun logEvent(method: HttpMethod, url: String, curlRequest: String) {
        val event = Event(method, url, curlRequest)

        // Dropping the oldest entry before inserting keeps the size at 100: the 101st event evicts
        // the first one logged.
        synchronized(events) {
            if (events.size >= MAX_LOG_SIZE) {
                events.removeLastOrNull()
            }

            events.add(0, event)
        }
        newEventChannel.trySend(Unit)
    }

    /**
     * Returns the flow which emits the actual logs every time when it receives the new event.
     *
     * @param size the size of the list it should return.
     */
    fun getEventsFlow(size: Int): Flow<List<Event>> = newEventChannel
        .receiveAsFlow()
        .map {
            // Returns at most size newest events, fewer when the log is shorter; zero gives an
            // empty list.
            synchronized(events) { events.take(size) }
        }

    /**
     * Encapsulates the single CURL log.
     */
    data class Event(
        val method: HttpMethod,
        val url: String,
        val curlRequest: String,
        val date: Date = DateUtils.now,
    )

    companion object {
        private const val MAX_LOG_SIZE = 100
    }
}
