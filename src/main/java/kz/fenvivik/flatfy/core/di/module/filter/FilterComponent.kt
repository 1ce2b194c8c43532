/*
 * Declares a custom Hilt component below SingletonComponent, holding FilterScope bindings, built
 * through its Builder.
 */
package kz.fenvivik.flatfy.core.di.module.filter

import dagger.hilt.DefineComponent
import dagger.hilt.components.SingletonComponent

@FilterScope
@DefineComponent(parent = SingletonComponent::class)
interface FilterComponent {

    @DefineComponent.Builder
    interface Builder {
        fun build(): FilterComponent
    }
}
