/*
 * Qualifier that tells apart injected bindings of the same type.
 */
package kz.fenvivik.flatfy.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainNavigation
