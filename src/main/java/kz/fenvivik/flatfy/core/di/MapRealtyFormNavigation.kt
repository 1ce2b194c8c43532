/*
 * Qualifier used to select a distinct binding of a shared type.
 */
package kz.fenvivik.flatfy.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MapRealtyFormNavigation
