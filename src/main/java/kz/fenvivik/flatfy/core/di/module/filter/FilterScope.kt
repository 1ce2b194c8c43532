/*
 * Marks bindings cached once per FilterComponent instance.
 */
package kz.fenvivik.flatfy.core.di.module.filter

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FilterScope
