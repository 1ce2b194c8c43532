/*
 * Dagger qualifier that marks map-interaction bindings apart from other bindings of the same type.
 */
package kz.fenvivik.flatfy.core.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MapInteraction
