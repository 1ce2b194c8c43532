package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

/**
 * Collects state changes made inside the block and applies them in a single update. If the block
 * throws, update is never called.
 */
fun <T : BaseJalvomexMap<out JalvomexMapStateField>> T.batchUpdateState(
    batchUpdateState: T.() -> Unit
) {
    this.stateBatchUpdate.startBatchUpdate()
    this.batchUpdateState()
    this.stateBatchUpdate.update(this)
}
