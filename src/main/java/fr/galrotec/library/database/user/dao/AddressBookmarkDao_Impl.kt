/*
 * Maps rows of the address_bookmark table to AddressBookmarkEntity objects and back through a
 * RoomDatabase. Writes go through one reusable insert adapter; reads and deletes prepare a SQLite
 * statement on a connection that Room lends, bind arguments by position, step through the rows and
 * close the statement in a finally block. Each read copies every column into a new entity,
 * converting the type and the two dates through Converters. Reads fail with an exception when a
 * row's type or either date cannot be converted. The Flow and LiveData readers re-run their query
 * when Room reports the table changed.
 */
package fr.galrotec.library.database.user.dao

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fr.galrotec.app.android.common.persistence.db.Converters
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.library.database.user.entity.AddressBookmarkEntity

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements AddressBookmarkDao with the database handed to the constructor. Suspend methods run
 * through performSuspending, the synchronous ones through performBlocking. The Flow and LiveData
 * methods hand their query body to Room, which runs it again on each change to address_bookmark.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@StabilityInferred(parameters = 0)
public class AddressBookmarkDao_Impl(
  __db: RoomDatabase,
) : AddressBookmarkDao {
  /**
   * The one database every method borrows connections from; its invalidationTracker also drives
   * the LiveData readers.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call, so the INSERT text and the bind logic stay
   * fixed for the instance's life.
   */
  private val __insertAdapterOfAddressBookmarkEntity: EntityInsertAdapter<AddressBookmarkEntity>
  init {
    this.__db = __db
    // The adapter pairs the SQL text below with bind, which fills its placeholders for one entity
    // per call.
    this.__insertAdapterOfAddressBookmarkEntity = object : EntityInsertAdapter<AddressBookmarkEntity>() {
      // Column order here fixes the placeholder order that bind must follow: id is the fourteenth
      // value. nullif turns an id of 0 into NULL, so an entity whose id is still 0 is not stored
      // under key 0. Any other id is bound as given, and OR REPLACE swaps out a row that clashes
      // on a unique key instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `address_bookmark` (`type`,`name`,`name_normalized`,`deleted`,`remote_id`,`street_number`,`address`,`address_normalized`,`address_postal_code`,`address_city`,`address_city_normalized`,`latitude`,`longitude`,`id`,`creation_date`,`last_modification_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)"

      // Indices 1 to 16 must match the column list in createQuery one for one. Adding, removing or
      // reordering a column means changing both places together.
      protected override fun bind(statement: SQLiteStatement, entity: AddressBookmarkEntity) {
        // The enum is stored as whatever text Converters produces; a null result is stored as SQL
        // NULL rather than skipped, so position 1 is always bound.
        val _tmp: String? = Converters.fromBookmarkType(entity.type)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpNameNormalized: String? = entity.nameNormalized
        if (_tmpNameNormalized == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNameNormalized)
        }
        // The Boolean is stored as the integer 1 or 0, which is what the readers' "!= 0" test and
        // the queries' "deleted = 0" and "deleted = 1" filters rely on.
        val _tmp_1: Int = if (entity.deleted) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        // bindText takes a non-null String, so this value has no null branch, unlike the optional
        // text fields around it.
        statement.bindText(5, entity.remoteId)
        val _tmpStreetNumber: String? = entity.streetNumber
        if (_tmpStreetNumber == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpStreetNumber)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAddress)
        }
        val _tmpAddressNormalized: String? = entity.addressNormalized
        if (_tmpAddressNormalized == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAddressNormalized)
        }
        val _tmpAddressPostalCode: String? = entity.addressPostalCode
        if (_tmpAddressPostalCode == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAddressPostalCode)
        }
        val _tmpAddressCity: String? = entity.addressCity
        if (_tmpAddressCity == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpAddressCity)
        }
        val _tmpAddressCityNormalized: String? = entity.addressCityNormalized
        if (_tmpAddressCityNormalized == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAddressCityNormalized)
        }
        // Coordinates are bound as REAL values, and a missing coordinate is bound as NULL rather
        // than 0.0, so the two cases stay apart when read back.
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(13)
        } else {
          statement.bindDouble(13, _tmpLongitude)
        }
        // Bound as a 64-bit integer from the Int id; the nullif in the SQL turns an id of 0 into
        // NULL at this position.
        statement.bindLong(14, entity.id.toLong())
        // Converters turns the Calendar into a Long, and a null result becomes SQL NULL. The
        // readers throw on a NULL date, so a row written this way cannot be read back.
        val _tmp_2: Long? = Converters.fromCalendar(entity.creationDate)
        if (_tmp_2 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_2)
        }
        val _tmp_3: Long? = Converters.fromCalendar(entity.lastModificationDate)
        if (_tmp_3 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_3)
        }
      }
    }
  }

  /**
   * Writes one entity with isReadOnly false and inTransaction true, and returns the row id that
   * SQLite reports for the inserted or replacing row.
   */
  public override suspend fun insert(entity: AddressBookmarkEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAddressBookmarkEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Reads every row, including those marked deleted, with no WHERE and no ORDER BY, so the list's
   * order is whatever SQLite returns.
   */
  public override suspend fun getAllAddressBookmark(): List<AddressBookmarkEntity> {
    val _sql: String = "\n           SELECT\n            *\n           FROM\n             address_bookmark\n        "
    // Arguments are isReadOnly = true and inTransaction = false; the lambda runs on a borrowed
    // connection and its return value becomes the method's result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once, before the row loop. A missing column throws here,
        // before any row is read.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNameNormalized: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfStreetNumber: Int = getColumnIndexOrThrow(_stmt, "street_number")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddressNormalized: Int = getColumnIndexOrThrow(_stmt, "address_normalized")
        val _columnIndexOfAddressPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _columnIndexOfAddressCityNormalized: Int = getColumnIndexOrThrow(_stmt, "address_city_normalized")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt, "last_modification_date")
        // On an empty table the loop never runs and an empty list is returned, not null.
        val _result: MutableList<AddressBookmarkEntity> = mutableListOf()
        // step() moves to the next row and returns false once the rows run out, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: AddressBookmarkEntity
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // Both a NULL column and text that Converters does not recognise give null here. error()
          // then throws IllegalStateException, and the whole read fails rather than skipping the
          // row.
          val _tmpType: AddressBookmark.Type? = Converters.toBookmarkType(_tmp)
          if (_tmpType == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.AddressBookmark.Type', but it was NULL.")
          } else {
            _tmpType
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNameNormalized: String?
          if (_stmt.isNull(_columnIndexOfNameNormalized)) {
            _tmpNameNormalized = null
          } else {
            _tmpNameNormalized = _stmt.getText(_columnIndexOfNameNormalized)
          }
          val _tmpDeleted: Boolean
          // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false,
          // matching what bind writes.
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpRemoteId: String
          // No isNull check is made before reading, unlike the nullable text columns above.
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpStreetNumber: String?
          if (_stmt.isNull(_columnIndexOfStreetNumber)) {
            _tmpStreetNumber = null
          } else {
            _tmpStreetNumber = _stmt.getText(_columnIndexOfStreetNumber)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpAddressNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressNormalized)) {
            _tmpAddressNormalized = null
          } else {
            _tmpAddressNormalized = _stmt.getText(_columnIndexOfAddressNormalized)
          }
          val _tmpAddressPostalCode: String?
          if (_stmt.isNull(_columnIndexOfAddressPostalCode)) {
            _tmpAddressPostalCode = null
          } else {
            _tmpAddressPostalCode = _stmt.getText(_columnIndexOfAddressPostalCode)
          }
          val _tmpAddressCity: String?
          if (_stmt.isNull(_columnIndexOfAddressCity)) {
            _tmpAddressCity = null
          } else {
            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
          }
          val _tmpAddressCityNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressCityNormalized)) {
            _tmpAddressCityNormalized = null
          } else {
            _tmpAddressCityNormalized = _stmt.getText(_columnIndexOfAddressCityNormalized)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          // The constructor takes thirteen values; id and the two dates are not among them and are
          // set on the new object right after.
          _item =
              AddressBookmarkEntity(_tmpType,_tmpName,_tmpNameNormalized,_tmpDeleted,_tmpRemoteId,_tmpStreetNumber,_tmpAddress,_tmpAddressNormalized,_tmpAddressPostalCode,_tmpAddressCity,_tmpAddressCityNormalized,_tmpLatitude,_tmpLongitude)
          // The 64-bit column value is narrowed to the entity's Int id with toInt.
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDate = null
          } else {
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // A NULL creation_date gives a null Calendar, and error() then aborts the read with
          // IllegalStateException.
          val _tmp_2: java.util.Calendar? = Converters.toCalendar(_tmpCreationDate)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_2
          }
          _item.creationDate = _tmp_2
          val _tmpLastModificationDate: Long?
          if (_stmt.isNull(_columnIndexOfLastModificationDate)) {
            _tmpLastModificationDate = null
          } else {
            _tmpLastModificationDate = _stmt.getLong(_columnIndexOfLastModificationDate)
          }
          // Same rule as creation_date: a missing or unconvertible last_modification_date makes
          // the whole call throw.
          val _tmp_3: java.util.Calendar? = Converters.toCalendar(_tmpLastModificationDate)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_3
          }
          _item.lastModificationDate = _tmp_3
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow of non-deleted rows that match the optional filter, ordered by type group and
   * then by the chosen sort key. Nothing runs until the Flow is collected.
   */
  public override fun getAllAddressBookmarkByFilter(filter: String?, sort: AddressBookmarkDao.Sort):
      Flow<List<AddressBookmarkEntity>> {
    // The SQL text is fixed, but it has five positional placeholders: four take the filter and the
    // fifth takes the sort name.
    val _sql: String = buildString {
      append("\n")
      append("           SELECT")
      append("\n")
      append("            *")
      append("\n")
      append("           FROM")
      append("\n")
      append("             address_bookmark")
      append("\n")
      append("        ")
      append("\n")
      append("           WHERE")
      append("\n")
      // Rows marked deleted are always excluded, whatever the filter.
      append("             address_bookmark.deleted = 0")
      append("\n")
      append("             AND (")
      append("\n")
      // When filter is null this test is true, so the whole AND group passes and every non-deleted
      // row is returned. For example, filter = null gives all rows with deleted = 0.
      append("               ? IS NULL")
      append("\n")
      // The filter is used as a LIKE pattern as given, with no wildcards added, so partial matches
      // need the caller to include %. For example, "%rue%" matches an address_normalized of "12
      // rue x".
      append("               OR address_bookmark.name_normalized LIKE ?")
      append("\n")
      append("               OR address_bookmark.address_normalized LIKE ?")
      append("\n")
      // The concatenation puts a literal % between postal code and city. For example, "75001" and
      // "paris" give "75001%paris", which the pattern "75001%" matches. If either column is NULL
      // the concatenation is NULL, and this branch does not match.
      append("               OR address_bookmark.address_postal_code || '%' || address_bookmark.address_city_normalized LIKE ?")
      append("\n")
      append("             )")
      append("\n")
      append("           ORDER BY")
      append("\n")
      // The first sort key puts HOME rows first (1), WORK rows second (2) and every other type,
      // including NULL, after them (3).
      append("             CASE address_bookmark.type")
      append("\n")
      append("               WHEN 'HOME' THEN 1")
      append("\n")
      append("               WHEN 'WORK' THEN 2")
      append("\n")
      append("               ELSE 3")
      append("\n")
      append("             END ASC,")
      append("\n")
      // The fifth parameter chooses the second sort key inside each type group. A NULL or
      // unmatched value falls to ELSE and sorts by id.
      append("             CASE ?")
      append("\n")
      append("               WHEN 'NAME' THEN")
      append("\n")
      append("                 CASE")
      append("\n")
      // Both branches give LOWER(name), so names sort without regard to case. A NULL name lowers
      // to NULL, which SQLite places before any text in ascending order.
      append("                    WHEN address_bookmark.name IS NULL THEN LOWER(address_bookmark.name)")
      append("\n")
      append("                    ELSE LOWER(address_bookmark.name)")
      append("\n")
      append("                 END")
      append("\n")
      // Sorts on the stored Long that Converters wrote for the Calendar. Oldest comes first,
      // assuming larger values mean later times.
      append("               WHEN 'CREATION_DATE' THEN address_bookmark.creation_date")
      append("\n")
      append("               ELSE address_bookmark.id")
      append("\n")
      append("             END ASC")
      append("\n")
      append("        ")
    }
    // inTransaction is false, and the Flow emits the query result again whenever Room marks the
    // address_bookmark table as changed.
    return createFlow(__db, false, arrayOf("address_bookmark")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same filter fills placeholders 1 to 4, because each ? is a separate positional
        // parameter even though all four carry one value.
        if (filter == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, filter)
        }
        if (filter == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindText(2, filter)
        }
        if (filter == null) {
          _stmt.bindNull(3)
        } else {
          _stmt.bindText(3, filter)
        }
        if (filter == null) {
          _stmt.bindNull(4)
        } else {
          _stmt.bindText(4, filter)
        }
        // The sort is bound as text from Converters. The SQL compares it with 'NAME' and
        // 'CREATION_DATE', so a null or other result sorts by id.
        val _tmp: String? = Converters.fromBookmarkSort(sort)
        if (_tmp == null) {
          _stmt.bindNull(5)
        } else {
          _stmt.bindText(5, _tmp)
        }
        // From here on, rows map to entities exactly as in getAllAddressBookmark, including the
        // same exceptions on a bad type or missing date.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNameNormalized: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfStreetNumber: Int = getColumnIndexOrThrow(_stmt, "street_number")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddressNormalized: Int = getColumnIndexOrThrow(_stmt, "address_normalized")
        val _columnIndexOfAddressPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _columnIndexOfAddressCityNormalized: Int = getColumnIndexOrThrow(_stmt, "address_city_normalized")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt, "last_modification_date")
        val _result: MutableList<AddressBookmarkEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AddressBookmarkEntity
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          // A NULL or unrecognised type aborts this emission with IllegalStateException, and the
          // exception reaches the Flow's collector.
          val _tmpType_1: AddressBookmark.Type? = Converters.toBookmarkType(_tmpType)
          if (_tmpType_1 == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.AddressBookmark.Type', but it was NULL.")
          } else {
            _tmpType_1
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNameNormalized: String?
          if (_stmt.isNull(_columnIndexOfNameNormalized)) {
            _tmpNameNormalized = null
          } else {
            _tmpNameNormalized = _stmt.getText(_columnIndexOfNameNormalized)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpStreetNumber: String?
          if (_stmt.isNull(_columnIndexOfStreetNumber)) {
            _tmpStreetNumber = null
          } else {
            _tmpStreetNumber = _stmt.getText(_columnIndexOfStreetNumber)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpAddressNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressNormalized)) {
            _tmpAddressNormalized = null
          } else {
            _tmpAddressNormalized = _stmt.getText(_columnIndexOfAddressNormalized)
          }
          val _tmpAddressPostalCode: String?
          if (_stmt.isNull(_columnIndexOfAddressPostalCode)) {
            _tmpAddressPostalCode = null
          } else {
            _tmpAddressPostalCode = _stmt.getText(_columnIndexOfAddressPostalCode)
          }
          val _tmpAddressCity: String?
          if (_stmt.isNull(_columnIndexOfAddressCity)) {
            _tmpAddressCity = null
          } else {
            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
          }
          val _tmpAddressCityNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressCityNormalized)) {
            _tmpAddressCityNormalized = null
          } else {
            _tmpAddressCityNormalized = _stmt.getText(_columnIndexOfAddressCityNormalized)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          // As in getAllAddressBookmark, id and the two dates are assigned after construction.
          _item =
              AddressBookmarkEntity(_tmpType_1,_tmpName,_tmpNameNormalized,_tmpDeleted,_tmpRemoteId,_tmpStreetNumber,_tmpAddress,_tmpAddressNormalized,_tmpAddressPostalCode,_tmpAddressCity,_tmpAddressCityNormalized,_tmpLatitude,_tmpLongitude)
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDate = null
          } else {
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // creation_date must convert to a non-null Calendar, or this query run throws.
          val _tmp_2: java.util.Calendar? = Converters.toCalendar(_tmpCreationDate)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_2
          }
          _item.creationDate = _tmp_2
          val _tmpLastModificationDate: Long?
          if (_stmt.isNull(_columnIndexOfLastModificationDate)) {
            _tmpLastModificationDate = null
          } else {
            _tmpLastModificationDate = _stmt.getLong(_columnIndexOfLastModificationDate)
          }
          // last_modification_date follows the same rule as creation_date.
          val _tmp_3: java.util.Calendar? = Converters.toCalendar(_tmpLastModificationDate)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_3
          }
          _item.lastModificationDate = _tmp_3
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on every run, since each change to the table makes Room execute
        // this body again.
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL, same bindings and same row mapping as getAllAddressBookmarkByFilter, but the result
   * is a LiveData list instead of a Flow.
   */
  public override fun getAllAddressBookmarkByFilterAsLiveData(filter: String?, sort: AddressBookmarkDao.Sort):
      LiveData<List<AddressBookmarkEntity>> {
    val _sql: String = buildString {
      append("\n")
      append("           SELECT")
      append("\n")
      append("            *")
      append("\n")
      append("           FROM")
      append("\n")
      append("             address_bookmark")
      append("\n")
      append("        ")
      append("\n")
      append("           WHERE")
      append("\n")
      append("             address_bookmark.deleted = 0")
      append("\n")
      append("             AND (")
      append("\n")
      append("               ? IS NULL")
      append("\n")
      append("               OR address_bookmark.name_normalized LIKE ?")
      append("\n")
      append("               OR address_bookmark.address_normalized LIKE ?")
      append("\n")
      append("               OR address_bookmark.address_postal_code || '%' || address_bookmark.address_city_normalized LIKE ?")
      append("\n")
      append("             )")
      append("\n")
      append("           ORDER BY")
      append("\n")
      append("             CASE address_bookmark.type")
      append("\n")
      append("               WHEN 'HOME' THEN 1")
      append("\n")
      append("               WHEN 'WORK' THEN 2")
      append("\n")
      append("               ELSE 3")
      append("\n")
      append("             END ASC,")
      append("\n")
      append("             CASE ?")
      append("\n")
      append("               WHEN 'NAME' THEN")
      append("\n")
      append("                 CASE")
      append("\n")
      append("                    WHEN address_bookmark.name IS NULL THEN LOWER(address_bookmark.name)")
      append("\n")
      append("                    ELSE LOWER(address_bookmark.name)")
      append("\n")
      append("                 END")
      append("\n")
      append("               WHEN 'CREATION_DATE' THEN address_bookmark.creation_date")
      append("\n")
      append("               ELSE address_bookmark.id")
      append("\n")
      append("             END ASC")
      append("\n")
      append("        ")
    }
    // The query runs only while the LiveData has active observers, and runs again when
    // address_bookmark is invalidated; inTransaction is false.
    return __db.invalidationTracker.createLiveData(arrayOf("address_bookmark"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The filter fills four positions, and a null filter makes the first test true so no row
        // is excluded by text.
        if (filter == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, filter)
        }
        if (filter == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindText(2, filter)
        }
        if (filter == null) {
          _stmt.bindNull(3)
        } else {
          _stmt.bindText(3, filter)
        }
        if (filter == null) {
          _stmt.bindNull(4)
        } else {
          _stmt.bindText(4, filter)
        }
        // The sort name goes in position 5, the last placeholder; a changed placeholder order in
        // the SQL must be matched here.
        val _tmp: String? = Converters.fromBookmarkSort(sort)
        if (_tmp == null) {
          _stmt.bindNull(5)
        } else {
          _stmt.bindText(5, _tmp)
        }
        // Columns are resolved by name, so they do not depend on the column order that SELECT *
        // returns.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNameNormalized: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfStreetNumber: Int = getColumnIndexOrThrow(_stmt, "street_number")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddressNormalized: Int = getColumnIndexOrThrow(_stmt, "address_normalized")
        val _columnIndexOfAddressPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _columnIndexOfAddressCityNormalized: Int = getColumnIndexOrThrow(_stmt, "address_city_normalized")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt, "last_modification_date")
        val _result: MutableList<AddressBookmarkEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AddressBookmarkEntity
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          // Throws on a NULL or unknown type, which fails this LiveData update.
          val _tmpType_1: AddressBookmark.Type? = Converters.toBookmarkType(_tmpType)
          if (_tmpType_1 == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.AddressBookmark.Type', but it was NULL.")
          } else {
            _tmpType_1
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNameNormalized: String?
          if (_stmt.isNull(_columnIndexOfNameNormalized)) {
            _tmpNameNormalized = null
          } else {
            _tmpNameNormalized = _stmt.getText(_columnIndexOfNameNormalized)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpStreetNumber: String?
          if (_stmt.isNull(_columnIndexOfStreetNumber)) {
            _tmpStreetNumber = null
          } else {
            _tmpStreetNumber = _stmt.getText(_columnIndexOfStreetNumber)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpAddressNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressNormalized)) {
            _tmpAddressNormalized = null
          } else {
            _tmpAddressNormalized = _stmt.getText(_columnIndexOfAddressNormalized)
          }
          val _tmpAddressPostalCode: String?
          if (_stmt.isNull(_columnIndexOfAddressPostalCode)) {
            _tmpAddressPostalCode = null
          } else {
            _tmpAddressPostalCode = _stmt.getText(_columnIndexOfAddressPostalCode)
          }
          val _tmpAddressCity: String?
          if (_stmt.isNull(_columnIndexOfAddressCity)) {
            _tmpAddressCity = null
          } else {
            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
          }
          val _tmpAddressCityNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressCityNormalized)) {
            _tmpAddressCityNormalized = null
          } else {
            _tmpAddressCityNormalized = _stmt.getText(_columnIndexOfAddressCityNormalized)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          // Thirteen constructor values, then id and both dates set separately, as in the other
          // readers.
          _item =
              AddressBookmarkEntity(_tmpType_1,_tmpName,_tmpNameNormalized,_tmpDeleted,_tmpRemoteId,_tmpStreetNumber,_tmpAddress,_tmpAddressNormalized,_tmpAddressPostalCode,_tmpAddressCity,_tmpAddressCityNormalized,_tmpLatitude,_tmpLongitude)
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDate = null
          } else {
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
          }
          val _tmp_2: java.util.Calendar? = Converters.toCalendar(_tmpCreationDate)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_2
          }
          _item.creationDate = _tmp_2
          val _tmpLastModificationDate: Long?
          if (_stmt.isNull(_columnIndexOfLastModificationDate)) {
            _tmpLastModificationDate = null
          } else {
            _tmpLastModificationDate = _stmt.getLong(_columnIndexOfLastModificationDate)
          }
          val _tmp_3: java.util.Calendar? = Converters.toCalendar(_tmpLastModificationDate)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_3
          }
          _item.lastModificationDate = _tmp_3
          _result.add(_item)
        }
        _result
      } finally {
        // Runs after every evaluation, whether it succeeds or fails.
        _stmt.close()
      }
    }
  }

  /**
   * Returns all non-deleted rows without suspending and without a defined order, so the caller's
   * thread waits until the list is built.
   */
  public override fun getAllAddressBookmarkSync(): List<AddressBookmarkEntity> {
    val _sql: String = "\n        \n           SELECT\n            *\n           FROM\n             address_bookmark\n        \n        WHERE\n          address_bookmark.deleted = 0\n        "
    // performBlocking takes the same isReadOnly = true, inTransaction = false pair as the
    // suspending reads, but runs on the calling thread.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same sixteen columns are mapped as in the other list readers, so a schema change
        // must reach every copy of this block.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNameNormalized: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfStreetNumber: Int = getColumnIndexOrThrow(_stmt, "street_number")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddressNormalized: Int = getColumnIndexOrThrow(_stmt, "address_normalized")
        val _columnIndexOfAddressPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _columnIndexOfAddressCityNormalized: Int = getColumnIndexOrThrow(_stmt, "address_city_normalized")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt, "last_modification_date")
        val _result: MutableList<AddressBookmarkEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AddressBookmarkEntity
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // Fails the whole call with IllegalStateException on a NULL or unrecognised type.
          val _tmpType: AddressBookmark.Type? = Converters.toBookmarkType(_tmp)
          if (_tmpType == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.AddressBookmark.Type', but it was NULL.")
          } else {
            _tmpType
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNameNormalized: String?
          if (_stmt.isNull(_columnIndexOfNameNormalized)) {
            _tmpNameNormalized = null
          } else {
            _tmpNameNormalized = _stmt.getText(_columnIndexOfNameNormalized)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpStreetNumber: String?
          if (_stmt.isNull(_columnIndexOfStreetNumber)) {
            _tmpStreetNumber = null
          } else {
            _tmpStreetNumber = _stmt.getText(_columnIndexOfStreetNumber)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpAddressNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressNormalized)) {
            _tmpAddressNormalized = null
          } else {
            _tmpAddressNormalized = _stmt.getText(_columnIndexOfAddressNormalized)
          }
          val _tmpAddressPostalCode: String?
          if (_stmt.isNull(_columnIndexOfAddressPostalCode)) {
            _tmpAddressPostalCode = null
          } else {
            _tmpAddressPostalCode = _stmt.getText(_columnIndexOfAddressPostalCode)
          }
          val _tmpAddressCity: String?
          if (_stmt.isNull(_columnIndexOfAddressCity)) {
            _tmpAddressCity = null
          } else {
            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
          }
          val _tmpAddressCityNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressCityNormalized)) {
            _tmpAddressCityNormalized = null
          } else {
            _tmpAddressCityNormalized = _stmt.getText(_columnIndexOfAddressCityNormalized)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          _item =
              AddressBookmarkEntity(_tmpType,_tmpName,_tmpNameNormalized,_tmpDeleted,_tmpRemoteId,_tmpStreetNumber,_tmpAddress,_tmpAddressNormalized,_tmpAddressPostalCode,_tmpAddressCity,_tmpAddressCityNormalized,_tmpLatitude,_tmpLongitude)
          // The id is read from its column after the entity is built, as in the other readers.
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDate = null
          } else {
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // Both dates are required; a NULL in either column makes the call throw.
          val _tmp_2: java.util.Calendar? = Converters.toCalendar(_tmpCreationDate)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_2
          }
          _item.creationDate = _tmp_2
          val _tmpLastModificationDate: Long?
          if (_stmt.isNull(_columnIndexOfLastModificationDate)) {
            _tmpLastModificationDate = null
          } else {
            _tmpLastModificationDate = _stmt.getLong(_columnIndexOfLastModificationDate)
          }
          val _tmp_3: java.util.Calendar? = Converters.toCalendar(_tmpLastModificationDate)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_3
          }
          _item.lastModificationDate = _tmp_3
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement even when mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by id, whatever its deleted flag, and returns null when no row has that id.
   */
  public override suspend fun selectById(id: Int): AddressBookmarkEntity? {
    val _sql: String = "\n        SELECT\n          *\n        FROM\n          address_bookmark\n        WHERE\n          address_bookmark.id = ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id is bound as a 64-bit integer at the single placeholder.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNameNormalized: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfStreetNumber: Int = getColumnIndexOrThrow(_stmt, "street_number")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddressNormalized: Int = getColumnIndexOrThrow(_stmt, "address_normalized")
        val _columnIndexOfAddressPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _columnIndexOfAddressCityNormalized: Int = getColumnIndexOrThrow(_stmt, "address_city_normalized")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt, "last_modification_date")
        val _result: AddressBookmarkEntity?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          val _tmpType: AddressBookmark.Type? = Converters.toBookmarkType(_tmp)
          if (_tmpType == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.AddressBookmark.Type', but it was NULL.")
          } else {
            _tmpType
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNameNormalized: String?
          if (_stmt.isNull(_columnIndexOfNameNormalized)) {
            _tmpNameNormalized = null
          } else {
            _tmpNameNormalized = _stmt.getText(_columnIndexOfNameNormalized)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpStreetNumber: String?
          if (_stmt.isNull(_columnIndexOfStreetNumber)) {
            _tmpStreetNumber = null
          } else {
            _tmpStreetNumber = _stmt.getText(_columnIndexOfStreetNumber)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpAddressNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressNormalized)) {
            _tmpAddressNormalized = null
          } else {
            _tmpAddressNormalized = _stmt.getText(_columnIndexOfAddressNormalized)
          }
          val _tmpAddressPostalCode: String?
          if (_stmt.isNull(_columnIndexOfAddressPostalCode)) {
            _tmpAddressPostalCode = null
          } else {
            _tmpAddressPostalCode = _stmt.getText(_columnIndexOfAddressPostalCode)
          }
          val _tmpAddressCity: String?
          if (_stmt.isNull(_columnIndexOfAddressCity)) {
            _tmpAddressCity = null
          } else {
            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
          }
          val _tmpAddressCityNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressCityNormalized)) {
            _tmpAddressCityNormalized = null
          } else {
            _tmpAddressCityNormalized = _stmt.getText(_columnIndexOfAddressCityNormalized)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          // The single row is mapped into the same fields as the list readers use.
          val _tmpResult: AddressBookmarkEntity =
              AddressBookmarkEntity(_tmpType,_tmpName,_tmpNameNormalized,_tmpDeleted,_tmpRemoteId,_tmpStreetNumber,_tmpAddress,_tmpAddressNormalized,_tmpAddressPostalCode,_tmpAddressCity,_tmpAddressCityNormalized,_tmpLatitude,_tmpLongitude)
          _tmpResult.id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDate = null
          } else {
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // A row that exists but has a NULL creation_date throws instead of giving null.
          val _tmp_2: java.util.Calendar? = Converters.toCalendar(_tmpCreationDate)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_2
          }
          _tmpResult.creationDate = _tmp_2
          val _tmpLastModificationDate: Long?
          if (_stmt.isNull(_columnIndexOfLastModificationDate)) {
            _tmpLastModificationDate = null
          } else {
            _tmpLastModificationDate = _stmt.getLong(_columnIndexOfLastModificationDate)
          }
          val _tmp_3: java.util.Calendar? = Converters.toCalendar(_tmpLastModificationDate)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_3
          }
          _tmpResult.lastModificationDate = _tmp_3
          _result = _tmpResult
        } else {
          // No matching row gives null; a row that fails conversion gives an exception instead.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs inside a transaction with isReadOnly false. An id that matches no row deletes nothing and
   * raises no error.
   */
  public override suspend fun deleteById(id: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "\n        DELETE FROM\n          address_bookmark\n        WHERE\n          id = ?\n    "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      // One step() runs the DELETE, and the number of rows removed is not reported.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row whose id is in ids. The SQL is built before a connection is taken, because
   * its placeholder count depends on the array.
   */
  public override suspend fun deleteByIds(ids: Array<Int>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        DELETE FROM")
    _stringBuilder.append("\n")
    _stringBuilder.append("          address_bookmark")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE")
    _stringBuilder.append("\n")
    _stringBuilder.append("          address_bookmark.id IN (")
    val _inputSize: Int = ids.size
    // Appends ids.size comma-separated placeholders inside IN (…). For example, three ids give
    // "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds each id at positions 1, 2, 3… in array order, matching the placeholders just
        // appended. Duplicate ids only repeat a value in the list.
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Runs in one transaction, so either all listed rows are removed or none are.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking lookup of one row of the given type, deleted or not. With no ORDER BY, the row chosen
   * when several share the type is not defined by the query.
   */
  public override fun getAddressBookmarkByType(type: AddressBookmark.Type): AddressBookmarkEntity? {
    val _sql: String = "\n        \n           SELECT\n            *\n           FROM\n             address_bookmark\n        \n        WHERE\n          address_bookmark.type = ?     \n    "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The type is converted with the same Converters function the insert uses, so the stored
        // text and the compared text agree. A null result binds NULL, and "type = NULL" matches no
        // row.
        val _tmp: String? = Converters.fromBookmarkType(type)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNameNormalized: Int = getColumnIndexOrThrow(_stmt, "name_normalized")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfStreetNumber: Int = getColumnIndexOrThrow(_stmt, "street_number")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddressNormalized: Int = getColumnIndexOrThrow(_stmt, "address_normalized")
        val _columnIndexOfAddressPostalCode: Int = getColumnIndexOrThrow(_stmt, "address_postal_code")
        val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "address_city")
        val _columnIndexOfAddressCityNormalized: Int = getColumnIndexOrThrow(_stmt, "address_city_normalized")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfLastModificationDate: Int = getColumnIndexOrThrow(_stmt, "last_modification_date")
        val _result: AddressBookmarkEntity?
        if (_stmt.step()) {
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          // An unconvertible stored type throws here, even though the row matched the requested
          // type's text.
          val _tmpType_1: AddressBookmark.Type? = Converters.toBookmarkType(_tmpType)
          if (_tmpType_1 == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.AddressBookmark.Type', but it was NULL.")
          } else {
            _tmpType_1
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpNameNormalized: String?
          if (_stmt.isNull(_columnIndexOfNameNormalized)) {
            _tmpNameNormalized = null
          } else {
            _tmpNameNormalized = _stmt.getText(_columnIndexOfNameNormalized)
          }
          val _tmpDeleted: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpRemoteId: String
          _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
          val _tmpStreetNumber: String?
          if (_stmt.isNull(_columnIndexOfStreetNumber)) {
            _tmpStreetNumber = null
          } else {
            _tmpStreetNumber = _stmt.getText(_columnIndexOfStreetNumber)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpAddressNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressNormalized)) {
            _tmpAddressNormalized = null
          } else {
            _tmpAddressNormalized = _stmt.getText(_columnIndexOfAddressNormalized)
          }
          val _tmpAddressPostalCode: String?
          if (_stmt.isNull(_columnIndexOfAddressPostalCode)) {
            _tmpAddressPostalCode = null
          } else {
            _tmpAddressPostalCode = _stmt.getText(_columnIndexOfAddressPostalCode)
          }
          val _tmpAddressCity: String?
          if (_stmt.isNull(_columnIndexOfAddressCity)) {
            _tmpAddressCity = null
          } else {
            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
          }
          val _tmpAddressCityNormalized: String?
          if (_stmt.isNull(_columnIndexOfAddressCityNormalized)) {
            _tmpAddressCityNormalized = null
          } else {
            _tmpAddressCityNormalized = _stmt.getText(_columnIndexOfAddressCityNormalized)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpResult: AddressBookmarkEntity =
              AddressBookmarkEntity(_tmpType_1,_tmpName,_tmpNameNormalized,_tmpDeleted,_tmpRemoteId,_tmpStreetNumber,_tmpAddress,_tmpAddressNormalized,_tmpAddressPostalCode,_tmpAddressCity,_tmpAddressCityNormalized,_tmpLatitude,_tmpLongitude)
          _tmpResult.id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreationDate: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDate = null
          } else {
            _tmpCreationDate = _stmt.getLong(_columnIndexOfCreationDate)
          }
          val _tmp_2: java.util.Calendar? = Converters.toCalendar(_tmpCreationDate)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_2
          }
          _tmpResult.creationDate = _tmp_2
          val _tmpLastModificationDate: Long?
          if (_stmt.isNull(_columnIndexOfLastModificationDate)) {
            _tmpLastModificationDate = null
          } else {
            _tmpLastModificationDate = _stmt.getLong(_columnIndexOfLastModificationDate)
          }
          val _tmp_3: java.util.Calendar? = Converters.toCalendar(_tmpLastModificationDate)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmp_3
          }
          _tmpResult.lastModificationDate = _tmp_3
          _result = _tmpResult
        } else {
          // No row of that type gives null.
          _result = null
        }
        _result
      } finally {
        // The statement is released whether a row was found, missing or failed to map.
        _stmt.close()
      }
    }
  }

  /**
   * LiveData of the distinct types in use among non-deleted rows. It updates whenever
   * address_bookmark changes while observed.
   */
  public override fun selectBookmarkTypesStream(): LiveData<List<AddressBookmark.Type>> {
    // DISTINCT leaves one row per stored type value, and with no ORDER BY the list order is
    // whatever SQLite returns.
    val _sql: String = "\n        SELECT\n          DISTINCT address_bookmark.type as bookmark_type\n        FROM\n          address_bookmark\n        WHERE\n          address_bookmark.deleted = 0\n        "
    return __db.invalidationTracker.createLiveData(arrayOf("address_bookmark"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<AddressBookmark.Type> = mutableListOf()
        while (_stmt.step()) {
          val _item: AddressBookmark.Type
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // A NULL or unknown stored type throws and fails this update, the same as in the entity
          // readers.
          val _tmpType: AddressBookmark.Type? = Converters.toBookmarkType(_tmp)
          if (_tmpType == null) {
            error("Expected NON-NULL 'fr.galrotec.domain.bookmark.models.AddressBookmark.Type', but it was NULL.")
          } else {
            _tmpType
          }
          _item = _tmpType
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row, deleted or not, in a transaction and returns how many rows were removed. An
   * empty table gives 0.
   */
  public override suspend fun clear(): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "\n        DELETE FROM address_bookmark\n    "
    // use closes the statement when the block ends, whether it returns or throws.
    val _count: Int = _connection.prepare(_sql).use label@ { _stmt ->
      _stmt.step()
      // Read right after the DELETE on the same connection, so the number reflects this statement.
      // For example, five rows removed give 5.
      val _result: Int = getTotalChangedRows(_connection)
      return@label _result
    }
    _count
  }

  /**
   * Blocking count of all rows, including those marked deleted.
   */
  public override fun count(): Int {
    val _sql: String = "\n        SELECT\n          COUNT(1)\n        FROM\n          address_bookmark\n    "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT always yields exactly one row, so the else branch giving 0 is only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // The 64-bit count is narrowed to Int with toInt.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Permanently removes rows that are marked deleted and have no remote id, meaning NULL or the
   * empty string. Deleted rows that have a remote id are kept.
   */
  public override suspend fun deleteLogicallyDeletedAndNotSynchronized() {
    // Both the NULL test and the = '' test are needed, because = '' alone does not match a NULL
    // remote_id.
    val _sql: String = "\n        DELETE FROM address_bookmark  \n                 WHERE\n                    address_bookmark.deleted = 1 AND (address_bookmark.remote_id IS NULL or address_bookmark.remote_id = '')\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step() runs the DELETE inside the transaction, and the count of removed rows is
        // not returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * requiredConverters is an empty list, so Room is given no converter classes to create for this
   * DAO; the code above calls Converters members directly.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
