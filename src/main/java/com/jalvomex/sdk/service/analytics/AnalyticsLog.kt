/*
 * Keeps an in-memory, newest-first history of logged analytics events, capped at 100 entries, and
 * lets observers watch it as a flow. Each logEvent call updates the list and then sends a signal
 * on a conflated channel. getEventsFlow turns each signal into a snapshot of the newest entries.
 */
package com.jalvomex.sdk.service.analytics

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.domain.logger.logInfo
import com.jalvomex.domain.model.date.DateUtils
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class AnalyticsLog {

    companion object {
        private const val MAX_LOG_SIZE = 100
    }

    private val events: MutableList<Event> = mutableListOf()
    private val newEventChannel = Channel<Unit>(Channel.CONFLATED)

    internal fun logEvent(event: String, payload: Map<String, AnalyticsEventParameterValue>) {
        logInfo("ANALYTICS $event($payload)")
        val newEvent = Event(event, payload)
        // When the list is full, the oldest (last) entry is dropped before the new one goes in at
        // index 0. With 100 stored, one is removed and one added, so the size stays 100.
        if (events.size >= MAX_LOG_SIZE) events.removeLastOrNull()
        events.add(0, newEvent)
        // On a conflated channel, trySend never suspends, and several sends made before a
        // collector reads are merged into one pending signal.
        newEventChannel.trySend(Unit)
    }

    internal fun getEventsFlow(size: Int): Flow<List<Event>> {
        // Each signal maps to the first `size` events at that moment. A `size` larger than the
        // list returns all of them, and zero returns an empty list.
        return newEventChannel.receiveAsFlow().map { events.take(size) }
    }

    data class Event(
            val name: String,
            val payload: Map<String, AnalyticsEventParameterValue>,
            val date: Date = DateUtils.now
    ) {
        // The date is not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Event
            if (name != other.name) return false
            if (payload != other.payload) return false
            return true
        }

        /**
         * Only name and payload go into the hash, matching equals, so events that differ only in
         * date hash alike.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + payload.hashCode()
            return result
        }
    }
}
