package kz.fenvivik.flatfy.ui.common

/**
 * Contact buttons of a details screen, one for each lead action the backend offers.
 */
enum class DetailsLeadAction { CALL, MESSAGE, WHATSAPP, OPEN_EXTERNAL_URL }
