/*
 * Supplies the same id, name and logo URL twice, once as a Developer and once as a BaseDeveloper.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.Developer

object DeveloperMock {
    val developer = Developer(
        523,
        "Example Builders",
        Url("https://storage.example/developer_image/logo/642.png")
    )

    /**
     * BuildingMock.building lists this one as its developer.
     */
    val baseDeveloper = BaseDeveloper(
        523,
        "Example Builders",
        Url("https://storage.example/developer_image/logo/642.png")
    )
}
