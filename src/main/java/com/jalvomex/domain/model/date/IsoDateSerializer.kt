/*
 * Shared serializer for yyyy-MM-dd dates, delegating to DateFormatSerializer.
 */
package com.jalvomex.domain.model.date

import java.util.Date
import kotlinx.serialization.KSerializer

object IsoDateSerializer : KSerializer<Date> by DateFormatSerializer(DateFormat.ISO_DATE)
