/*
 * Qualifier kept in class files but not visible through reflection.
 */
package kz.fenvivik.flatfy.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OnBoardFlow
