/*
 * Qualifier for picking one of several same-typed injected bindings.
 */
package kz.fenvivik.flatfy.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MapApartmentsNavigation
