/*
 * Exposes which contact channels a lead supports, along with its phone numbers and an optional
 * external URL.
 */
package com.jalvomex.domain.model.lead

interface LeadContext {
    val isLeadMessageAvailable: Boolean
    val isLeadPhoneCallAvailable: Boolean
    val isLeadWhatsAppAvailable: Boolean
    val leadExternalUrl: String?
    val leadPhones: List<String>
}
