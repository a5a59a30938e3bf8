/*
 * Implements the blocking plan descriptor DAO on a Room database. An insert adapter saves entities
 * and returns their row id, a parameterised delete removes the rows for one line and state, and a
 * query lists every row for a line. fromDate passes through CalendarConverters in both directions
 * and is stored as nullable text. Each call goes through performBlocking, so it blocks the calling
 * thread until the database work ends, and statements are closed in finally blocks.
 */
package fr.galrotec.library.database.user.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import fr.galrotec.library.database.user.CalendarConverters
import fr.galrotec.library.database.user.entity.CachedPlanDescriptorEntity
import java.util.Calendar
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL")
public class CachedPlanDescriptorDao_Impl(
  __db: RoomDatabase,
) : CachedPlanDescriptorDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCachedPlanDescriptorEntity:
      EntityInsertAdapter<CachedPlanDescriptorEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCachedPlanDescriptorEntity = object :
        EntityInsertAdapter<CachedPlanDescriptorEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cached_plan_descriptor` (`line_id`,`state`,`checksum`,`from_date`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: CachedPlanDescriptorEntity) {
        statement.bindText(1, entity.lineId)
        statement.bindText(2, entity.state)
        statement.bindText(3, entity.checksum)
        // A null fromDate converts to null text, which is bound as SQL NULL instead of an empty
        // string.
        val _tmp: String? = CalendarConverters.fromCalendar(entity.fromDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
      }
    }
  }

  public override fun save(cachedPlanDescriptorEntity: CachedPlanDescriptorEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCachedPlanDescriptorEntity.insertAndReturnId(_connection,
        cachedPlanDescriptorEntity)
    _result
  }

  public override fun clear(lineId: String, state: String): Int {
    val _sql: String = """
        |
        |        DELETE FROM cached_plan_descriptor
        |        WHERE
        |         line_id = ? AND state = ?
        |    
    """.trimMargin()
    // The delete runs as a write inside a transaction.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameters bind in query order: lineId fills the first placeholder and state the
        // second.
        _stmt.bindText(_argIndex, lineId)
        _argIndex = 2
        _stmt.bindText(_argIndex, state)
        _stmt.step()
        // Returns the number of rows changed by the delete just run on this connection. For
        // example, it gives 2 when two rows matched both lineId and state, and 0 when none did.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findAllDescriptorsForLine(lineId: String): List<CachedPlanDescriptorEntity> {
    val _sql: String = """
        |
        |        SELECT
        |          *
        |        FROM
        |          cached_plan_descriptor
        |        WHERE
        |          line_id = ?
        |    
    """.trimMargin()
    // Runs read-only and outside a transaction; a line with no rows gives an empty list.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lineId)
        // Indices are resolved by column name after binding and before stepping; a missing column
        // throws.
        val _columnIndexOfLineId: Int = getColumnIndexOrThrow(_stmt, "line_id")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfChecksum: Int = getColumnIndexOrThrow(_stmt, "checksum")
        val _columnIndexOfFromDate: Int = getColumnIndexOrThrow(_stmt, "from_date")
        val _result: MutableList<CachedPlanDescriptorEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CachedPlanDescriptorEntity
          val _tmpLineId: String
          _tmpLineId = _stmt.getText(_columnIndexOfLineId)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpChecksum: String
          _tmpChecksum = _stmt.getText(_columnIndexOfChecksum)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFromDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFromDate)
          }
          val _tmpFromDate: Calendar?
          _tmpFromDate = CalendarConverters.toCalendar(_tmp)
          _item = CachedPlanDescriptorEntity(_tmpLineId,_tmpState,_tmpChecksum,_tmpFromDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, even though fromDate is mapped by calling CalendarConverters
     * directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
