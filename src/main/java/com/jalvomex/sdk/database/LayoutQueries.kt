/*
 * Declares SQLDelight reads of DbLayoutWithState rows and of DbLayoutState rows alone, each with a
 * mapper overload, plus upserts and favorite-flag updates for one id, for many ids or for all
 * layouts.
 */
package com.jalvomex.sdk.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.Date

interface LayoutQueries : Transacter {
    fun getLayoutById(layout_id: Int): Query<DbLayoutWithState>

    /**
     * In this row is_favorite is an Int and stored_at is nullable, while getLayoutStateById gives
     * a Boolean and a non-null Date, so mappers written for one shape do not fit the other.
     */
    fun <T : Any> getLayoutById(layout_id: Int, mapper: (
        layout_id: Int,
        building_id: Int,
        floor: Int,
        area: Double,
        is_studio: Boolean,
        is_free_layout: Boolean,
        url: String,
        plan_height_ratio: String,
        is_favorite: Int,
        is_current: Boolean,
        stored_at: Date?,
    ) -> T): Query<T>

    fun getFavoriteLayouts(): Query<DbLayoutWithState>

    fun <T : Any> getFavoriteLayouts(mapper: (
        layout_id: Int,
        building_id: Int,
        floor: Int,
        area: Double,
        is_studio: Boolean,
        is_free_layout: Boolean,
        url: String,
        plan_height_ratio: String,
        is_favorite: Int,
        is_current: Boolean,
        stored_at: Date?,
    ) -> T): Query<T>

    fun getLayoutStateById(layout_id: Int): Query<DbLayoutState>

    fun <T : Any> getLayoutStateById(layout_id: Int, mapper: (
        layout_id: Int,
        is_favorite: Boolean,
        stored_at: Date,
    ) -> T): Query<T>

    fun upsertLayout(layout: DbLayout)

    fun upsertLayoutState(layout_state: DbLayoutState)

    /**
     * The flag comes before the ids, so positional calls must pass is_favorite first.
     */
    fun setLayoutsFavoriteState(is_favorite: Boolean, layout_ids: Collection<Int>)

    fun setLayoutFavoriteState(is_favorite: Boolean, layout_id: Int)

    fun clearFavoriteLayouts()
}
