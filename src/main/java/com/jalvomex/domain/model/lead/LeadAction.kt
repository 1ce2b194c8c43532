/*
 * Enumerates the four kinds of contact action available on a lead.
 */
package com.jalvomex.domain.model.lead

enum class LeadAction { CALL, MESSAGE, WHATSAPP, OPEN_EXTERNAL_URL }
