/*
 * Maps each ApiEnv variant to a base URL string built around the given domain; Custom returns its
 * own baseUrl.
 */
package com.garralor.sdk.network

import com.jalvomex.domain.ApiEnv

fun ApiEnv.root(domain: String) = when (this) {
    is ApiEnv.Prod -> "https://mapi.flatfy.$domain"
    is ApiEnv.NewProd -> "https://$domain.jalvomex.mobi"
    is ApiEnv.Dev -> "https://mapi.dev.flatfy.$domain"
    is ApiEnv.Custom -> baseUrl
    is ApiEnv.Local -> TODO("Not provided local ip")
}
