// Stand-in for app.cash.sqldelight:android-driver 2.0.x (AndroidSqliteDriver), whose AAR no
// registry serves: a SqlDriver on Android's own SQLite through androidx.sqlite's framework open
// helper, which creates or migrates the schema by its version when the file is first opened.
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

/** [name] is the database file; null keeps the database in memory. */
class AndroidSqliteDriver(
    schema: SqlSchema<QueryResult.Value<Unit>>,
    context: Context,
    name: String?,
) : SqlDriver {

    private val transactions = ThreadLocal<Transacter.Transaction?>()
    private val listeners = mutableMapOf<String, MutableSet<Query.Listener>>()

    /** The database being created or migrated, while the open helper runs the schema. */
    private var openingDatabase: SupportSQLiteDatabase? = null

    private val openHelper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(name)
            .callback(object : SupportSQLiteOpenHelper.Callback(schema.version.toInt()) {
                override fun onCreate(db: SupportSQLiteDatabase) = opening(db) {
                    schema.create(this@AndroidSqliteDriver)
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = opening(db) {
                    schema.migrate(this@AndroidSqliteDriver, oldVersion.toLong(), newVersion.toLong())
                }
            })
            .build()
    )

    /** Guards the first open against [close]: a closed driver never opens a second connection. */
    private val openLock = Any()
    private var closed = false

    private val openedDatabase by lazy(openLock) {
        check(!closed) { "attempt to use a closed driver" }
        openHelper.writableDatabase
    }

    private val database: SupportSQLiteDatabase
        get() = openingDatabase ?: openedDatabase

    private fun opening(db: SupportSQLiteDatabase, block: () -> Unit) {
        openingDatabase = db
        try {
            block()
        } finally {
            openingDatabase = null
        }
    }

    /**
     * identifier is ignored in this stub, here and in execute, unlike SQLDelight's
     * AndroidSqliteDriver, which caches compiled statements under it.
     */
    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        val query = BoundQuery(sql, parameters).apply { binders?.invoke(this) }
        return database.query(query).use { cursor -> mapper(AndroidCursor(cursor)) }
    }

    /** Answers the number of rows the statement changed. */
    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> = database.compileStatement(sql).use { statement ->
        BoundQuery(sql, parameters).apply { binders?.invoke(this) }.bindTo(statement)
        QueryResult.Value(statement.executeUpdateDelete().toLong())
    }

    /** Only the outermost transaction of a thread opens and ends one in SQLite. */
    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = transactions.get()
        if (enclosing == null) database.beginTransactionNonExclusive()
        return QueryResult.Value(Transaction(enclosing).also(transactions::set))
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) = synchronized(listeners) {
        queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) = synchronized(listeners) {
        queryKeys.forEach { listeners[it]?.remove(listener) }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val notified = linkedSetOf<Query.Listener>()
        synchronized(listeners) { queryKeys.forEach { key -> listeners[key]?.let(notified::addAll) } }
        notified.forEach { it.queryResultsChanged() }
    }

    override fun close() = synchronized(openLock) {
        closed = true
        openHelper.close()
    }

    private inner class Transaction(
        override val enclosingTransaction: Transacter.Transaction?,
    ) : Transacter.Transaction() {
        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            if (enclosingTransaction == null) {
                if (successful) database.setTransactionSuccessful()
                database.endTransaction()
            }
            transactions.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    /** Keeps the values bound by SQLDelight (0-based) for SQLite (1-based). */
    private class BoundQuery(override val sql: String, override val argCount: Int) :
        SupportSQLiteQuery, SqlPreparedStatement {

        private val bindings = arrayOfNulls<(SupportSQLiteProgram) -> Unit>(argCount)

        override fun bindTo(statement: SupportSQLiteProgram) {
            bindings.forEach { it?.invoke(statement) }
        }

        private fun bind(index: Int, value: Any?, bind: SupportSQLiteProgram.(Int) -> Unit) {
            bindings[index] = { if (value == null) it.bindNull(index + 1) else it.bind(index + 1) }
        }

        override fun bindBytes(index: Int, bytes: ByteArray?) = bind(index, bytes) { bindBlob(it, bytes!!) }
        override fun bindLong(index: Int, long: Long?) = bind(index, long) { bindLong(it, long!!) }
        override fun bindDouble(index: Int, double: Double?) = bind(index, double) { bindDouble(it, double!!) }
        override fun bindString(index: Int, string: String?) = bind(index, string) { bindString(it, string!!) }
        override fun bindBoolean(index: Int, boolean: Boolean?) =
            bind(index, boolean) { bindLong(it, if (boolean!!) 1L else 0L) }
    }

    private class AndroidCursor(private val cursor: Cursor) : SqlCursor {
        override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())
        override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)
        override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)
        override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)
        override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)
        override fun getBoolean(index: Int): Boolean? = getLong(index)?.let { it == 1L }
    }
}
