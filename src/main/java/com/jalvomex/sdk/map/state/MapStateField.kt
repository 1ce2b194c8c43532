/*
 * A marker with no members, implemented by each map state type and used as the key for
 * subscribers.
 */
package com.jalvomex.sdk.map.state

interface MapStateField
