/*
 * Names the two ways a change is saved, chosen for each write.
 */
package com.fenlato.ksprefs.config.model

/**
 * How a change reaches the disk: APPLY writes it in the background, COMMIT before returning.
 * Either way it is visible to reads at once.
 */
enum class CommitStrategy {
    APPLY, COMMIT
}
