/*
 * Builds the payload for tracking a phone call to a building, optionally narrowed to one layout;
 * it is serialized with snake_case ids and tagged with the running platform.
 */
package com.jalvomex.domain.model.lead

import com.jalvomex.domain.Platform
import com.jalvomex.domain.current
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackPhoneCallData(
    val phone: String,
    @SerialName("building_id")
    val buildingId: Int,
    @SerialName("layout_id")
    val layoutId: Int? = null,
    val platform: Platform = Platform.current
) {
    companion object {
        /**
         * Leaves layoutId null and platform at its default, Platform.current.
         */
        fun createForBuilding(phone: String, buildingId: Int): TrackPhoneCallData {
            return TrackPhoneCallData(phone = phone, buildingId = buildingId)
        }

        /**
         * Same as createForBuilding but also fills layoutId.
         */
        fun createForLayout(phone: String, buildingId: Int, layoutId: Int): TrackPhoneCallData {
            return TrackPhoneCallData(phone = phone, buildingId = buildingId, layoutId = layoutId)
        }
    }
}
