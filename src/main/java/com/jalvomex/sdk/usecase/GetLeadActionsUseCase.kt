/*
 * Builds the ordered list of actions offered for a lead from its phones, external URL and message
 * flag, with WhatsApp also gated by an app feature check.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.model.lead.LeadAction
import com.jalvomex.domain.model.lead.LeadContext
import com.jalvomex.sdk.service.AppFeaturesService
import javax.inject.Inject

/**
 * Use case that returns [LeadAction] list available for [LeadContext].
 */
class GetLeadActionsUseCase @Inject constructor(
    private val appFeaturesService: AppFeaturesService
) {
    fun getLeadActions(leadContext: LeadContext): List<LeadAction> {
        return buildList {
            // Phones win. When any phone is listed, the external URL is ignored, and CALL and
            // WHATSAPP are added only if their own checks pass.
            when {
                leadContext.leadPhones.isNotEmpty() -> {
                    if (leadContext.isLeadPhoneCallAvailable) add(LeadAction.CALL)
                    if (appFeaturesService.isWhatsAppMessengerAvailable() &&
                        leadContext.isLeadWhatsAppAvailable
                    ) {
                        add(LeadAction.WHATSAPP)
                    }
                }

                leadContext.leadExternalUrl != null -> {
                    add(LeadAction.OPEN_EXTERNAL_URL)
                }
            }
            // Checked apart from the branch above and always added last, so a context with neither
            // phones nor URL can still yield just MESSAGE.
            if (leadContext.isLeadMessageAvailable) {
                add(LeadAction.MESSAGE)
            }
        }
    }
}
