/*
 * Runs the area and lookup queries for transit data against a Room database and turns each cursor
 * row into result objects. Each method acquires a pooled statement and binds arguments in the
 * order the placeholders appear in its SQL. It then checks it is not inside a suspending
 * transaction, queries, and maps columns by their fixed position in the SELECT list. In a finally
 * block it closes the cursor and returns the statement to the pool. Area queries keep rows whose
 * coordinates lie inside a south-west to north-east box, bounds included, and the two SVG lookups
 * return a single string or null.
 */
package fr.galrotec.library.poi.data.datasource;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalPublicTransportsDao_Impl extends LocalPublicTransportsDao {
  // Database every query runs against, set once in the constructor and never replaced.
  private final RoomDatabase __db;

  public LocalPublicTransportsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // The mapping code below reads only strings, ints and doubles straight from the cursor, so no
  // type converter classes are required.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns points of interest of one type inside the box, edges included. The box is not wrapped
  // around the antimeridian: if the south-west longitude is greater than the north-east one, both
  // longitude tests cannot hold at once and the list is empty.
  @Override
  public List<PoiQueryResult> allPoisInArea(final int type, final double southWestLatitude,
      final double southWestLongitude, final double northEastLatitude,
      final double northEastLongitude) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "          poi._id AS poi_id,\n"
            + "          poi.name AS poi_name,\n"
            + "          poi.latitude AS poi_latitude,\n"
            + "          poi.longitude AS poi_longitude\n"
            + "        FROM\n"
            + "          poi\n"
            + "        WHERE\n"
            + "          latitude >= ? AND latitude <= ?\n"
            + "          AND longitude >= ? AND longitude <= ?\n"
            + "          AND poi.type = ?\n"
            + "        ";
    // Four bounds plus the type; this must equal the number of placeholders in the SQL above.
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding follows placeholder order in the SQL, not parameter order: both latitudes come
    // before both longitudes. For a box from (48.80, 2.25) to (48.90, 2.42) the slots get 48.80,
    // 48.90, 2.25, 2.42, then the type in slot 5.
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, southWestLatitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, northEastLatitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, southWestLongitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, northEastLongitude);
    _argIndex = 5;
    _statement.bindLong(_argIndex, type);
    // Room's guard against running this blocking query from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // False means the cursor is used as returned rather than copied into memory, and null means no
    // cancellation signal; the cursor therefore has to be closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count so the list does not grow while it fills.
      final List<PoiQueryResult> _result = new ArrayList<PoiQueryResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PoiQueryResult _item;
        final String _item_IdValue;
        // Nullable text columns are tested with isNull so a database NULL becomes a Java null; the
        // coordinates at indexes 2 and 3 are read as doubles without such a test.
        if (_cursor.isNull(0)) {
          _item_IdValue = null;
        } else {
          _item_IdValue = _cursor.getString(0);
        }
        final String _item_NameValue;
        if (_cursor.isNull(1)) {
          _item_NameValue = null;
        } else {
          _item_NameValue = _cursor.getString(1);
        }
        final double _item_Latitude;
        _item_Latitude = _cursor.getDouble(2);
        final double _item_Longitude;
        _item_Longitude = _cursor.getDouble(3);
        // The SELECT order fixes these indexes: id 0, name 1, latitude 2, longitude 3. Reordering
        // the SELECT means renumbering here.
        _item = new PoiQueryResult(_item_IdValue,_item_NameValue,_item_Latitude,_item_Longitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception. Releasing hands the statement back to Room's pool, so it
      // comes after the cursor is finished.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row per distinct combination of stop area, line and direction for stop points of
  // lines in the given groups. The filter uses the stop area's own coordinates, and the stop
  // area's city name and postcode are attached.
  @Override
  public List<StopAreaQueryResult> allStopAreasInArea(
      final Set<Integer> groupOfLinesIds, final double southWestLatitude,
      final double southWestLongitude, final double northEastLatitude,
      final double northEastLongitude) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    // Several stop points of the same stop area on the same line and direction project identical
    // columns, and DISTINCT collapses them into one row.
    _stringBuilder.append("        SELECT DISTINCT");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- `StopAreaEntity` embedded entity");
    _stringBuilder.append("\n");
    _stringBuilder.append("          sa._id AS sa_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          sa.name AS sa_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          sa.latitude AS sa_latitude,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          sa.longitude AS sa_longitude,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          city.town AS sa_city_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          city.postcode AS sa_city_postcode,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- `LineEntity` embedded entity");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line._id AS line_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.name AS line_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.code AS line_code,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.R AS line_R,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.V AS line_V,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.B AS line_B,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.group_of_lines_id AS line_group_of_lines_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- `Direction` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("          direction._id AS direction_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          direction.name AS direction_name");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("          stoparea sa");
    _stringBuilder.append("\n");
    _stringBuilder.append("          JOIN stoppoint_in_direction spid ON spid.stoparea_id = sa._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("          JOIN line line ON spid.line_id = line._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("          JOIN direction direction ON direction.line_id = line._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("          JOIN city ON city._id = sa.city_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("          sa.latitude >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sa.latitude <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("          AND sa.longitude >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sa.longitude <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    // The IN list is built at run time because its length follows the set: three ids give "IN
    // (?,?,?)", and an empty set gives no placeholders at all.
    _stringBuilder.append("          AND line.group_of_lines_id IN (");
    final int _inputSize = groupOfLinesIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // Every direction of the line is joined, and this keeps only the direction the stop point
    // belongs to, or every direction when its direction_id is 0. On a line with directions 7 and
    // 8, a stop point with direction_id 0 yields two rows, while one with direction_id 8 yields
    // only the row for 8.
    _stringBuilder.append("          AND (spid.direction_id = 0 OR spid.direction_id = direction._id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Four coordinate bounds plus one slot per group id; with ids {3, 5} the count is 6 and the
    // ids go into slots 5 and 6.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, southWestLatitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, northEastLatitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, southWestLongitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, northEastLongitude);
    _argIndex = 5;
    // Ids are bound in the set's iteration order, which does not matter because IN ignores order.
    // A null element is bound as NULL, and NULL never equals a group id, so it matches nothing.
    for (Integer _item : groupOfLinesIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<StopAreaQueryResult> _result = new ArrayList<StopAreaQueryResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StopAreaQueryResult _item;
        final int _tmpDirectionId;
        _tmpDirectionId = _cursor.getInt(13);
        final String _tmpDirectionName;
        if (_cursor.isNull(14)) {
          _tmpDirectionName = null;
        } else {
          _tmpDirectionName = _cursor.getString(14);
        }
        final StopAreaEntity _tmpStopArea;
        final String _tmpStopAreaIdValue;
        if (_cursor.isNull(0)) {
          _tmpStopAreaIdValue = null;
        } else {
          _tmpStopAreaIdValue = _cursor.getString(0);
        }
        final String _tmpNameValue;
        if (_cursor.isNull(1)) {
          _tmpNameValue = null;
        } else {
          _tmpNameValue = _cursor.getString(1);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(2);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(3);
        final String _tmpCityName;
        if (_cursor.isNull(4)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(4);
        }
        final String _tmpCityPostcode;
        if (_cursor.isNull(5)) {
          _tmpCityPostcode = null;
        } else {
          _tmpCityPostcode = _cursor.getString(5);
        }
        // Here the city name and postcode travel inside the stop area entity, whereas the stop
        // point query carries them on the result itself.
        _tmpStopArea = new StopAreaEntity(_tmpStopAreaIdValue,_tmpNameValue,_tmpLatitude,_tmpLongitude,_tmpCityName,_tmpCityPostcode);
        final LineEntity _tmpLine;
        final String _tmpLineIdValue;
        if (_cursor.isNull(6)) {
          _tmpLineIdValue = null;
        } else {
          _tmpLineIdValue = _cursor.getString(6);
        }
        final String _tmpNameValue_1;
        if (_cursor.isNull(7)) {
          _tmpNameValue_1 = null;
        } else {
          _tmpNameValue_1 = _cursor.getString(7);
        }
        final String _tmpCodeValue;
        if (_cursor.isNull(8)) {
          _tmpCodeValue = null;
        } else {
          _tmpCodeValue = _cursor.getString(8);
        }
        final int _tmpR;
        // Line columns R, V and B and the group id are read as ints without a NULL test, unlike
        // the text columns.
        _tmpR = _cursor.getInt(9);
        final int _tmpV;
        _tmpV = _cursor.getInt(10);
        final int _tmpB;
        _tmpB = _cursor.getInt(11);
        final int _tmpGroupOfLinesId;
        _tmpGroupOfLinesId = _cursor.getInt(12);
        _tmpLine = new LineEntity(_tmpLineIdValue,_tmpNameValue_1,_tmpCodeValue,_tmpR,_tmpV,_tmpB,_tmpGroupOfLinesId);
        // The result pairs the stop area and line with the direction read from the joined
        // direction row, not with the stop point's own direction_id.
        _item = new StopAreaQueryResult(_tmpStopArea,_tmpLine,_tmpDirectionId,_tmpDirectionName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same shape as the stop area query, but with one row per distinct stop point, line and
  // direction, filtered by the stop point's coordinates instead of the stop area's.
  @Override
  public List<StopPointQueryResult> allStopPointsInArea(
      final Set<Integer> groupOfLinesIds, final double southWestLatitude,
      final double southWestLongitude, final double northEastLatitude,
      final double northEastLongitude) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT DISTINCT");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- `StopPointEntity` embedded entity");
    _stringBuilder.append("\n");
    _stringBuilder.append("          spid._id AS spid_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          spid.latitude AS spid_latitude,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          spid.longitude AS spid_longitude,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          spid.line_id AS spid_line_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          sa._id AS sa_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          sa.name AS sa_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- `City` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("          city._id AS city_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          city.town AS city_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          city.postcode AS city_postcode,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- `LineEntity` embedded entity");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line._id AS line_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.name AS line_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.code AS line_code,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.R AS line_R,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.V AS line_V,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.B AS line_B,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.group_of_lines_id AS line_group_of_lines_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- `Direction` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("          direction._id AS direction_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          direction.name AS direction_name");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("          stoppoint_in_direction spid");
    _stringBuilder.append("\n");
    _stringBuilder.append("          JOIN line line ON spid.line_id = line._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("          JOIN stoparea sa ON spid.stoparea_id = sa._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("          JOIN direction direction ON direction.line_id = line._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("          JOIN city ON city._id = sa.city_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("          spid.latitude >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND spid.latitude <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("          AND spid.longitude >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND spid.longitude <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    // Built the same way as in the stop area query, with one placeholder per group id, so the
    // argument count below is 4 plus the set size.
    _stringBuilder.append("          AND line.group_of_lines_id IN (");
    final int _inputSize = groupOfLinesIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("          AND (spid.direction_id = 0 OR spid.direction_id = direction._id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, southWestLatitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, northEastLatitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, southWestLongitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, northEastLongitude);
    _argIndex = 5;
    for (Integer _item : groupOfLinesIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<StopPointQueryResult> _result = new ArrayList<StopPointQueryResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StopPointQueryResult _item;
        final String _tmpCityName;
        if (_cursor.isNull(7)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(7);
        }
        final String _tmpCityPostcode;
        if (_cursor.isNull(8)) {
          _tmpCityPostcode = null;
        } else {
          _tmpCityPostcode = _cursor.getString(8);
        }
        final int _tmpDirectionId;
        _tmpDirectionId = _cursor.getInt(16);
        final String _tmpDirectionName;
        if (_cursor.isNull(17)) {
          _tmpDirectionName = null;
        } else {
          _tmpDirectionName = _cursor.getString(17);
        }
        final StopPointEntity _tmpStopPoint;
        final String _tmpStopPointIdValue;
        if (_cursor.isNull(0)) {
          _tmpStopPointIdValue = null;
        } else {
          _tmpStopPointIdValue = _cursor.getString(0);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(1);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(2);
        final String _tmpStopAreaId;
        if (_cursor.isNull(4)) {
          _tmpStopAreaId = null;
        } else {
          _tmpStopAreaId = _cursor.getString(4);
        }
        final String _tmpNameValue;
        if (_cursor.isNull(5)) {
          _tmpNameValue = null;
        } else {
          _tmpNameValue = _cursor.getString(5);
        }
        // The stop point entity takes the stop area's id and name from indexes 4 and 5 rather than
        // a name of its own.
        _tmpStopPoint = new StopPointEntity(_tmpStopPointIdValue,_tmpLatitude,_tmpLongitude,_tmpStopAreaId,_tmpNameValue);
        final LineEntity _tmpLine;
        final String _tmpLineIdValue;
        if (_cursor.isNull(9)) {
          _tmpLineIdValue = null;
        } else {
          _tmpLineIdValue = _cursor.getString(9);
        }
        final String _tmpNameValue_1;
        if (_cursor.isNull(10)) {
          _tmpNameValue_1 = null;
        } else {
          _tmpNameValue_1 = _cursor.getString(10);
        }
        final String _tmpCodeValue;
        if (_cursor.isNull(11)) {
          _tmpCodeValue = null;
        } else {
          _tmpCodeValue = _cursor.getString(11);
        }
        final int _tmpR;
        _tmpR = _cursor.getInt(12);
        final int _tmpV;
        _tmpV = _cursor.getInt(13);
        final int _tmpB;
        _tmpB = _cursor.getInt(14);
        final int _tmpGroupOfLinesId;
        _tmpGroupOfLinesId = _cursor.getInt(15);
        _tmpLine = new LineEntity(_tmpLineIdValue,_tmpNameValue_1,_tmpCodeValue,_tmpR,_tmpV,_tmpB,_tmpGroupOfLinesId);
        // City name and postcode are set on the result here rather than on an entity.
        _item = new StopPointQueryResult(_tmpStopPoint,_tmpLine,_tmpDirectionId,_tmpDirectionName,_tmpCityName,_tmpCityPostcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the exits of one stop area, read from the exit table under the alias access; an id with
  // no exits gives an empty list.
  @Override
  public List<AccessQueryResult> findAccessByStopArea(final int stopAreaId) {
    final String _sql = "\n"
            + "        SELECT \n"
            + "          access._id AS access_id,\n"
            + "          access.latitude AS access_latitude,\n"
            + "          access.longitude AS access_longitude,\n"
            + "          access.name AS access_name,\n"
            + "          access.exit_number AS access_number\n"
            + "        FROM \n"
            + "          exit AS access\n"
            + "        WHERE\n"
            + "          access.stoparea_id = ?\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stopAreaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AccessQueryResult> _result = new ArrayList<AccessQueryResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccessQueryResult _item;
        final String _item_IdValue;
        if (_cursor.isNull(0)) {
          _item_IdValue = null;
        } else {
          _item_IdValue = _cursor.getString(0);
        }
        final double _item_Latitude;
        _item_Latitude = _cursor.getDouble(1);
        final double _item_Longitude;
        _item_Longitude = _cursor.getDouble(2);
        // The exit's name from index 3 becomes the title field of the result.
        final String _item_TitleValue;
        if (_cursor.isNull(3)) {
          _item_TitleValue = null;
        } else {
          _item_TitleValue = _cursor.getString(3);
        }
        final int _item_AccessNumber;
        // exit_number is read as an int into the access number, without a NULL test.
        _item_AccessNumber = _cursor.getInt(4);
        _item = new AccessQueryResult(_item_IdValue,_item_Latitude,_item_Longitude,_item_TitleValue,_item_AccessNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the SVG text linked to a group of lines through its group_svg_id.
  @Override
  public String findSvgForGroupOfLinesId(final int groupOfLinesId) {
    final String _sql = "\n"
            + "        SELECT \n"
            + "          svg.svg_content \n"
            + "        FROM \n"
            + "          svg\n"
            + "          JOIN group_of_lines ON svg._id = group_of_lines.group_svg_id\n"
            + "        WHERE\n"
            + "          group_of_lines._id = ?\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupOfLinesId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. With no row the method returns null, the same as when
      // svg_content is NULL, so a caller cannot tell a missing group from a NULL drawing. Without
      // an ORDER BY, if several rows matched, which one comes first is not specified.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup keyed on a line through its line_svg_id, with the same null result for a missing
  // row or a NULL column.
  @Override
  public String findSvgForLineId(final int lineId) {
    final String _sql = "\n"
            + "        SELECT \n"
            + "          svg.svg_content \n"
            + "        FROM \n"
            + "          svg\n"
            + "          JOIN line ON svg._id = line.line_svg_id\n"
            + "        WHERE\n"
            + "          line._id = ?\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lineId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
