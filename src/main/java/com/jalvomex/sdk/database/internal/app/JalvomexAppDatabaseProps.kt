/*
 * Declares an empty class with no properties or behavior.
 */
package com.jalvomex.sdk.database.internal.app

class JalvomexAppDatabaseProps
