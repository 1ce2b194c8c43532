/*
 * Reads and writes rows of the DbPrimaryMarketApartment table through a SQLDelight driver. Each
 * row becomes either a caller-supplied type or a DbPrimaryMarketApartment. The two lookup methods
 * build private Query subclasses that run their SELECT only when executed and listen on the table
 * name. The insert replaces a row and then notifies those listeners so live queries run again. The
 * apartmentId column is stored as a string and converted through the adapter's apartmentIdAdapter
 * in both directions.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.domain.model.apartment.ApartmentId

class PrimaryMarketApartmentQueries(
    driver: SqlDriver,
    private val DbPrimaryMarketApartmentAdapter: DbPrimaryMarketApartment.Adapter,
) : TransacterImpl(driver) {
    /**
     * Columns are read by position 0 to 6 because the query uses SELECT *, so this order must
     * follow the table's column order. The non-null asserts on layoutId, apartmentId, buildingId
     * and imageId throw if those columns hold NULL, while price, area and unitTypeId pass null
     * through.
     */
    public fun <T : Any> getPrimaryMarketApartments(ids: Collection<Long>, mapper: (
            layoutId: Long,
            apartmentId: ApartmentId,
            price: Long?,
            area: Double?,
            buildingId: Long,
            unitTypeId: Long?,
            imageId: Long,
        ) -> T): Query<T> = GetPrimaryMarketApartmentsQuery<T>(ids) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            DbPrimaryMarketApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
            cursor.getLong(2),
            cursor.getDouble(3),
            cursor.getLong(4)!!,
            cursor.getLong(5),
            cursor.getLong(6)!!
        )
    }

    /**
     * The default mapper passes each column straight into a DbPrimaryMarketApartment in the same
     * positional order.
     */
    public fun getPrimaryMarketApartments(ids: Collection<Long>): Query<DbPrimaryMarketApartment> = getPrimaryMarketApartments(ids) { layoutId, apartmentId, price, area, buildingId, unitTypeId, imageId ->
        DbPrimaryMarketApartment(
            layoutId,
            apartmentId,
            price,
            area,
            buildingId,
            unitTypeId,
            imageId
        )
    }

    /**
     * Reads columns by position exactly like the multi-id variant, but matches rows on a single
     * layoutId.
     */
    public fun <T : Any> getPrimaryMarketApartment(layoutId: Long, mapper: (
            layoutId: Long,
            apartmentId: ApartmentId,
            price: Long?,
            area: Double?,
            buildingId: Long,
            unitTypeId: Long?,
            imageId: Long,
        ) -> T): Query<T> = GetPrimaryMarketApartmentQuery(layoutId) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            DbPrimaryMarketApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(1)!!),
            cursor.getLong(2),
            cursor.getDouble(3),
            cursor.getLong(4)!!,
            cursor.getLong(5),
            cursor.getLong(6)!!
        )
    }

    /**
     * The lambda parameter is named layoutId_ so it does not shadow the method's own layoutId
     * argument.
     */
    public fun getPrimaryMarketApartment(layoutId: Long): Query<DbPrimaryMarketApartment> = getPrimaryMarketApartment(layoutId) { layoutId_, apartmentId, price, area, buildingId, unitTypeId, imageId ->
        DbPrimaryMarketApartment(
            layoutId_,
            apartmentId,
            price,
            area,
            buildingId,
            unitTypeId,
            imageId
        )
    }

    public fun insertPrimaryMarketApartment(apartment: DbPrimaryMarketApartment) {
        // REPLACE overwrites any existing row that conflicts on a unique key instead of failing.
        // Values bind by position, so the field order below must match the table's column order.
        driver.execute(-1548606912, """REPLACE INTO DbPrimaryMarketApartment
        |VALUES (?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 7) {
            bindLong(0, apartment.layoutId)
            bindString(1, DbPrimaryMarketApartmentAdapter.apartmentIdAdapter.encode(apartment.apartmentId))
            bindLong(2, apartment.price)
            bindDouble(3, apartment.area)
            bindLong(4, apartment.buildingId)
            bindLong(5, apartment.unitTypeId)
            bindLong(6, apartment.imageId)
        }
        // Notifying under the table name re-runs every query whose listener is registered for
        // DbPrimaryMarketApartment; without it, observers would keep stale rows.
        notifyQueries(-1548606912) { emit ->
            emit("DbPrimaryMarketApartment")
        }
    }

    private inner class GetPrimaryMarketApartmentsQuery<out T : Any>(
        public val ids: Collection<Long>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * The listener is tied to the whole table, so any insert triggers a re-run even when the
         * changed row is not among ids.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("DbPrimaryMarketApartment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("DbPrimaryMarketApartment", listener = listener)
        }

        /**
         * The identifier is null because the SQL text changes with ids.size, so one cached
         * statement cannot serve every call. For three ids, createArguments yields a parenthesised
         * list of three placeholders.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
        |SELECT * FROM DbPrimaryMarketApartment
        |WHERE layoutId IN ${createArguments(count = ids.size)}
        """.trimMargin(), mapper, ids.size) {
            // Each id binds to the placeholder at its own index, so ids [5, 9] bind 5 to index 0
            // and 9 to index 1.
            ids.forEachIndexed { index, id ->
                bindLong(index + 0, id)
            }
        }

        override fun toString(): String = "PrimaryMarketApartment.sq:getPrimaryMarketApartments"
    }

    private inner class GetPrimaryMarketApartmentQuery<out T : Any>(
        public val layoutId: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("DbPrimaryMarketApartment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("DbPrimaryMarketApartment", listener = listener)
        }

        /**
         * The SQL text never changes here, so a fixed identifier lets the driver reuse the
         * prepared statement across executions.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-296075369, """
        |SELECT * FROM DbPrimaryMarketApartment
        |WHERE layoutId = ?
        """.trimMargin(), mapper, 1) {
            bindLong(0, layoutId)
        }

        override fun toString(): String = "PrimaryMarketApartment.sq:getPrimaryMarketApartment"
    }
}
