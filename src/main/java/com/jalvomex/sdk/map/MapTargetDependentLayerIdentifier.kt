package com.jalvomex.sdk.map

import com.jalvomex.domain.ProductEnv

/**
 * Identifier for a map layer that varies by target (Jalvomex vs. LUN).
 *
 * Provides a unified interface for layer identification that
 * selects the appropriate identifier based on the target.
 *
 * @property target The target product environment (Jalvomex or LUN)
 * @property jalvomexLayerId Layer ID for Jalvomex map
 * @property lunLayerId Layer ID for LUN map
 */
class MapTargetDependentLayerIdentifier(
    val target: ProductEnv,
    private val jalvomexLayerId: MapLayerIdentifier,
    private val lunLayerId: MapLayerIdentifier
) : MapLayerIdentifier {
    /**
     * Gets the appropriate layer identifier based on target.
     *
     * @return Jalvomex layer ID for Jalvomex, LUN layer ID for LUN
     */
    private val targetLayerId: MapLayerIdentifier
        get() = when (target) {
            // The when covers every ProductEnv entry with no else branch, so adding a new
            // environment stops this from compiling until it gets a mapping.
            ProductEnv.Jalvomex -> jalvomexLayerId
            ProductEnv.Lun -> lunLayerId
        }

    /**
     * value is resolved on every read, not cached, and it always comes from the layer identifier
     * chosen for target.
     */
    override val value: String
        get() = targetLayerId.value

    /**
     * sourceIdentifier comes from the same chosen identifier as value, so the pair always matches.
     */
    override val sourceIdentifier: MapSourceLayerIdentifier?
        get() = targetLayerId.sourceIdentifier
}
