/*
 * Backend target choices: a local IP and port, a custom base URL, stage, or prod.
 */
package com.jalvomex.domain

sealed class ApiEnv {
    data class Local(val ip: String, val port: String) : ApiEnv()
    data class Custom(val baseUrl: String) : ApiEnv()
    data object Stage : ApiEnv()
    data object Prod : ApiEnv()
}
