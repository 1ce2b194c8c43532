// Stand-in for redmadrobot input-mask's AffinityCalculationStrategy, which no registry serves: how
// well a mask fits the typed text, so that the best of several masks is chosen.
package com.redmadrobot.inputmask.helper

/**
 * Two strategies only, whereas the library also offers CAPACITY and EXTRACTED_VALUE_CAPACITY.
 */
enum class AffinityCalculationStrategy {
    /** Characters of the text that find a place in the mask, less those the mask drops. */
    WHOLE_STRING,

    /** Length of the start that the text and the masked text share. */
    PREFIX;

    internal fun affinity(text: String, result: Mask.Result): Int = when (this) {
        WHOLE_STRING -> result.placedCount - (text.length - result.placedCount)
        PREFIX -> text.commonPrefixWith(result.formattedText).length
    }
}
