/*
 * Shared serializer for HH:mm times, and parsed Dates carry only time-of-day fields.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import kotlinx.serialization.KSerializer

object IsoTimeSerializer : KSerializer<Date> by DateFormatSerializer(DateFormat.ISO_TIME)
