/*
 * Shared serializer for second-precision timestamps with zone offset, via DateFormatSerializer.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import kotlinx.serialization.KSerializer

object IsoDateTimeSerializer : KSerializer<Date> by DateFormatSerializer(DateFormat.ISO_DATE_TIME)
