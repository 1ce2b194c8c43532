/*
 * Qualifier that separates this binding from others of its type.
 */
package kz.fenvivik.flatfy.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MapSearchNavigation
