/*
 * Implements HistoryLineDao over a RoomDatabase, storing HistoryLineEntity objects in the
 * history_line table and reading them back. save sends a list through an INSERT OR REPLACE
 * adapter, and selectByIds builds an IN query with one placeholder per requested line_id and maps
 * each row back to an entity. Both run through performSuspending on the same db. save uses a
 * writable transaction, and selectByIds runs read-only with no transaction. Calendar dates become
 * Long values through Converters on write and turn back into Calendar on read. Colour Ints are
 * widened to Long on write and narrowed back on read.
 */
package fr.galrotec.library.database.user.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fr.galrotec.app.android.common.persistence.db.Converters
import fr.galrotec.library.database.user.entity.HistoryLineEntity
import java.util.Calendar
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class HistoryLineDao_Impl(
  __db: RoomDatabase,
) : HistoryLineDao {
  private val db: RoomDatabase

  private val insertAdapter: EntityInsertAdapter<HistoryLineEntity>
  init {
    this.db = __db
    // bind must fill positions 1 to 9 in the same order as the column list in createQuery.
    // Reordering either one would write values into the wrong columns.
    this.insertAdapter = object : EntityInsertAdapter<HistoryLineEntity>() {
      // nullif(?, 0) stores NULL for an entity whose id is 0 and keeps any other id. OR REPLACE
      // overwrites a row that conflicts on a key instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `history_line` (`line_id`,`line_code`,`asset_name`,`asset_url`,`background_color`,`font_color`,`id`,`creation_date`,`last_modification_date`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?)"

      // Nullable fields are checked one by one so that a null Kotlin value binds SQL NULL. lineId
      // and lineCode are bound directly with no null branch.
      protected override fun bind(statement: SQLiteStatement, entity: HistoryLineEntity) {
        statement.bindText(1, entity.lineId)
        statement.bindText(2, entity.lineCode)
        val _tmpAssetName: String? = entity.assetName
        if (_tmpAssetName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAssetName)
        }
        val _tmpAssetUrl: String? = entity.assetUrl
        if (_tmpAssetUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAssetUrl)
        }
        val _tmpBackgroundColor: Int? = entity.backgroundColor
        if (_tmpBackgroundColor == null) {
          statement.bindNull(5)
        } else {
          // A colour Int is stored as a Long. It is narrowed back with toInt when read, so the
          // value round-trips, for example -1 stays -1.
          statement.bindLong(5, _tmpBackgroundColor.toLong())
        }
        val _tmpFontColor: Int? = entity.fontColor
        if (_tmpFontColor == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpFontColor.toLong())
        }
        // An id of 0 reaches the nullif in createQuery and is stored as NULL.
        statement.bindLong(7, entity.id.toLong())
        // When Converters.fromCalendar gives null, the column gets NULL. selectByIds later rejects
        // that NULL when it reads the row back.
        val _tmpCreationDate: Long? = Converters.fromCalendar(entity.creationDate)
        if (_tmpCreationDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpCreationDate)
        }
        val _tmpLastModificationDate: Long? = Converters.fromCalendar(entity.lastModificationDate)
        if (_tmpLastModificationDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpLastModificationDate)
        }
      }
    }
  }

  /**
   * The whole list is inserted inside one transaction.
   */
  public override suspend fun save(historyLines: List<HistoryLineEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, historyLines)
  }

  /**
   * Returns every history_line row whose line_id is in historyLineIds, in the order the database
   * yields them.
   */
  public override suspend fun selectByIds(historyLineIds: List<String>): List<HistoryLineEntity> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT")
    _stringBuilder.append("\n")
    _stringBuilder.append("          *")
    _stringBuilder.append("\n")
    _stringBuilder.append("        FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("          history_line")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("          line_id IN (")
    val _inputSize: Int = historyLineIds.size
    // One placeholder is added per id, so ["A", "B"] produces "line_id IN (?,?)". The SQL text
    // therefore changes with the list size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind indexes start at 1, so the first id goes to position 1.
        var _argIndex: Int = 1
        for (_item: String in historyLineIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Columns are located by name because SELECT * fixes no order. getColumnIndexOrThrow
        // throws if a column is missing.
        val _columnIndexOfLineId: Int = getColumnIndexOrThrow(_stmt, "line_id")
        val _columnIndexOfLineCode: Int = getColumnIndexOrThrow(_stmt, "line_code")
        val _columnIndexOfAssetName: Int = getColumnIndexOrThrow(_stmt, "asset_name")
        val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "asset_url")
        val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "background_color")
        val _columnIndexOfFontColor: Int = getColumnIndexOrThrow(_stmt, "font_color")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt, "last_modification_date")
        val _result: MutableList<HistoryLineEntity> = mutableListOf()
        while (_stmt.step()) {
          val _entity: HistoryLineEntity
          val _tmpLineId: String
          _tmpLineId = _stmt.getText(_columnIndexOfLineId)
          val _tmpLineCode: String
          _tmpLineCode = _stmt.getText(_columnIndexOfLineCode)
          // Only lineId and lineCode go through the constructor. The other fields are assigned
          // afterwards as mutable properties.
          _entity = HistoryLineEntity(lineId = _tmpLineId, lineCode = _tmpLineCode)
          val _tmpAssetName: String?
          if (_stmt.isNull(_columnIndexOfAssetName)) {
            _tmpAssetName = null
          } else {
            _tmpAssetName = _stmt.getText(_columnIndexOfAssetName)
          }
          _entity.assetName = _tmpAssetName
          val _tmpAssetUrl: String?
          if (_stmt.isNull(_columnIndexOfAssetUrl)) {
            _tmpAssetUrl = null
          } else {
            _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
          }
          _entity.assetUrl = _tmpAssetUrl
          val _tmpBackgroundColor: Int?
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _tmpBackgroundColor = null
          } else {
            _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
          }
          _entity.backgroundColor = _tmpBackgroundColor
          val _tmpFontColor: Int?
          if (_stmt.isNull(_columnIndexOfFontColor)) {
            _tmpFontColor = null
          } else {
            _tmpFontColor = _stmt.getLong(_columnIndexOfFontColor).toInt()
          }
          _entity.fontColor = _tmpFontColor
          // The id is read without a NULL check and narrowed from Long to Int.
          _entity.id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreationDate: Calendar?
          val _tmpCreationDateMillis: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDateMillis = null
          } else {
            _tmpCreationDateMillis = _stmt.getLong(_columnIndexOfCreationDate)
          }
          _tmpCreationDate = Converters.toCalendar(_tmpCreationDateMillis)
          if (_tmpCreationDate == null) {
            // A NULL creation_date makes error throw IllegalStateException. This aborts the whole
            // query, and no partial list is returned.
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _entity.creationDate = _tmpCreationDate
          }
          val _tmpLastModificationDate: Calendar?
          val _tmpLastModificationDateMillis: Long?
          if (_stmt.isNull(_columnIndexOfLastModificationDate)) {
            _tmpLastModificationDateMillis = null
          } else {
            _tmpLastModificationDateMillis = _stmt.getLong(_columnIndexOfLastModificationDate)
          }
          _tmpLastModificationDate = Converters.toCalendar(_tmpLastModificationDateMillis)
          if (_tmpLastModificationDate == null) {
            // last_modification_date is enforced in the same way as creation_date.
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _entity.lastModificationDate = _tmpLastModificationDate
          }
          _result.add(_entity)
        }
        _result
      } finally {
        // The statement is closed even when binding, reading or the date check throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converter classes are listed; Converters is called directly in bind and selectByIds.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
