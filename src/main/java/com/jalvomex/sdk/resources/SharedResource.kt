/*
 * Empty marker interface that lets ColorResource and FileResource be handled as one type.
 */
package com.jalvomex.sdk.resources

interface SharedResource
