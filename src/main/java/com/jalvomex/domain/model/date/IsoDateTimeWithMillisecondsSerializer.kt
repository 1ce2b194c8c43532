/*
 * Shared serializer for timestamps with milliseconds and zone offset, via DateFormatSerializer.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import kotlinx.serialization.KSerializer

object IsoDateTimeWithMillisecondsSerializer :
    KSerializer<Date> by DateFormatSerializer(DateFormat.ISO_DATE_TIME_WITH_MILLISECONDS)
