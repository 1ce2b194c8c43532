/*
 * Carries a bare integer id as a SharedResource value.
 */
package com.jalvomex.sdk.resources

class FileResource(val id: Int) : SharedResource
