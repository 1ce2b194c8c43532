/*
 * Models a dotted version with an optional patch, parsed by createOrNull, ordered through
 * compareTo and written as a string by VersionSerializer.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable(with = VersionSerializer::class)
data class Version(
    val major: Int,
    val minor: Int,
    val patch: Int?
) {

    override fun toString(): String {
        // An absent patch prints as "1.2.null", and createOrNull drops that non-numeric part, so
        // parsing it yields patch null again.
        return "$major.$minor.$patch"
    }

    operator fun compareTo(other: Version): Int {
        return if (major != other.major) {
            major - other.major
        } else if(minor != other.minor) {
            minor - other.minor
        } else {
            // A missing patch counts as 0, so 1.2 against 1.2.3 gives -3.
            patch?.minus(other.patch ?: 0) ?: -(other.patch ?: 0)
        }
    }

    companion object {
        fun createOrNull(string: String): Version? {
            // Non-numeric parts are dropped before counting, so "1.x.2" gives 1.2.
            val (major, minor, patch) = string.split(".").mapNotNull { it.toIntOrNull() }.let {
                if(it.size < 2) {
                    return null
                }
                Triple(it[0], it[1], if(it.size > 2) it[2] else null)
            }
            return Version(major, minor, patch)
        }

        fun create(string: String): Version {
            return createOrNull(string) ?: throw IllegalArgumentException("Illegal string for version $string")
        }

    }
}
