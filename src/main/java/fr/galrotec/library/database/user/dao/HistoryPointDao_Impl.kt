/*
 * Stores and reads history points in the SQLite table history_point through Room connections.
 * Writes go through the insert adapter built in init, which binds each HistoryPointEntity as one
 * INSERT OR REPLACE row. Reads all follow the same steps: look up column indexes by name, build
 * the entity from its required origin id and type, then set the other fields one by one. Enum,
 * date and line-list values pass through Converters and the lazily fetched JsonConverters in both
 * directions, so changing a converter changes both what is stored and what is read back. The
 * listing queries and the purge share one newest-first ordering.
 */
package fr.galrotec.library.database.user.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fr.galrotec.app.android.common.persistence.db.Converters
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.library.database.user.entity.HistoryPointEntity
import java.util.Calendar
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"))
public class HistoryPointDao_Impl(
  __db: RoomDatabase,
) : HistoryPointDao() {
  /**
   * Database every method runs on. It is set once in init, before the insert adapter exists, and
   * is also where the JSON converter instance is looked up.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter shared by every save call. Its bind order must match the 19 columns listed in
   * its query text, from origin_id at index 1 to last_modification_date at index 19.
   */
  private val __insertAdapterOfHistoryPointEntity: EntityInsertAdapter<HistoryPointEntity>

  /**
   * JSON converter instance registered on the database. It is fetched on first use, which is the
   * first bind of a lines value or the first read of a lines column. If no such converter is
   * registered, checkNotNull throws IllegalStateException at that moment, not when the DAO is
   * built.
   */
  private val __jsonConverters: JsonConverters by lazy {
    checkNotNull(__db.getTypeConverter<JsonConverters>(JsonConverters::class))
  }

  /**
   * Assigns the database before building the adapter. The adapter's bind reaches __jsonConverters,
   * whose lazy initializer reads __db, so __db must be set before any insert runs.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfHistoryPointEntity = object : EntityInsertAdapter<HistoryPointEntity>()
    {
      // INSERT OR REPLACE deletes any existing row that conflicts with the new row on a primary
      // key or unique constraint, then inserts the new row. The id placeholder is wrapped in
      // nullif(?, 0), so an entity whose id is 0 is inserted with a NULL id instead of 0.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `history_point` (`origin_id`,`type`,`name`,`name_normalized`,`address`,`address_normalized`,`address_postal_code`,`address_city`,`address_city_normalized`,`category_id`,`category`,`sub_category_id`,`sub_category`,`latitude`,`longitude`,`lines`,`id`,`creation_date`,`last_modification_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)"

      // Binds one entity to the prepared insert. Each nullable value is checked and bound either
      // as NULL or with its typed bind call, so a null Kotlin field is stored as SQL NULL and
      // never as an empty string or zero.
      protected override fun bind(statement: SQLiteStatement, entity: HistoryPointEntity) {
        // origin_id is bound with bindText and has no null branch, unlike every other text column
        // here.
        statement.bindText(1, entity.originId)
        // The enum is stored as the text Converters gives for it. If the converter returns null,
        // the column is stored as NULL.
        val _tmp: String? = Converters.fromHistoryPointType(entity.type)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpNormalizedName: String? = entity.nameNormalized
        if (_tmpNormalizedName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpNormalizedName)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress)
        }
        val _tmpNormalizedAddress: String? = entity.addressNormalized
        if (_tmpNormalizedAddress == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpNormalizedAddress)
        }
        val _tmpPostalCode: String? = entity.addressPostalCode
        if (_tmpPostalCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPostalCode)
        }
        val _tmpCity: String? = entity.addressCity
        if (_tmpCity == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCity)
        }
        val _tmpNormalizedCity: String? = entity.addressCityNormalized
        if (_tmpNormalizedCity == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpNormalizedCity)
        }
        val _tmpCategoryId: String? = entity.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCategoryId)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCategory)
        }
        val _tmpSubCategoryId: String? = entity.subCategoryId
        if (_tmpSubCategoryId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSubCategoryId)
        }
        val _tmpSubCategory: String? = entity.subCategory
        if (_tmpSubCategory == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSubCategory)
        }
        // Coordinates are bound as REAL values. findByUniqueIdentifier later compares them
        // exactly, so whatever value is stored here is the value a lookup must supply.
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(14)
        } else {
          statement.bindDouble(14, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, _tmpLongitude)
        }
        // The list of lines is serialized to one JSON text column. A null result from the
        // converter is stored as NULL.
        val _tmpLines: List<HistoryPointEntity.LineModeLines>? = entity.lines
        val _tmp_1: String? = __jsonConverters.toHistoryPointLines(_tmpLines)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_1)
        }
        // id is bound as a Long. An entity id of 0 becomes NULL through nullif in the query. Any
        // other value is written as given, and it replaces a conflicting row that has the same id.
        statement.bindLong(17, entity.id.toLong())
        // Calendars are stored as the Long that Converters.fromCalendar returns. The readers later
        // reject a NULL here, so a row stored with a null date makes any query that reaches it
        // fail.
        val _tmp_2: Long? = Converters.fromCalendar(entity.creationDate)
        if (_tmp_2 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_2)
        }
        val _tmp_3: Long? = Converters.fromCalendar(entity.lastModificationDate)
        if (_tmp_3 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmp_3)
        }
      }
    }
  }

  /**
   * Deletes every history row. The flags ask for a writable connection inside a transaction, and
   * the call blocks the calling thread until it finishes.
   */
  public override fun deleteAllHistoryPoints() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |        DELETE FROM
        |          history_point
        |    
        """.trimMargin())
      try {
        // A DELETE returns no rows, so one step runs the whole statement.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row whose id equals the argument. An id with no matching row deletes nothing and
   * raises no error.
   */
  public override fun deleteHistoryPoint(id: Int) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |        DELETE FROM
        |          history_point
        |        WHERE
        |          id = ?
        |    
        """.trimMargin())
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up the first row that matches a normalized name and an exact coordinate pair. It runs on
   * a read-only connection without a transaction, and returns null when nothing matches.
   */
  public override suspend fun findByUniqueIdentifier(
    normalizedName: String,
    latitude: Double?,
    longitude: Double?,
  ): HistoryPointEntity? {
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |        SELECT
        |          *
        |        FROM
        |          history_point
        |        WHERE
        |          name_normalized = ?
        |          AND latitude IS ?
        |          AND longitude IS ?
        |    
        """.trimMargin())
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, normalizedName)
        _argIndex = 2
        // The SQL compares coordinates with IS instead of =. A null argument is bound as NULL and
        // then matches rows whose column is NULL, while = would match nothing. For example,
        // latitude null finds a point stored without a latitude.
        if (latitude == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, latitude)
        }
        _argIndex = 3
        if (longitude == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindDouble(_argIndex, longitude)
        }
        // Indexes are resolved once, before stepping. getColumnIndexOrThrow throws if the result
        // set lacks a column, so a renamed column fails here and is not read silently as the wrong
        // field.
        val _cursorIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "origin_id")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfNormalizedName: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfNormalizedAddress: Int = getColumnIndexOrThrow(_stmt, "address_normalized")
        val _cursorIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _cursorIndexOfNormalizedCity: Int = getColumnIndexOrThrow(_stmt,
            "address_city_normalized")
        val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _cursorIndexOfSubCategoryId: Int = getColumnIndexOrThrow(_stmt, "sub_category_id")
        val _cursorIndexOfSubCategory: Int = getColumnIndexOrThrow(_stmt, "sub_category")
        val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _cursorIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _cursorIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt,
            "last_modification_date")
        val _result: HistoryPointEntity?
        if (_stmt.step()) {
          val _tmpOriginId: String
          // origin_id is read with getText without an isNull check, matching the non-null
          // constructor parameter.
          _tmpOriginId = _stmt.getText(_cursorIndexOfOriginId)
          val _tmpType: HistoryPoint.Type
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfType)
          }
          // The type column must convert to a non-null enum. A NULL column, or any text the
          // converter maps to null, makes error() throw IllegalStateException, and the whole
          // lookup fails.
          val _tmp_1: HistoryPoint.Type? = Converters.toHistoryPointType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.HistoryPoint.Type', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          // The entity is built from the two required values, and every other column is then
          // assigned to a mutable property. A new column therefore needs both a bind in the
          // adapter and an assignment here.
          _result = HistoryPointEntity(originId = _tmpOriginId,type = _tmpType)
          val _tmpName: String?
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName)
          }
          _result.name = _tmpName
          val _tmpNormalizedName: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedName)) {
            _tmpNormalizedName = null
          } else {
            _tmpNormalizedName = _stmt.getText(_cursorIndexOfNormalizedName)
          }
          _result.nameNormalized = _tmpNormalizedName
          val _tmpAddress: String?
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          }
          _result.address = _tmpAddress
          val _tmpNormalizedAddress: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedAddress)) {
            _tmpNormalizedAddress = null
          } else {
            _tmpNormalizedAddress = _stmt.getText(_cursorIndexOfNormalizedAddress)
          }
          _result.addressNormalized = _tmpNormalizedAddress
          val _tmpPostalCode: String?
          if (_stmt.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null
          } else {
            _tmpPostalCode = _stmt.getText(_cursorIndexOfPostalCode)
          }
          _result.addressPostalCode = _tmpPostalCode
          val _tmpCity: String?
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity)
          }
          _result.addressCity = _tmpCity
          val _tmpNormalizedCity: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedCity)) {
            _tmpNormalizedCity = null
          } else {
            _tmpNormalizedCity = _stmt.getText(_cursorIndexOfNormalizedCity)
          }
          _result.addressCityNormalized = _tmpNormalizedCity
          val _tmpCategoryId: String?
          if (_stmt.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_cursorIndexOfCategoryId)
          }
          _result.categoryId = _tmpCategoryId
          val _tmpCategory: String?
          if (_stmt.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_cursorIndexOfCategory)
          }
          _result.category = _tmpCategory
          val _tmpSubCategoryId: String?
          if (_stmt.isNull(_cursorIndexOfSubCategoryId)) {
            _tmpSubCategoryId = null
          } else {
            _tmpSubCategoryId = _stmt.getText(_cursorIndexOfSubCategoryId)
          }
          _result.subCategoryId = _tmpSubCategoryId
          val _tmpSubCategory: String?
          if (_stmt.isNull(_cursorIndexOfSubCategory)) {
            _tmpSubCategory = null
          } else {
            _tmpSubCategory = _stmt.getText(_cursorIndexOfSubCategory)
          }
          _result.subCategory = _tmpSubCategory
          val _tmpLatitude: Double?
          if (_stmt.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude)
          }
          _result.latitude = _tmpLatitude
          val _tmpLongitude: Double?
          if (_stmt.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude)
          }
          _result.longitude = _tmpLongitude
          val _tmpLines: List<HistoryPointEntity.LineModeLines>?
          val _tmp_2: String?
          if (_stmt.isNull(_cursorIndexOfLines)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfLines)
          }
          // The JSON text, or null, is decoded by the same converter instance the adapter used for
          // encoding.
          _tmpLines = __jsonConverters.fromHistoryPointLines(_tmp_2)
          _result.lines = _tmpLines
          val _tmpId: Int
          // id is read as a Long and narrowed with toInt, which keeps only its low 32 bits.
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          _result.id = _tmpId
          val _tmpCreationDate: Calendar
          val _tmp_3: Long?
          if (_stmt.isNull(_cursorIndexOfCreationDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfCreationDate)
          }
          // Both dates are required. A NULL column, or a null from Converters.toCalendar, throws
          // IllegalStateException, the same as the type check above.
          val _tmpCreationDateOrNull: Calendar? = Converters.toCalendar(_tmp_3)
          if (_tmpCreationDateOrNull == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpCreationDate = _tmpCreationDateOrNull
          }
          _result.creationDate = _tmpCreationDate
          val _tmpLastModificationDate: Calendar
          val _tmp_4: Long?
          if (_stmt.isNull(_cursorIndexOfLastModificationDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfLastModificationDate)
          }
          val _tmpLastModificationDateOrNull: Calendar? = Converters.toCalendar(_tmp_4)
          if (_tmpLastModificationDateOrNull == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpLastModificationDate = _tmpLastModificationDateOrNull
          }
          _result.lastModificationDate = _tmpLastModificationDate
        } else {
          // No matching row gives null, not an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow of up to limit rows whose type is not in filterPoiType and whose name, address
   * or postal-code-plus-city text matches searchValue with LIKE, newest first. The SQL is built
   * once per call, and the query runs again on every emission.
   */
  public override fun findHistoryPoints(
    searchValue: String,
    filterPoiType: List<HistoryPoint.Type>,
    limit: Int,
  ): Flow<List<HistoryPointEntity>> {
    // The number of excluded types sets how many placeholders the NOT IN list has, and so it
    // shifts the index of every later parameter.
    val _inputSize: Int = filterPoiType.size
    // With an empty filter list the query reads NOT IN (), which SQLite accepts and treats as true
    // for every row, so no type is excluded.
    val _sql: String = buildString {
      append("""
        |
        |        SELECT DISTINCT
        |          history_point.*
        |        FROM
        |          history_point
        |        WHERE
        |          history_point.type NOT IN (""".trimMargin())
      // Appends one comma-separated ? for each excluded type. For example, a size of 3 gives
      // ?,?,?.
      appendPlaceholders(this, _inputSize)
      append(""")
        |          AND
        |           (history_point.name_normalized LIKE """.trimMargin())
      append("?")
      append("""
        |
        |              OR address_normalized LIKE """.trimMargin())
      append("?")
      // The concatenation is the text being matched, not the pattern. A postal code 75001 and city
      // paris give the text 75001%paris, with the % as a literal character. If either column is
      // NULL, the concatenation is NULL and this branch matches nothing.
      append("""
        |
        |              OR address_postal_code || '%' || address_city_normalized LIKE """.trimMargin())
      append("?")
      append(""")
        |        ORDER BY
        |          history_point.last_modification_date DESC,
        |          history_point.creation_date DESC
        |        LIMIT """.trimMargin())
      // The limit is also a bound parameter, so it always comes last, after the type list and the
      // three search values.
      append("?")
      append("""
        |
        |    """.trimMargin())
    }
    // createFlow watches the history_point table. Any write to it, including saves and purges
    // through this DAO, runs the query again and emits a new list.
    return createFlow(__db, false, arrayOf("history_point")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The types are bound first, at indexes 1 to _inputSize, in list order. Each one is
        // converted to the same text the adapter stores, so the NOT IN comparison uses matching
        // values.
        for (_item: HistoryPoint.Type in filterPoiType) {
          val _tmp: String? = Converters.fromHistoryPointType(_item)
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        // The remaining indexes are computed from _inputSize, not from the loop counter. With two
        // excluded types, the search value goes to 3, 4 and 5, and the limit goes to 6.
        _argIndex = 1 + _inputSize
        // searchValue is bound unchanged to all three LIKE clauses. No wildcard is added here, so
        // a value without % or _ must match the whole column text, under SQLite's LIKE rules.
        _stmt.bindText(_argIndex, searchValue)
        _argIndex = 2 + _inputSize
        _stmt.bindText(_argIndex, searchValue)
        _argIndex = 3 + _inputSize
        _stmt.bindText(_argIndex, searchValue)
        _argIndex = 4 + _inputSize
        // In SQLite a negative LIMIT means no limit, so a negative value returns every matching
        // row.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _cursorIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "origin_id")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfNormalizedName: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfNormalizedAddress: Int = getColumnIndexOrThrow(_stmt,
            "address_normalized")
        val _cursorIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _cursorIndexOfNormalizedCity: Int = getColumnIndexOrThrow(_stmt,
            "address_city_normalized")
        val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _cursorIndexOfSubCategoryId: Int = getColumnIndexOrThrow(_stmt, "sub_category_id")
        val _cursorIndexOfSubCategory: Int = getColumnIndexOrThrow(_stmt, "sub_category")
        val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _cursorIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _cursorIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt,
            "last_modification_date")
        val _result: MutableList<HistoryPointEntity> =
            mutableListOf<HistoryPointEntity>()
        // Each emission builds a new list by stepping through all the returned rows. The row
        // mapping is the same as in findByUniqueIdentifier, so a conversion failure on any one row
        // throws for the whole emission.
        while (_stmt.step()) {
          val _item_1: HistoryPointEntity
          val _tmpOriginId: String
          _tmpOriginId = _stmt.getText(_cursorIndexOfOriginId)
          val _tmpType: HistoryPoint.Type
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfType)
          }
          // A row whose type converts to null fails here. In a Flow, this error reaches the
          // collector and ends the stream.
          val _tmp_2: HistoryPoint.Type? = Converters.toHistoryPointType(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.HistoryPoint.Type', but it was NULL.")
          } else {
            _tmpType = _tmp_2
          }
          _item_1 = HistoryPointEntity(originId = _tmpOriginId,type = _tmpType)
          val _tmpName: String?
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName)
          }
          _item_1.name = _tmpName
          val _tmpNormalizedName: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedName)) {
            _tmpNormalizedName = null
          } else {
            _tmpNormalizedName = _stmt.getText(_cursorIndexOfNormalizedName)
          }
          _item_1.nameNormalized = _tmpNormalizedName
          val _tmpAddress: String?
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          }
          _item_1.address = _tmpAddress
          val _tmpNormalizedAddress: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedAddress)) {
            _tmpNormalizedAddress = null
          } else {
            _tmpNormalizedAddress = _stmt.getText(_cursorIndexOfNormalizedAddress)
          }
          _item_1.addressNormalized = _tmpNormalizedAddress
          val _tmpPostalCode: String?
          if (_stmt.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null
          } else {
            _tmpPostalCode = _stmt.getText(_cursorIndexOfPostalCode)
          }
          _item_1.addressPostalCode = _tmpPostalCode
          val _tmpCity: String?
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity)
          }
          _item_1.addressCity = _tmpCity
          val _tmpNormalizedCity: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedCity)) {
            _tmpNormalizedCity = null
          } else {
            _tmpNormalizedCity = _stmt.getText(_cursorIndexOfNormalizedCity)
          }
          _item_1.addressCityNormalized = _tmpNormalizedCity
          val _tmpCategoryId: String?
          if (_stmt.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_cursorIndexOfCategoryId)
          }
          _item_1.categoryId = _tmpCategoryId
          val _tmpCategory: String?
          if (_stmt.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_cursorIndexOfCategory)
          }
          _item_1.category = _tmpCategory
          val _tmpSubCategoryId: String?
          if (_stmt.isNull(_cursorIndexOfSubCategoryId)) {
            _tmpSubCategoryId = null
          } else {
            _tmpSubCategoryId = _stmt.getText(_cursorIndexOfSubCategoryId)
          }
          _item_1.subCategoryId = _tmpSubCategoryId
          val _tmpSubCategory: String?
          if (_stmt.isNull(_cursorIndexOfSubCategory)) {
            _tmpSubCategory = null
          } else {
            _tmpSubCategory = _stmt.getText(_cursorIndexOfSubCategory)
          }
          _item_1.subCategory = _tmpSubCategory
          val _tmpLatitude: Double?
          if (_stmt.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude)
          }
          _item_1.latitude = _tmpLatitude
          val _tmpLongitude: Double?
          if (_stmt.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude)
          }
          _item_1.longitude = _tmpLongitude
          val _tmpLines: List<HistoryPointEntity.LineModeLines>?
          val _tmp_3: String?
          if (_stmt.isNull(_cursorIndexOfLines)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfLines)
          }
          _tmpLines = __jsonConverters.fromHistoryPointLines(_tmp_3)
          _item_1.lines = _tmpLines
          val _tmpId: Int
          // The same 32-bit narrowing of id applies to every listed row.
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          _item_1.id = _tmpId
          val _tmpCreationDate: Calendar
          val _tmp_4: Long?
          if (_stmt.isNull(_cursorIndexOfCreationDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfCreationDate)
          }
          val _tmpCreationDateOrNull: Calendar? = Converters.toCalendar(_tmp_4)
          if (_tmpCreationDateOrNull == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpCreationDate = _tmpCreationDateOrNull
          }
          _item_1.creationDate = _tmpCreationDate
          val _tmpLastModificationDate: Calendar
          val _tmp_5: Long?
          if (_stmt.isNull(_cursorIndexOfLastModificationDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfLastModificationDate)
          }
          val _tmpLastModificationDateOrNull: Calendar? = Converters.toCalendar(_tmp_5)
          if (_tmpLastModificationDateOrNull == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpLastModificationDate = _tmpLastModificationDateOrNull
          }
          _item_1.lastModificationDate = _tmpLastModificationDate
          // Rows are added in the SQL order: last modification date descending, then creation date
          // descending.
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking counterpart to findHistoryPoints without a search term. It returns at most limit rows
   * whose type is not excluded, newest first, as one list instead of a stream.
   */
  public override fun getLastEntries(limit: Int, filterPoiType: List<HistoryPoint.Type>):
      List<HistoryPointEntity> {
    val _inputSize: Int = filterPoiType.size
    val _sql: String = buildString {
      append("""
        |
        |        SELECT DISTINCT
        |          history_point.*
        |        FROM
        |          history_point
        |        WHERE
        |          history_point.type NOT IN (""".trimMargin())
      appendPlaceholders(this, _inputSize)
      append(""")
        |        ORDER BY
        |          history_point.last_modification_date DESC,
        |          history_point.creation_date DESC
        |        LIMIT """.trimMargin())
      append("?")
      append("""
        |
        |    """.trimMargin())
    }
    // The flags ask for a read-only connection without a transaction. The call blocks until every
    // row has been mapped.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: HistoryPoint.Type in filterPoiType) {
          val _tmp: String? = Converters.fromHistoryPointType(_item)
          if (_tmp == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        // With no search parameters, the limit sits right after the type list. Three excluded
        // types put it at index 4.
        _argIndex = 1 + _inputSize
        _stmt.bindLong(_argIndex, limit.toLong())
        val _cursorIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "origin_id")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfNormalizedName: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfNormalizedAddress: Int = getColumnIndexOrThrow(_stmt,
            "address_normalized")
        val _cursorIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _cursorIndexOfNormalizedCity: Int = getColumnIndexOrThrow(_stmt,
            "address_city_normalized")
        val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _cursorIndexOfSubCategoryId: Int = getColumnIndexOrThrow(_stmt, "sub_category_id")
        val _cursorIndexOfSubCategory: Int = getColumnIndexOrThrow(_stmt, "sub_category")
        val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _cursorIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _cursorIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt,
            "last_modification_date")
        val _result: MutableList<HistoryPointEntity> =
            mutableListOf<HistoryPointEntity>()
        // Stepping stops when the statement runs out of rows. When nothing matches, the result is
        // an empty list, not null.
        while (_stmt.step()) {
          val _item_1: HistoryPointEntity
          val _tmpOriginId: String
          _tmpOriginId = _stmt.getText(_cursorIndexOfOriginId)
          val _tmpType: HistoryPoint.Type
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfType)
          }
          // As in the other readers, a type that converts to null throws, and no partial list is
          // returned.
          val _tmp_2: HistoryPoint.Type? = Converters.toHistoryPointType(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.HistoryPoint.Type', but it was NULL.")
          } else {
            _tmpType = _tmp_2
          }
          _item_1 = HistoryPointEntity(originId = _tmpOriginId,type = _tmpType)
          val _tmpName: String?
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName)
          }
          _item_1.name = _tmpName
          val _tmpNormalizedName: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedName)) {
            _tmpNormalizedName = null
          } else {
            _tmpNormalizedName = _stmt.getText(_cursorIndexOfNormalizedName)
          }
          _item_1.nameNormalized = _tmpNormalizedName
          val _tmpAddress: String?
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          }
          _item_1.address = _tmpAddress
          val _tmpNormalizedAddress: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedAddress)) {
            _tmpNormalizedAddress = null
          } else {
            _tmpNormalizedAddress = _stmt.getText(_cursorIndexOfNormalizedAddress)
          }
          _item_1.addressNormalized = _tmpNormalizedAddress
          val _tmpPostalCode: String?
          if (_stmt.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null
          } else {
            _tmpPostalCode = _stmt.getText(_cursorIndexOfPostalCode)
          }
          _item_1.addressPostalCode = _tmpPostalCode
          val _tmpCity: String?
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity)
          }
          _item_1.addressCity = _tmpCity
          val _tmpNormalizedCity: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedCity)) {
            _tmpNormalizedCity = null
          } else {
            _tmpNormalizedCity = _stmt.getText(_cursorIndexOfNormalizedCity)
          }
          _item_1.addressCityNormalized = _tmpNormalizedCity
          val _tmpCategoryId: String?
          if (_stmt.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_cursorIndexOfCategoryId)
          }
          _item_1.categoryId = _tmpCategoryId
          val _tmpCategory: String?
          if (_stmt.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_cursorIndexOfCategory)
          }
          _item_1.category = _tmpCategory
          val _tmpSubCategoryId: String?
          if (_stmt.isNull(_cursorIndexOfSubCategoryId)) {
            _tmpSubCategoryId = null
          } else {
            _tmpSubCategoryId = _stmt.getText(_cursorIndexOfSubCategoryId)
          }
          _item_1.subCategoryId = _tmpSubCategoryId
          val _tmpSubCategory: String?
          if (_stmt.isNull(_cursorIndexOfSubCategory)) {
            _tmpSubCategory = null
          } else {
            _tmpSubCategory = _stmt.getText(_cursorIndexOfSubCategory)
          }
          _item_1.subCategory = _tmpSubCategory
          val _tmpLatitude: Double?
          if (_stmt.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude)
          }
          _item_1.latitude = _tmpLatitude
          val _tmpLongitude: Double?
          if (_stmt.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude)
          }
          _item_1.longitude = _tmpLongitude
          val _tmpLines: List<HistoryPointEntity.LineModeLines>?
          val _tmp_3: String?
          if (_stmt.isNull(_cursorIndexOfLines)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfLines)
          }
          _tmpLines = __jsonConverters.fromHistoryPointLines(_tmp_3)
          _item_1.lines = _tmpLines
          val _tmpId: Int
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          _item_1.id = _tmpId
          val _tmpCreationDate: Calendar
          val _tmp_4: Long?
          if (_stmt.isNull(_cursorIndexOfCreationDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfCreationDate)
          }
          // A missing creation date on any row throws IllegalStateException, so one bad row blocks
          // the whole list.
          val _tmpCreationDateOrNull: Calendar? = Converters.toCalendar(_tmp_4)
          if (_tmpCreationDateOrNull == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpCreationDate = _tmpCreationDateOrNull
          }
          _item_1.creationDate = _tmpCreationDate
          val _tmpLastModificationDate: Calendar
          val _tmp_5: Long?
          if (_stmt.isNull(_cursorIndexOfLastModificationDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfLastModificationDate)
          }
          val _tmpLastModificationDateOrNull: Calendar? = Converters.toCalendar(_tmp_5)
          if (_tmpLastModificationDateOrNull == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpLastModificationDate = _tmpLastModificationDateOrNull
          }
          _item_1.lastModificationDate = _tmpLastModificationDate
          _result.add(_item_1)
        }
        // The list is returned in the order given by the two date keys.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps the offset newest rows, ordered by last modification then creation date, and deletes
   * every other row. It returns how many rows were deleted.
   */
  public override suspend fun purgeHistory(offset: Int): Int {
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |        DELETE FROM
        |          history_point
        |        WHERE
        |          history_point.id IN (
        |            SELECT
        |              history_point.id
        |            FROM
        |              history_point
        |            ORDER BY
        |              history_point.last_modification_date DESC,
        |              history_point.creation_date DESC
        |            LIMIT -1 OFFSET ?
        |          )
        |    
        """.trimMargin())
      try {
        var _argIndex: Int = 1
        // LIMIT -1 OFFSET ? selects every row after the first offset rows. With 120 rows and an
        // offset of 100, the 20 oldest are deleted and 20 is returned. An offset of 0 selects
        // every row, so the whole table is cleared.
        _stmt.bindLong(_argIndex, offset.toLong())
        _stmt.step()
        // The count is read through the connection right after step. On this connection it covers
        // only the DELETE that just ran.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts or replaces one entity through the shared adapter, inside a write transaction, and
   * returns the rowid of the row written. When the entity's id is 0, the id is NULL in the insert,
   * so the returned value is the key the database assigned.
   */
  public override suspend fun save(entity: HistoryPointEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHistoryPointEntity.insertAndReturnId(_connection, entity)
    }
  }

  /**
   * Runs the inherited saveOrUpdate inside one transaction. Every read and write it makes through
   * this DAO commits together, or rolls back together if it throws.
   */
  public override suspend fun saveOrUpdate(entity: HistoryPointEntity): Long {
    return performInTransactionSuspending(__db) {
      super.saveOrUpdate(entity)
    }
  }

  /**
   * Reads the row with the given id on a read-only connection without a transaction. It returns
   * null when no row has that id.
   */
  public override suspend fun selectById(id: Int): HistoryPointEntity? {
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |        SELECT
        |          *
        |        FROM
        |          history_point
        |        WHERE
        |          id = ?
        |    
        """.trimMargin())
      try {
        var _argIndex: Int = 1
        // The Int id is widened to Long for binding. Together with toInt on read, this round-trips
        // any id that fits in an Int.
        _stmt.bindLong(_argIndex, id.toLong())
        val _cursorIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "origin_id")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfNormalizedName: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfNormalizedAddress: Int = getColumnIndexOrThrow(_stmt,
            "address_normalized")
        val _cursorIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _cursorIndexOfNormalizedCity: Int = getColumnIndexOrThrow(_stmt,
            "address_city_normalized")
        val _cursorIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
        val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _cursorIndexOfSubCategoryId: Int = getColumnIndexOrThrow(_stmt, "sub_category_id")
        val _cursorIndexOfSubCategory: Int = getColumnIndexOrThrow(_stmt, "sub_category")
        val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _cursorIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _cursorIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt,
            "last_modification_date")
        val _result: HistoryPointEntity?
        if (_stmt.step()) {
          val _tmpOriginId: String
          _tmpOriginId = _stmt.getText(_cursorIndexOfOriginId)
          val _tmpType: HistoryPoint.Type
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfType)
          }
          val _tmp_1: HistoryPoint.Type? = Converters.toHistoryPointType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.HistoryPoint.Type', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          _result = HistoryPointEntity(originId = _tmpOriginId,type = _tmpType)
          val _tmpName: String?
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName)
          }
          _result.name = _tmpName
          val _tmpNormalizedName: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedName)) {
            _tmpNormalizedName = null
          } else {
            _tmpNormalizedName = _stmt.getText(_cursorIndexOfNormalizedName)
          }
          _result.nameNormalized = _tmpNormalizedName
          val _tmpAddress: String?
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          }
          _result.address = _tmpAddress
          val _tmpNormalizedAddress: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedAddress)) {
            _tmpNormalizedAddress = null
          } else {
            _tmpNormalizedAddress = _stmt.getText(_cursorIndexOfNormalizedAddress)
          }
          _result.addressNormalized = _tmpNormalizedAddress
          val _tmpPostalCode: String?
          if (_stmt.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null
          } else {
            _tmpPostalCode = _stmt.getText(_cursorIndexOfPostalCode)
          }
          _result.addressPostalCode = _tmpPostalCode
          val _tmpCity: String?
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity)
          }
          _result.addressCity = _tmpCity
          val _tmpNormalizedCity: String?
          if (_stmt.isNull(_cursorIndexOfNormalizedCity)) {
            _tmpNormalizedCity = null
          } else {
            _tmpNormalizedCity = _stmt.getText(_cursorIndexOfNormalizedCity)
          }
          _result.addressCityNormalized = _tmpNormalizedCity
          val _tmpCategoryId: String?
          if (_stmt.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_cursorIndexOfCategoryId)
          }
          _result.categoryId = _tmpCategoryId
          val _tmpCategory: String?
          if (_stmt.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_cursorIndexOfCategory)
          }
          _result.category = _tmpCategory
          val _tmpSubCategoryId: String?
          if (_stmt.isNull(_cursorIndexOfSubCategoryId)) {
            _tmpSubCategoryId = null
          } else {
            _tmpSubCategoryId = _stmt.getText(_cursorIndexOfSubCategoryId)
          }
          _result.subCategoryId = _tmpSubCategoryId
          val _tmpSubCategory: String?
          if (_stmt.isNull(_cursorIndexOfSubCategory)) {
            _tmpSubCategory = null
          } else {
            _tmpSubCategory = _stmt.getText(_cursorIndexOfSubCategory)
          }
          _result.subCategory = _tmpSubCategory
          val _tmpLatitude: Double?
          if (_stmt.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude)
          }
          _result.latitude = _tmpLatitude
          val _tmpLongitude: Double?
          if (_stmt.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude)
          }
          _result.longitude = _tmpLongitude
          val _tmpLines: List<HistoryPointEntity.LineModeLines>?
          val _tmp_2: String?
          if (_stmt.isNull(_cursorIndexOfLines)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfLines)
          }
          // A NULL lines column is passed to the converter as null, and whatever it returns for
          // that value, null included, is set on the entity.
          _tmpLines = __jsonConverters.fromHistoryPointLines(_tmp_2)
          _result.lines = _tmpLines
          val _tmpId: Int
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          _result.id = _tmpId
          val _tmpCreationDate: Calendar
          val _tmp_3: Long?
          if (_stmt.isNull(_cursorIndexOfCreationDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfCreationDate)
          }
          val _tmpCreationDateOrNull: Calendar? = Converters.toCalendar(_tmp_3)
          if (_tmpCreationDateOrNull == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpCreationDate = _tmpCreationDateOrNull
          }
          _result.creationDate = _tmpCreationDate
          val _tmpLastModificationDate: Calendar
          val _tmp_4: Long?
          if (_stmt.isNull(_cursorIndexOfLastModificationDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfLastModificationDate)
          }
          val _tmpLastModificationDateOrNull: Calendar? = Converters.toCalendar(_tmp_4)
          if (_tmpLastModificationDateOrNull == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpLastModificationDate = _tmpLastModificationDateOrNull
          }
          _result.lastModificationDate = _tmpLastModificationDate
        } else {
          _result = null
        }
        // Either the fully populated entity, or null when step found no row.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the converter classes the database must have registered before this DAO's lazy lookup
   * can succeed.
   */
  public companion object {
    /**
     * Only JsonConverters appears here, because it is the only converter fetched as an instance.
     * Converters is called directly by its class name.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(JsonConverters::class)
  }
}
