/*
 * Implements the suspending general plan descriptor DAO on a Room database. One insert adapter
 * writes entities, and three SQL statements delete every row, delete the rows of one type, or read
 * all rows back. Each call runs inside performSuspending: reads are read-only, and writes run in a
 * transaction. The Type enum is stored as its exact constant name by a pair of private mapping
 * functions, so saving and reading must agree on those spellings. Every prepared statement is
 * closed in a finally block, even when binding or stepping throws.
 */
package fr.galrotec.library.database.user.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.library.database.user.entity.CachedGeneralPlanDescriptorEntity
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL")
public class CachedGeneralPlanDescriptorDao_Impl(
  __db: RoomDatabase,
) : CachedGeneralPlanDescriptorDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCachedGeneralPlanDescriptorEntity:
      EntityInsertAdapter<CachedGeneralPlanDescriptorEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCachedGeneralPlanDescriptorEntity = object :
        EntityInsertAdapter<CachedGeneralPlanDescriptorEntity>() {
      // INSERT OR REPLACE means that a row conflicting with a uniqueness constraint is replaced
      // instead of making the insert fail.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cached_general_plan_descriptor` (`id`,`name`,`accessibility_name`,`url`,`type`,`icon`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: CachedGeneralPlanDescriptorEntity) {
        // Bind positions 1 to 6 follow the column order in the query above, with planId going to
        // the id column.
        statement.bindText(1, entity.planId)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.accessibilityName)
        statement.bindText(4, entity.url)
        // The enum is bound by its name, so Type.RAIL is stored as the text RAIL.
        val _tmp: String = __PlanDescriptor_Type_enumToString(entity.type)
        statement.bindText(5, _tmp)
        val _tmpIcon: String? = entity.icon
        // icon is the only nullable field, so it alone needs an explicit bindNull.
        if (_tmpIcon == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIcon)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction; the row id produced by the insert is not returned.
   */
  public override suspend fun save(cachedPlanDescriptorEntity: CachedGeneralPlanDescriptorEntity):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCachedGeneralPlanDescriptorEntity.insert(_connection,
        cachedPlanDescriptorEntity)
  }

  public override suspend fun clear() {
    val _sql: String = """
        |
        |        DELETE FROM cached_general_plan_descriptor
        |        
    """.trimMargin()
    // The statement has no WHERE clause, so a single step deletes every cached general descriptor.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByType(type: PlanDescriptor.Type) {
    val _sql: String = """
        |
        |        DELETE FROM cached_general_plan_descriptor
        |        WHERE type = ?
        |        
    """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Uses the same name mapping as save, so deleting BUS removes exactly the rows saved with
        // Type.BUS.
        val _tmp: String = __PlanDescriptor_Type_enumToString(type)
        _stmt.bindText(_argIndex, _tmp)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllDescriptors(): List<CachedGeneralPlanDescriptorEntity> {
    val _sql: String = """
        |
        |        SELECT
        |          *
        |        FROM
        |          cached_general_plan_descriptor
        |        
    """.trimMargin()
    // Runs read-only and outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are looked up by name once, before stepping, and the lookup throws if the
        // result lacks a column.
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAccessibilityName: Int = getColumnIndexOrThrow(_stmt,
            "accessibility_name")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _result: MutableList<CachedGeneralPlanDescriptorEntity> = mutableListOf()
        // Each step that returns true yields one row, so an empty table gives an empty list.
        while (_stmt.step()) {
          val _item: CachedGeneralPlanDescriptorEntity
          val _tmpPlanId: String
          _tmpPlanId = _stmt.getText(_columnIndexOfPlanId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAccessibilityName: String
          _tmpAccessibilityName = _stmt.getText(_columnIndexOfAccessibilityName)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpType: PlanDescriptor.Type
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          // Stored text outside the five known names throws here and aborts the whole read, not
          // just that row.
          _tmpType = __PlanDescriptor_Type_stringToEnum(_tmp)
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          _item = CachedGeneralPlanDescriptorEntity(_tmpPlanId,_tmpName,_tmpAccessibilityName,_tmpUrl,_tmpType,_tmpIcon)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when covers every constant without an else branch, so adding a Type constant requires a
   * new branch here.
   */
  private fun __PlanDescriptor_Type_enumToString(_value: PlanDescriptor.Type): String = when (_value) {
    PlanDescriptor.Type.BUS -> "BUS"
    PlanDescriptor.Type.EVENT -> "EVENT"
    PlanDescriptor.Type.RAIL -> "RAIL"
    PlanDescriptor.Type.NOCTILIEN -> "NOCTILIEN"
    PlanDescriptor.Type.REGIONAL -> "REGIONAL"
  }

  /**
   * Matching is exact and case-sensitive, so text such as bus or Bus is rejected.
   */
  private fun __PlanDescriptor_Type_stringToEnum(_value: String): PlanDescriptor.Type = when (_value) {
    "BUS" -> PlanDescriptor.Type.BUS
    "EVENT" -> PlanDescriptor.Type.EVENT
    "RAIL" -> PlanDescriptor.Type.RAIL
    "NOCTILIEN" -> PlanDescriptor.Type.NOCTILIEN
    "REGIONAL" -> PlanDescriptor.Type.REGIONAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
        _value)
  }

  public companion object {
    /**
     * Returns an empty list because the enum mapping is done inline rather than through a
     * converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
