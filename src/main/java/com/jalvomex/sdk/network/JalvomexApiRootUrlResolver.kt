/*
 * Maps a product and API environment, plus an optional country, to the base URL string for API
 * calls. Prod and Stage hosts depend on the product, while Local and Custom ignore both product
 * and country.
 */
package com.jalvomex.sdk.network

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.country.Country

object JalvomexApiRootUrlResolver {
    private const val LUN_TARGET_DOMAIN = "app"
    private const val LUN_TARGET_STAGE_DOMAIN = "app-staging"

    fun resolve(productEnv: ProductEnv, apiEnv: ApiEnv, country: Country?): String {
        return when (apiEnv) {
            is ApiEnv.Prod -> {
                when (productEnv) {
                    ProductEnv.Jalvomex -> {
                        // Jalvomex hosts are per country: a country named UA becomes the
                        // lowercased ua subdomain of the realty API domain.
                        val countryDomain = country?.name?.lowercase() ?: ""
                        "https://$countryDomain.realty-api.example"
                    }
                    ProductEnv.Lun -> {
                        "https://$LUN_TARGET_DOMAIN.realty-api.example"
                    }
                }
            }

            is ApiEnv.Stage -> {
                when (productEnv) {
                    // Jalvomex staging resolves to the same host as Jalvomex prod.
                    ProductEnv.Jalvomex -> {
                        val countryDomain = country?.name?.lowercase() ?: ""
                        "https://$countryDomain.realty-api.example"
                    }
                    // Only Lun staging differs from its prod host.
                    ProductEnv.Lun -> {
                        "https://$LUN_TARGET_STAGE_DOMAIN.realty-api.example"
                    }
                }
            }

            is ApiEnv.Local -> "http://${apiEnv.ip}:${apiEnv.port}"
            is ApiEnv.Custom -> apiEnv.baseUrl
        }
    }
}
