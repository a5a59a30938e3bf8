/*
 * Room DAO that runs three raw SQLite queries against the referential tables and maps cursor rows
 * by hand. autocompleteStopAreas matches stop areas by normalized name, ranks them by the groups
 * of lines serving them and returns at most 25 stop areas with their city. countStopAreaByName
 * counts distinct matching stop areas, and findStopAreaLines lists each line at one stop area with
 * its group of lines and optional SVGs. Each method follows the same order: acquire a pooled
 * statement, bind, assert no suspending transaction, query, read columns by position, then close
 * the cursor and release the statement in finally.
 */
package fr.galrotec.library.autocomplete.data.persistence;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import fr.galrotec.library.database.referential.entity.City;
import fr.galrotec.library.database.referential.entity.GroupOfLines;
import fr.galrotec.library.database.referential.entity.Line;
import fr.galrotec.library.database.referential.entity.LineWithGroupOfLines;
import fr.galrotec.library.database.referential.entity.StopArea;
import fr.galrotec.library.database.referential.entity.StopAreaWithCity;
import fr.galrotec.library.database.referential.entity.Svg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AutocompletionDao_Impl implements AutocompletionDao {
  /**
   * This database is shared by all three queries; the DAO holds no other state.
   */
  private final RoomDatabase __db;

  public AutocompletionDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The query is used as-is as a LIKE pattern on name_normalized, so the caller must supply any %
   * or _ wildcards and the normalization; for example 'gare%' matches normalized names starting
   * with gare. Only stop areas with at least one stoppoint_in_direction row on a line and a
   * matching city are returned, since all three joins are inner.
   */
  @Override
  public List<StopAreaWithCity> autocompleteStopAreas(final String query) {
    // Group of lines ids 6 and 7 are folded into 5, and GROUP_CONCAT(DISTINCT ...) turns a stop
    // area's groups into a comma-joined text such as '2' or '1,2'. ORDER BY compares that text as
    // a whole: a stop served only by group 2 ranks 1, one served by groups 6 and 7 becomes '5' and
    // ranks 4, and any list with more than one group matches no WHEN, ranks 0 and comes ahead of
    // all others. Ties sort by name, and LIMIT keeps 25 rows.
    final String _sql = "\n"
            + "        SELECT DISTINCT\n"
            + "          stoparea._id sa__id,\n"
            + "          stoparea.city_id sa_city_id,\n"
            + "          stoparea.name sa_name,\n"
            + "          stoparea.name_normalized sa_name_normalized,\n"
            + "          stoparea.latitude sa_latitude,\n"
            + "          stoparea.longitude sa_longitude,\n"
            + "          stoparea.x sa_x,\n"
            + "          stoparea.y sa_y,\n"
            + "          city._id city__id,\n"
            + "          city.town city_town,\n"
            + "          city.postcode city_postcode,\n"
            + "          GROUP_CONCAT(\n"
            + "            DISTINCT CASE line.group_of_lines_id\n"
            + "              WHEN 6 THEN 5\n"
            + "              WHEN 7 THEN 5\n"
            + "              ELSE line.group_of_lines_id\n"
            + "            END\n"
            + "          ) groupOfLinesIds -- `groupOfLinesIds` est uniquement utilisé pour le tri\n"
            + "       FROM\n"
            + "          stoparea\n"
            + "          INNER JOIN stoppoint_in_direction ON stoppoint_in_direction.stoparea_id = stoparea._id\n"
            + "          INNER JOIN line ON line._id = stoppoint_in_direction.line_id\n"
            + "          INNER JOIN city ON city._id = stoparea.city_id\n"
            + "        WHERE\n"
            + "          stoparea.name_normalized LIKE ?\n"
            + "        GROUP BY\n"
            + "          stoparea._id,\n"
            + "          stoparea.name,\n"
            + "          stoparea.name_normalized,\n"
            + "          stoparea.latitude,\n"
            + "          stoparea.longitude\n"
            + "        ORDER BY\n"
            + "          CASE groupOfLinesIds\n"
            + "            WHEN '2' THEN 1\n"
            + "            WHEN '1' THEN 2\n"
            + "            WHEN '4' THEN 3\n"
            + "            WHEN '5' THEN 4\n"
            + "            WHEN '3' THEN 5\n"
            + "            ELSE 0\n"
            + "          END,\n"
            + "          sa_name ASC\n"
            + "        LIMIT\n"
            + "          25\n"
            + "    ";
    // acquire takes a statement from Room's shared pool sized for one argument; it must be
    // released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds SQL NULL, and LIKE NULL is never true in SQLite, so the result is then an
    // empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Room asserts that this blocking query is not run from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount() only sizes the list; the LIMIT keeps it to at most 25 rows.
      final List<StopAreaWithCity> _result = new ArrayList<StopAreaWithCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StopAreaWithCity _item;
        final StopArea _tmpStopArea;
        final Integer _tmpCityId;
        // Columns are read by position, 0 to 10 in SELECT order from sa__id through city_postcode,
        // so reordering or inserting a selected column shifts every index below. Nullable columns
        // are checked with isNull so that SQL NULL becomes a Java null rather than 0.
        if (_cursor.isNull(1)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getInt(1);
        }
        final String _tmpName;
        if (_cursor.isNull(2)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(2);
        }
        final String _tmpNameNormalized;
        if (_cursor.isNull(3)) {
          _tmpNameNormalized = null;
        } else {
          _tmpNameNormalized = _cursor.getString(3);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(4)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(4);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(5)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(5);
        }
        final Double _tmpX;
        if (_cursor.isNull(6)) {
          _tmpX = null;
        } else {
          _tmpX = _cursor.getDouble(6);
        }
        final Double _tmpY;
        if (_cursor.isNull(7)) {
          _tmpY = null;
        } else {
          _tmpY = _cursor.getDouble(7);
        }
        _tmpStopArea = new StopArea(_tmpName,_tmpNameNormalized,_tmpLatitude,_tmpLongitude,_tmpX,_tmpY,_tmpCityId);
        // The id is not a constructor argument, so it is set afterwards from column 0, which is
        // read without a null check.
        _tmpStopArea.setId(_cursor.getInt(0));
        final City _tmpCity;
        final String _tmpTown;
        if (_cursor.isNull(9)) {
          _tmpTown = null;
        } else {
          _tmpTown = _cursor.getString(9);
        }
        final String _tmpPostcode;
        if (_cursor.isNull(10)) {
          _tmpPostcode = null;
        } else {
          _tmpPostcode = _cursor.getString(10);
        }
        // The City is built from columns 9 and 10 and gets its id from column 8, city._id, which
        // the inner join on city guarantees is present.
        _tmpCity = new City(_tmpTown,_tmpPostcode);
        _tmpCity.setId(_cursor.getInt(8));
        _item = new StopAreaWithCity(_tmpStopArea,_tmpCity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts distinct stop areas whose normalized name matches the LIKE pattern rawStopAreaName,
   * joined to stoppoint_in_direction and line. The value is used raw, so wildcards come from the
   * caller, and a null binds NULL and gives 0.
   */
  @Override
  public int countStopAreaByName(final String rawStopAreaName) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "          COUNT(DISTINCT stoparea._id)\n"
            + "        FROM\n"
            + "          stoparea\n"
            + "          INNER JOIN line ON line._id = stoppoint_in_direction.line_id\n"
            + "          INNER JOIN stoppoint_in_direction ON stoppoint_in_direction.stoparea_id = stoparea._id\n"
            + "        WHERE\n"
            + "          stoparea.name_normalized LIKE ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rawStopAreaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rawStopAreaName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row per distinct line serving the stop area with id stopAreaId, with its group of
   * lines and the SVGs of both. DISTINCT collapses rows that repeat when a line has several
   * stoppoint_in_direction entries at that stop area. The inner join drops lines without a
   * group_of_lines row, while missing SVGs only yield nulls through the LEFT JOINs. An unknown id
   * gives an empty list.
   */
  @Override
  public List<LineWithGroupOfLines> findStopAreaLines(final int stopAreaId) {
    final String _sql = "\n"
            + "        SELECT DISTINCT\n"
            + "          -- `GroupOfLines` embedded entity.\n"
            + "          gol._id AS group_of_lines__id,\n"
            + "          gol.name AS group_of_lines_name,\n"
            + "          gol.name_normalized AS group_of_lines_name_normalized,\n"
            + "          gol.group_svg_id AS group_of_lines_group_svg_id,\n"
            + "          -- `Line` embedded entity.\n"
            + "          line._id AS line__id,\n"
            + "          line.name AS line_name,\n"
            + "          line.name_normalized AS line_name_normalized,\n"
            + "          line.code AS line_code,\n"
            + "          line.R AS line_R,\n"
            + "          line.V AS line_V,\n"
            + "          line.B AS line_B,\n"
            + "          line.group_of_lines_id AS line_group_of_lines_id,\n"
            + "          line.line_svg_id AS line_line_svg_id,\n"
            + "          -- `Svg` embedded entity (for group_of_lines).\n"
            + "          gol_svg._id AS group_of_lines_svg__id,\n"
            + "          gol_svg.type AS group_of_lines_svg_type,\n"
            + "          gol_svg.svg_code AS group_of_lines_svg_svg_code,\n"
            + "          gol_svg.svg_content AS group_of_lines_svg_svg_content,\n"
            + "          -- `Svg` embedded entity (for line).\n"
            + "          line_svg._id AS line_svg__id,\n"
            + "          line_svg.type AS line_svg_type,\n"
            + "          line_svg.svg_code AS line_svg_svg_code,\n"
            + "          line_svg.svg_content AS line_svg_svg_content\n"
            + "        FROM\n"
            + "          stoppoint_in_direction sid\n"
            + "          JOIN stoparea AS stoparea ON sid.stoparea_id = stoparea._id\n"
            + "          JOIN line AS line ON sid.line_id = line._id\n"
            + "          JOIN group_of_lines AS gol ON gol._id = line.group_of_lines_id\n"
            + "          LEFT JOIN svg AS gol_svg ON gol_svg._id = gol.group_svg_id\n"
            + "          LEFT JOIN svg AS line_svg ON line_svg._id = line.line_svg_id\n"
            + "        WHERE\n"
            + "          stoparea._id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long, since SQLite integers are 64-bit.
    _statement.bindLong(_argIndex, stopAreaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LineWithGroupOfLines> _result = new ArrayList<LineWithGroupOfLines>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LineWithGroupOfLines _item;
        // Columns 0 to 3 are the group of lines, 4 to 12 the line, 13 to 16 the group's SVG and 17
        // to 20 the line's SVG, matching the aliases in the SELECT.
        final GroupOfLines _tmpGroupOfLine;
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final String _tmpNameNormalized;
        if (_cursor.isNull(2)) {
          _tmpNameNormalized = null;
        } else {
          _tmpNameNormalized = _cursor.getString(2);
        }
        final Integer _tmpGroupSvgId;
        if (_cursor.isNull(3)) {
          _tmpGroupSvgId = null;
        } else {
          _tmpGroupSvgId = _cursor.getInt(3);
        }
        _tmpGroupOfLine = new GroupOfLines(_tmpName,_tmpNameNormalized,_tmpGroupSvgId);
        _tmpGroupOfLine.setId(_cursor.getInt(0));
        final Line _tmpLine;
        final String _tmpName_1;
        if (_cursor.isNull(5)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _cursor.getString(5);
        }
        final String _tmpNameNormalized_1;
        if (_cursor.isNull(6)) {
          _tmpNameNormalized_1 = null;
        } else {
          _tmpNameNormalized_1 = _cursor.getString(6);
        }
        final String _tmpCode;
        if (_cursor.isNull(7)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(7);
        }
        // R, V, B and group_of_lines_id are primitive ints and are read without an isNull check.
        final int _tmpR;
        _tmpR = _cursor.getInt(8);
        final int _tmpV;
        _tmpV = _cursor.getInt(9);
        final int _tmpB;
        _tmpB = _cursor.getInt(10);
        final int _tmpGroupOfLinesId;
        _tmpGroupOfLinesId = _cursor.getInt(11);
        final Integer _tmpLineSvgId;
        if (_cursor.isNull(12)) {
          _tmpLineSvgId = null;
        } else {
          _tmpLineSvgId = _cursor.getInt(12);
        }
        _tmpLine = new Line(_tmpName_1,_tmpNameNormalized_1,_tmpCode,_tmpR,_tmpV,_tmpB,_tmpGroupOfLinesId,_tmpLineSvgId);
        _tmpLine.setId(_cursor.getInt(4));
        // An embedded Svg is null when all of its columns are null (LEFT JOIN without match).
        final Svg _tmpGolSvg;
        // For example, a line whose group has no group_svg_id leaves columns 13 to 16 all null, so
        // _tmpGolSvg is null; a single non-null column is enough to build the Svg.
        if ( ! (_cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16))) {
          final String _tmpType;
          if (_cursor.isNull(14)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(14);
          }
          final String _tmpSvgCode;
          if (_cursor.isNull(15)) {
            _tmpSvgCode = null;
          } else {
            _tmpSvgCode = _cursor.getString(15);
          }
          final String _tmpSvgContent;
          if (_cursor.isNull(16)) {
            _tmpSvgContent = null;
          } else {
            _tmpSvgContent = _cursor.getString(16);
          }
          _tmpGolSvg = new Svg(_tmpType,_tmpSvgCode,_tmpSvgContent);
          _tmpGolSvg.setId(_cursor.getInt(13));
        } else {
          _tmpGolSvg = null;
        }
        final Svg _tmpLineSvg;
        // The same rule applies to the line's own SVG over columns 17 to 20, with the id taken
        // from column 17.
        if ( ! (_cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20))) {
          final String _tmpType_1;
          if (_cursor.isNull(18)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(18);
          }
          final String _tmpSvgCode_1;
          if (_cursor.isNull(19)) {
            _tmpSvgCode_1 = null;
          } else {
            _tmpSvgCode_1 = _cursor.getString(19);
          }
          final String _tmpSvgContent_1;
          if (_cursor.isNull(20)) {
            _tmpSvgContent_1 = null;
          } else {
            _tmpSvgContent_1 = _cursor.getString(20);
          }
          _tmpLineSvg = new Svg(_tmpType_1,_tmpSvgCode_1,_tmpSvgContent_1);
          _tmpLineSvg.setId(_cursor.getInt(17));
        } else {
          _tmpLineSvg = null;
        }
        // Either SVG may be null, while the group of lines and the line are always built.
        _item = new LineWithGroupOfLines(_tmpGroupOfLine,_tmpGolSvg,_tmpLine,_tmpLineSvg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
