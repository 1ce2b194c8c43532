/*
 * Round-trips distinct dates through IsoDateTimeSerializer on eight threads at once, 2,000 times
 * each. Any result that differs or throws counts as a mismatch, and the total must be zero.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class DateFormatSerializerTest {

    @Test
    fun `dates written and read on several threads at once come back unchanged`() {
        val pool = Executors.newFixedThreadPool(8)
        try {
            val mismatches = (0 until 8).map { thread ->
                // A distinct date per thread, whole seconds, years and days apart.
                val date = Date(1_000_000_000_000L + thread * 40_000_000_000L + thread * 3_601_000L)
                pool.submit(Callable {
                    (0 until 2_000).count {
                        runCatching {
                            // runCatching turns a thrown exception into null, so a failure counts
                            // as a mismatch instead of ending that thread's task.
                            Json.decodeFromString(IsoDateTimeSerializer, Json.encodeToString(IsoDateTimeSerializer, date))
                        }.getOrNull() != date
                    }
                })
            }.sumOf { it.get() }
            assertEquals(0, mismatches)
        } finally {
            // Runs in finally, so the pool's threads are stopped even when the assertion fails.
            pool.shutdown()
        }
    }
}
