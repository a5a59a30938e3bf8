/*
 * Reads the transit referential tables (group_of_lines, line, direction, svg, stoparea,
 * stoppoint_in_direction) through the Room database given to the constructor and turns each result
 * row into entity objects. Every query method follows the same path: build or take a SQL string,
 * acquire a pooled RoomSQLiteQuery, bind arguments by 1-based index, check that no suspending
 * transaction is active, run the query through DBUtil.query, then read cursor columns by fixed
 * position into constructors followed by setId. The positions read must match the order of the
 * SELECT list exactly, so editing a query's columns means renumbering every read below it. The
 * only shared state is the database reference; each call acquires its own statement and cursor and
 * frees both in a finally block.
 */
package fr.galrotec.library.database.referential.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import fr.galrotec.library.database.referential.entity.Direction;
import fr.galrotec.library.database.referential.entity.GroupOfLines;
import fr.galrotec.library.database.referential.entity.Line;
import fr.galrotec.library.database.referential.entity.LineWithDirection;
import fr.galrotec.library.database.referential.entity.LineWithGroupOfLines;
import fr.galrotec.library.database.referential.entity.StopArea;
import fr.galrotec.library.database.referential.entity.StopPoint;
import fr.galrotec.library.database.referential.entity.Svg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ReferentialDao by running raw SQL on one RoomDatabase and mapping cursor rows by
 * column position rather than by column name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReferentialDao_Impl implements ReferentialDao {
  // Database that every query runs on; it is set once in the constructor and never replaced, so
  // all methods read the same database.
  private final RoomDatabase db;

  // Only stores the database. No query runs here, so the database can be used lazily by the first
  // method call.
  public ReferentialDao_Impl(@NonNull final RoomDatabase _db) {
    this.db = _db;
  }

  // No TypeConverter is involved: every value is read directly with getString, getInt or
  // getDouble, so the list of required converters is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads each (group, line, direction) combination for the given group ids, with the line's own
  // SVG when one exists. Because direction is an inner join, a line with two directions appears
  // twice and a line with no direction does not appear at all. A line whose group row is missing
  // is also dropped.
  @Override
  public List<LineWithDirection> allLinesWithDirection(final int[] groupOfLinesIds) {
    // The SQL is assembled piece by piece because the IN list needs one ? per id, and that count
    // is only known at call time.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT DISTINCT");
    _stringBuilder.append("\n");
    // Each SQL line comment must be followed by the \n append, because a -- comment runs to the
    // end of its line and would otherwise swallow the select columns that follow.
    _stringBuilder.append("      -- `GroupOfLines` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("      gol._id AS group_of_lines__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      gol.name AS group_of_lines_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      gol.name_normalized AS group_of_lines_name_normalized,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      gol.group_svg_id AS group_of_lines_group_svg_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      -- `Line` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line._id AS line__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.name AS line_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.name_normalized AS line_name_normalized,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.code AS line_code,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.R AS line_R,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.V AS line_V,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.B AS line_B,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.group_of_lines_id AS line_group_of_lines_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.line_svg_id AS line_line_svg_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      -- `Direction` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("      direction._id AS direction__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      direction.name AS direction_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      direction.name_normalized AS direction_name_normalized,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      direction.line_id AS direction_line_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      -- `Svg` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("      svg._id AS svg__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      svg.type AS svg_type,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      svg.svg_code AS svg_svg_code,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      svg.svg_content AS svg_svg_content");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line line");
    _stringBuilder.append("\n");
    _stringBuilder.append("      JOIN group_of_lines gol ON gol._id = line.group_of_lines_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("      JOIN direction direction ON direction.line_id = line._id");
    _stringBuilder.append("\n");
    // This is a LEFT JOIN, so a line without an SVG still yields a row; the four svg columns are
    // then null, and the mapping below turns them into a null Svg.
    _stringBuilder.append("      LEFT JOIN svg ON svg._id = line.line_svg_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("          group_of_lines_id IN (");
    // The placeholder count equals the array length: for ids {3, 7}, appendPlaceholders writes
    // "?,?", giving IN (?,?). An empty array produces IN () with no bind arguments, which SQLite
    // accepts and which matches no row, so the method returns an empty list. A null array throws
    // NullPointerException here, before a statement is acquired.
    final int _inputSize = groupOfLinesIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY");
    _stringBuilder.append("\n");
    // Sorts numerically first and textually second. Codes "10", "2", "12B" and "12A" come out as
    // 2, 10, 12A, 12B: CAST keeps the leading digits (12 for both 12A and 12B), and the text
    // comparison breaks the tie. A code with no leading digits casts to 0, so it sorts before the
    // numeric codes.
    _stringBuilder.append("          CAST (line.code AS INTEGER), line.code");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // No parameter comes before the IN list, so the argument count is just the list size.
    final int _argCount = 0 + _inputSize;
    // acquire takes a statement sized for _argCount bindings from Room's shared pool. It must be
    // handed back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indices start at 1, so groupOfLinesIds[0] fills the first ?, [1] the second, and
    // so on, in placeholder order.
    int _argIndex = 1;
    for (int _item : groupOfLinesIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Room throws IllegalStateException if this blocking call is made from inside a suspending
    // transaction.
    this.db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
    // signal, so the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // getCount presizes the list to the row count, which DISTINCT has already reduced to unique
      // rows.
      final List<LineWithDirection> _result = new ArrayList<LineWithDirection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column layout follows the SELECT list: 0-3 group of lines, 4-12 line, 13-16 direction,
        // 17-20 SVG. Within each block the id comes first.
        final GroupOfLines _tmpGroupOfLines;
        final String _tmpName;
        // Text columns are checked with isNull so that SQL NULL becomes a Java null rather than
        // relying on getString's handling of NULL.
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
        // Boxed Integer so that a group without an SVG keeps null instead of an int value.
        final Integer _tmpGroupSvgId;
        if (_cursor.isNull(3)) {
          _tmpGroupSvgId = null;
        } else {
          _tmpGroupSvgId = _cursor.getInt(3);
        }
        _tmpGroupOfLines = new GroupOfLines(_tmpName,_tmpNameNormalized,_tmpGroupSvgId);
        // The id is not a constructor argument, so it is set afterwards from column 0, the first
        // column of the group block.
        _tmpGroupOfLines.setId(_cursor.getInt(0));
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
        // Unlike the text columns, R, V, B and the group id are read straight as int with no
        // isNull test, because Line takes them as primitives. Only the svg id at column 12 is
        // boxed, so that an absent SVG stays null.
        final int _tmpR;
        _tmpR = _cursor.getInt(8);
        final int _tmpV;
        _tmpV = _cursor.getInt(9);
        final int _tmpB;
        _tmpB = _cursor.getInt(10);
        final int _tmpGroup_of_lines_id;
        _tmpGroup_of_lines_id = _cursor.getInt(11);
        final Integer _tmpLine_svg_id;
        if (_cursor.isNull(12)) {
          _tmpLine_svg_id = null;
        } else {
          _tmpLine_svg_id = _cursor.getInt(12);
        }
        _tmpLine = new Line(_tmpName_1,_tmpNameNormalized_1,_tmpCode,_tmpR,_tmpV,_tmpB,_tmpGroup_of_lines_id,_tmpLine_svg_id);
        // The line id comes from column 4, which sits ahead of the line's other fields at 5-12.
        _tmpLine.setId(_cursor.getInt(4));
        final Direction _tmpDirection;
        final String _tmpName_2;
        if (_cursor.isNull(14)) {
          _tmpName_2 = null;
        } else {
          _tmpName_2 = _cursor.getString(14);
        }
        final String _tmpNameNormalized_2;
        if (_cursor.isNull(15)) {
          _tmpNameNormalized_2 = null;
        } else {
          _tmpNameNormalized_2 = _cursor.getString(15);
        }
        final int _tmpLine_id;
        // The direction's line id is a primitive int; because of the join condition it always
        // equals the line id read from column 4.
        _tmpLine_id = _cursor.getInt(16);
        _tmpDirection = new Direction(_tmpName_2,_tmpNameNormalized_2,_tmpLine_id);
        _tmpDirection.setId(_cursor.getInt(13));
        final Svg _tmpSvg;
        // The LEFT JOIN leaves all four SVG columns null when the line has no SVG or its
        // line_svg_id matches no svg row; only then is the Svg null. If any one of the four has a
        // value, an Svg is built, with its missing text fields set to null.
        if (_cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20)) {
          _tmpSvg = null;
        } else {
          final String _tmpType;
          if (_cursor.isNull(18)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(18);
          }
          final String _tmpSvgCode;
          if (_cursor.isNull(19)) {
            _tmpSvgCode = null;
          } else {
            _tmpSvgCode = _cursor.getString(19);
          }
          final String _tmpSvgContent;
          if (_cursor.isNull(20)) {
            _tmpSvgContent = null;
          } else {
            _tmpSvgContent = _cursor.getString(20);
          }
          _tmpSvg = new Svg(_tmpType,_tmpSvgCode,_tmpSvgContent);
          // The id is set last, as for the other entities, because the Svg constructor does not
          // take it.
          _tmpSvg.setId(_cursor.getInt(17));
        }
        final LineWithDirection _item_1;
        // Each row becomes one LineWithDirection holding the group, the line, the direction and
        // the possibly null SVG.
        _item_1 = new LineWithDirection(_tmpGroupOfLines,_tmpLine,_tmpDirection,_tmpSvg);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when reading a column
      // throws; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the line with the given id together with its group and both SVGs, or null when no row
  // matches. That happens for an unknown id, or for a line whose group row is missing, since
  // group_of_lines is an inner join. The SVG joins are LEFT joins, so a missing SVG only nulls
  // that SVG.
  @Override
  public LineWithGroupOfLines findLineWithGroupOfLinesById(final int lineId) {
    // The svg table is joined twice, under the aliases gol_svg and line_svg, so the group's SVG
    // and the line's SVG come back as separate column blocks: 13-16 for the group and 17-20 for
    // the line.
    final String _sql = "\n        SELECT\n          -- `GroupOfLines` embedded entity.\n          gol._id AS group_of_lines__id,\n          gol.name AS group_of_lines_name,\n          gol.name_normalized AS group_of_lines_name_normalized,\n          gol.group_svg_id AS group_of_lines_group_svg_id,\n          -- `Line` embedded entity.\n          line._id AS line__id,\n          line.name AS line_name,\n          line.name_normalized AS line_name_normalized,\n          line.code AS line_code,\n          line.R AS line_R,\n          line.V AS line_V,\n          line.B AS line_B,\n          line.group_of_lines_id AS line_group_of_lines_id,\n          line.line_svg_id AS line_line_svg_id,\n          -- `Svg` embedded entity (for group_of_lines).\n          gol_svg._id AS group_of_lines_svg__id,\n          gol_svg.type AS group_of_lines_svg_type,\n          gol_svg.svg_code AS group_of_lines_svg_svg_code,\n          gol_svg.svg_content AS group_of_lines_svg_svg_content,\n          -- `Svg` embedded entity (for line).\n          line_svg._id AS line_svg__id,\n          line_svg.type AS line_svg_type,\n          line_svg.svg_code AS line_svg_svg_code,\n          line_svg.svg_content AS line_svg_svg_content\n        FROM\n          line line\n          JOIN group_of_lines gol ON gol._id = line.group_of_lines_id\n          LEFT JOIN svg AS gol_svg ON gol_svg._id = gol.group_svg_id\n          LEFT JOIN svg AS line_svg ON line_svg._id = line.line_svg_id\n        WHERE\n          line._id = ?\n    ";
    // There is one fixed parameter, the line id, bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lineId);
    this.db.assertNotSuspendingTransaction();
    // The query runs on the calling thread without copying the cursor or using a cancellation
    // signal, the same as in the other methods.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final LineWithGroupOfLines _result;
      // Only the first row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final GroupOfLines _tmpGroupOfLines;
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
        _tmpGroupOfLines = new GroupOfLines(_tmpName,_tmpNameNormalized,_tmpGroupSvgId);
        // Columns 0-3 hold the group and 4-12 the line, the same as in allLinesWithDirection, so
        // the same readers apply.
        _tmpGroupOfLines.setId(_cursor.getInt(0));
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
        final int _tmpR;
        _tmpR = _cursor.getInt(8);
        final int _tmpV;
        _tmpV = _cursor.getInt(9);
        final int _tmpB;
        _tmpB = _cursor.getInt(10);
        final int _tmpGroup_of_lines_id;
        _tmpGroup_of_lines_id = _cursor.getInt(11);
        final Integer _tmpLine_svg_id;
        if (_cursor.isNull(12)) {
          _tmpLine_svg_id = null;
        } else {
          _tmpLine_svg_id = _cursor.getInt(12);
        }
        _tmpLine = new Line(_tmpName_1,_tmpNameNormalized_1,_tmpCode,_tmpR,_tmpV,_tmpB,_tmpGroup_of_lines_id,_tmpLine_svg_id);
        _tmpLine.setId(_cursor.getInt(4));
        final Svg _tmpGroupSvg;
        // The group SVG is null only when all four gol_svg columns are null, for example when
        // gol.group_svg_id is null or refers to no svg row.
        if (_cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16)) {
          _tmpGroupSvg = null;
        } else {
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
          _tmpGroupSvg = new Svg(_tmpType,_tmpSvgCode,_tmpSvgContent);
          _tmpGroupSvg.setId(_cursor.getInt(13));
        }
        final Svg _tmpLineSvg;
        // The same all-null test is applied to the line's SVG block, four columns further on.
        if (_cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20)) {
          _tmpLineSvg = null;
        } else {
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
        }
        // The constructor takes group, group SVG, line, line SVG, which is not the column order
        // (group, line, group SVG, line SVG); both SVG arguments share the type Svg, so the
        // compiler would not catch a swap.
        _result = new LineWithGroupOfLines(_tmpGroupOfLines,_tmpGroupSvg,_tmpLine,_tmpLineSvg);
      } else {
        // Null, rather than an exception, signals that no line matched.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // For each requested stop area, lists every stop point on each line that serves it, one entry
  // per applicable direction, together with the stop area, group, line, both SVGs and the
  // direction. Rows start from stoppoint_in_direction; inner joins drop points whose stop area,
  // line or group row is missing, or whose line has no direction.
  @Override
  public List<StopPoint> findStopAreaCompleteData(final int[] stopAreaIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT DISTINCT");
    _stringBuilder.append("\n");
    _stringBuilder.append("      sid.latitude,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      sid.longitude,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      -- `StopArea` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("      stoparea._id AS stoparea__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      stoparea.name AS stoparea_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      stoparea.name_normalized AS stoparea_name_normalized,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      stoparea.latitude AS stoparea_latitude,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      stoparea.longitude AS stoparea_longitude,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      stoparea.x AS stoparea_x,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      stoparea.y AS stoparea_y,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      stoparea.city_id AS stoparea_city_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      -- `GroupOfLines` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("      gol._id AS group_of_lines__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      gol.name AS group_of_lines_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      gol.name_normalized AS group_of_lines_name_normalized,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      gol.group_svg_id AS group_of_lines_group_svg_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      -- `Line` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line._id AS line__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.name AS line_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.name_normalized AS line_name_normalized,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.code AS line_code,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.R AS line_R,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.V AS line_V,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.B AS line_B,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.group_of_lines_id AS line_group_of_lines_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      line.line_svg_id AS line_line_svg_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- `Svg` embedded entity (for group_of_lines).");
    _stringBuilder.append("\n");
    _stringBuilder.append("          gol_svg._id AS group_of_lines_svg__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          gol_svg.type AS group_of_lines_svg_type,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          gol_svg.svg_code AS group_of_lines_svg_svg_code,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          gol_svg.svg_content AS group_of_lines_svg_svg_content,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- `Svg` embedded entity (for line).");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line_svg._id AS line_svg__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line_svg.type AS line_svg_type,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line_svg.svg_code AS line_svg_svg_code,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line_svg.svg_content AS line_svg_svg_content,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      -- `Direction` embedded entity.");
    _stringBuilder.append("\n");
    _stringBuilder.append("      direction._id AS direction__id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      direction.name AS direction_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      direction.name_normalized AS direction_name_normalized,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      direction.line_id AS direction_line_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM");
    _stringBuilder.append("\n");
    // Rows of stoppoint_in_direction drive the result, and each carries its own latitude and
    // longitude separate from the stop area's coordinates.
    _stringBuilder.append("      stoppoint_in_direction sid");
    _stringBuilder.append("\n");
    _stringBuilder.append("      JOIN stoparea stoparea ON sid.stoparea_id = stoparea._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("      JOIN line line ON sid.line_id = line._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("      JOIN group_of_lines gol ON gol._id = line.group_of_lines_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("      JOIN direction direction ON direction.line_id = line._id");
    _stringBuilder.append("\n");
    _stringBuilder.append("      LEFT JOIN svg AS line_svg ON line_svg._id = line.line_svg_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("      LEFT JOIN svg AS gol_svg ON gol_svg._id = gol.group_svg_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("          stoparea._id IN (");
    // As in allLinesWithDirection, there is one placeholder per id. An empty array gives IN () and
    // an empty list, and a null array throws before a statement is acquired.
    final int _inputSize = stopAreaIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("          -- Filtre dynamique selon la valeur de `direction_id` dans `stoppoint_in_direction` :");
    _stringBuilder.append("\n");
    _stringBuilder.append("          AND (sid.direction_id = 0 OR sid.direction_id = direction._id)");
    _stringBuilder.append("\n");
    // Rows are ordered by group id, then by line code numerically and then textually, then by
    // direction name, so all entries for one line arrive together.
    _stringBuilder.append("        ORDER BY");
    _stringBuilder.append("\n");
    _stringBuilder.append("          gol._id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          CAST (line.code AS INTEGER),");
    _stringBuilder.append("\n");
    _stringBuilder.append("          line.code,");
    _stringBuilder.append("\n");
    _stringBuilder.append("          direction.name");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes parameters, so the argument count equals the number of stop area ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound from index 1 in array order, one per placeholder.
    for (int _item : stopAreaIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    this.db.assertNotSuspendingTransaction();
    // The query runs on the calling thread without copying the cursor or using a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column layout: 0-1 point coordinates, 2-9 stop area, 10-13 group, 14-22 line, 23-26 group
      // SVG, 27-30 line SVG, 31-34 direction.
      final List<StopPoint> _result = new ArrayList<StopPoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The point's own latitude and longitude are read as primitive doubles with no null check,
        // unlike the stop area's coordinates.
        final double _tmpSidLatitude;
        _tmpSidLatitude = _cursor.getDouble(0);
        final double _tmpSidLongitude;
        _tmpSidLongitude = _cursor.getDouble(1);
        final StopArea _tmpStopArea;
        final String _tmpName;
        if (_cursor.isNull(3)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(3);
        }
        final String _tmpNameNormalized;
        if (_cursor.isNull(4)) {
          _tmpNameNormalized = null;
        } else {
          _tmpNameNormalized = _cursor.getString(4);
        }
        // Stop area latitude, longitude, x and y are boxed Doubles, so an unset value stays null.
        final Double _tmpLatitude;
        if (_cursor.isNull(5)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(5);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(6)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(6);
        }
        final Double _tmpX;
        if (_cursor.isNull(7)) {
          _tmpX = null;
        } else {
          _tmpX = _cursor.getDouble(7);
        }
        final Double _tmpY;
        if (_cursor.isNull(8)) {
          _tmpY = null;
        } else {
          _tmpY = _cursor.getDouble(8);
        }
        // The city id is boxed so that a stop area without a city keeps null.
        final Integer _tmpCity_id;
        if (_cursor.isNull(9)) {
          _tmpCity_id = null;
        } else {
          _tmpCity_id = _cursor.getInt(9);
        }
        _tmpStopArea = new StopArea(_tmpName,_tmpNameNormalized,_tmpLatitude,_tmpLongitude,_tmpX,_tmpY,_tmpCity_id);
        // The stop area id comes from column 2, the first column of its block.
        _tmpStopArea.setId(_cursor.getInt(2));
        final GroupOfLines _tmpGroupOfLines;
        final String _tmpName_1;
        if (_cursor.isNull(11)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _cursor.getString(11);
        }
        final String _tmpNameNormalized_1;
        if (_cursor.isNull(12)) {
          _tmpNameNormalized_1 = null;
        } else {
          _tmpNameNormalized_1 = _cursor.getString(12);
        }
        final Integer _tmpGroupSvgId;
        if (_cursor.isNull(13)) {
          _tmpGroupSvgId = null;
        } else {
          _tmpGroupSvgId = _cursor.getInt(13);
        }
        _tmpGroupOfLines = new GroupOfLines(_tmpName_1,_tmpNameNormalized_1,_tmpGroupSvgId);
        // The group id is in column 10, ahead of the group's fields at 11-13.
        _tmpGroupOfLines.setId(_cursor.getInt(10));
        final Line _tmpLine;
        final String _tmpName_2;
        if (_cursor.isNull(15)) {
          _tmpName_2 = null;
        } else {
          _tmpName_2 = _cursor.getString(15);
        }
        final String _tmpNameNormalized_2;
        if (_cursor.isNull(16)) {
          _tmpNameNormalized_2 = null;
        } else {
          _tmpNameNormalized_2 = _cursor.getString(16);
        }
        final String _tmpCode;
        if (_cursor.isNull(17)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(17);
        }
        // As in the other line mappings, R, V, B and the group id at 18-21 are primitives read
        // without null checks.
        final int _tmpR;
        _tmpR = _cursor.getInt(18);
        final int _tmpV;
        _tmpV = _cursor.getInt(19);
        final int _tmpB;
        _tmpB = _cursor.getInt(20);
        final int _tmpGroup_of_lines_id;
        _tmpGroup_of_lines_id = _cursor.getInt(21);
        final Integer _tmpLine_svg_id;
        if (_cursor.isNull(22)) {
          _tmpLine_svg_id = null;
        } else {
          _tmpLine_svg_id = _cursor.getInt(22);
        }
        _tmpLine = new Line(_tmpName_2,_tmpNameNormalized_2,_tmpCode,_tmpR,_tmpV,_tmpB,_tmpGroup_of_lines_id,_tmpLine_svg_id);
        // The line id is in column 14, the start of the line block.
        _tmpLine.setId(_cursor.getInt(14));
        final Svg _tmpGroupSvg;
        // The group SVG block at 23-26 is read before the line SVG block at 27-30, following the
        // SELECT list rather than the order of the joins in FROM.
        if (_cursor.isNull(23) && _cursor.isNull(24) && _cursor.isNull(25) && _cursor.isNull(26)) {
          _tmpGroupSvg = null;
        } else {
          final String _tmpType;
          if (_cursor.isNull(24)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(24);
          }
          final String _tmpSvgCode;
          if (_cursor.isNull(25)) {
            _tmpSvgCode = null;
          } else {
            _tmpSvgCode = _cursor.getString(25);
          }
          final String _tmpSvgContent;
          if (_cursor.isNull(26)) {
            _tmpSvgContent = null;
          } else {
            _tmpSvgContent = _cursor.getString(26);
          }
          _tmpGroupSvg = new Svg(_tmpType,_tmpSvgCode,_tmpSvgContent);
          _tmpGroupSvg.setId(_cursor.getInt(23));
        }
        final Svg _tmpLineSvg;
        // The line SVG is null only when all of columns 27-30 are null, which is the LEFT JOIN's
        // result for a line without an SVG.
        if (_cursor.isNull(27) && _cursor.isNull(28) && _cursor.isNull(29) && _cursor.isNull(30)) {
          _tmpLineSvg = null;
        } else {
          final String _tmpType_1;
          if (_cursor.isNull(28)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(28);
          }
          final String _tmpSvgCode_1;
          if (_cursor.isNull(29)) {
            _tmpSvgCode_1 = null;
          } else {
            _tmpSvgCode_1 = _cursor.getString(29);
          }
          final String _tmpSvgContent_1;
          if (_cursor.isNull(30)) {
            _tmpSvgContent_1 = null;
          } else {
            _tmpSvgContent_1 = _cursor.getString(30);
          }
          _tmpLineSvg = new Svg(_tmpType_1,_tmpSvgCode_1,_tmpSvgContent_1);
          _tmpLineSvg.setId(_cursor.getInt(27));
        }
        final Direction _tmpDirection;
        final String _tmpName_3;
        if (_cursor.isNull(32)) {
          _tmpName_3 = null;
        } else {
          _tmpName_3 = _cursor.getString(32);
        }
        final String _tmpNameNormalized_3;
        if (_cursor.isNull(33)) {
          _tmpNameNormalized_3 = null;
        } else {
          _tmpNameNormalized_3 = _cursor.getString(33);
        }
        final int _tmpLine_id;
        _tmpLine_id = _cursor.getInt(34);
        _tmpDirection = new Direction(_tmpName_3,_tmpNameNormalized_3,_tmpLine_id);
        // The direction id is column 31; its line id at 34 equals the line id in column 14 because
        // of the join condition.
        _tmpDirection.setId(_cursor.getInt(31));
        final StopPoint _item_1;
        // StopPoint takes the line SVG before the group SVG, the reverse of the column order; both
        // are Svg, so the compiler would not catch a swap.
        _item_1 = new StopPoint(_tmpSidLatitude,_tmpSidLongitude,_tmpStopArea,_tmpGroupOfLines,_tmpLine,_tmpLineSvg,_tmpGroupSvg,_tmpDirection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if a read fails.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same columns, joins and direction filter as findStopAreaCompleteData, but for one
  // stop area and one line instead of a list of stop areas. The SQL has no ORDER BY, so the row
  // order is whatever SQLite returns.
  @Override
  public List<StopPoint> findStopPointData(final int stopAreaId, final int lineId) {
    final String _sql = "\n        \n    SELECT DISTINCT\n      sid.latitude,\n      sid.longitude,\n      -- `StopArea` embedded entity.\n      stoparea._id AS stoparea__id,\n      stoparea.name AS stoparea_name,\n      stoparea.name_normalized AS stoparea_name_normalized,\n      stoparea.latitude AS stoparea_latitude,\n      stoparea.longitude AS stoparea_longitude,\n      stoparea.x AS stoparea_x,\n      stoparea.y AS stoparea_y,\n      stoparea.city_id AS stoparea_city_id,\n      -- `GroupOfLines` embedded entity.\n      gol._id AS group_of_lines__id,\n      gol.name AS group_of_lines_name,\n      gol.name_normalized AS group_of_lines_name_normalized,\n      gol.group_svg_id AS group_of_lines_group_svg_id,\n      -- `Line` embedded entity.\n      line._id AS line__id,\n      line.name AS line_name,\n      line.name_normalized AS line_name_normalized,\n      line.code AS line_code,\n      line.R AS line_R,\n      line.V AS line_V,\n      line.B AS line_B,\n      line.group_of_lines_id AS line_group_of_lines_id,\n      line.line_svg_id AS line_line_svg_id,\n          -- `Svg` embedded entity (for group_of_lines).\n          gol_svg._id AS group_of_lines_svg__id,\n          gol_svg.type AS group_of_lines_svg_type,\n          gol_svg.svg_code AS group_of_lines_svg_svg_code,\n          gol_svg.svg_content AS group_of_lines_svg_svg_content,\n          -- `Svg` embedded entity (for line).\n          line_svg._id AS line_svg__id,\n          line_svg.type AS line_svg_type,\n          line_svg.svg_code AS line_svg_svg_code,\n          line_svg.svg_content AS line_svg_svg_content,\n      -- `Direction` embedded entity.\n      direction._id AS direction__id,\n      direction.name AS direction_name,\n      direction.name_normalized AS direction_name_normalized,\n      direction.line_id AS direction_line_id\n    FROM\n      stoppoint_in_direction sid\n      JOIN stoparea stoparea ON sid.stoparea_id = stoparea._id\n      JOIN line line ON sid.line_id = line._id\n      JOIN group_of_lines gol ON gol._id = line.group_of_lines_id\n      JOIN direction direction ON direction.line_id = line._id\n      LEFT JOIN svg AS line_svg ON line_svg._id = line.line_svg_id\n      LEFT JOIN svg AS gol_svg ON gol_svg._id = gol.group_svg_id\n\n        WHERE\n          sid.stoparea_id = ?\n          AND sid.line_id = ?\n          -- Filtre dynamique selon la valeur de `direction_id` dans `stoppoint_in_direction` :\n          AND (sid.direction_id = 0 OR sid.direction_id = direction._id)\n    ";
    // There are two fixed parameters, bound in the order the ? marks appear in WHERE: index 1 is
    // the stop area and index 2 is the line.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stopAreaId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lineId);
    this.db.assertNotSuspendingTransaction();
    // The query runs on the calling thread without copying the cursor or using a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions match findStopAreaCompleteData exactly: 0-1 point, 2-9 stop area, 10-13
      // group, 14-22 line, 23-26 group SVG, 27-30 line SVG, 31-34 direction.
      final List<StopPoint> _result = new ArrayList<StopPoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The point coordinates are primitive doubles, while the stop area values below are boxed
        // and can stay null.
        final double _tmpSidLatitude;
        _tmpSidLatitude = _cursor.getDouble(0);
        final double _tmpSidLongitude;
        _tmpSidLongitude = _cursor.getDouble(1);
        final StopArea _tmpStopArea;
        final String _tmpName;
        if (_cursor.isNull(3)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(3);
        }
        final String _tmpNameNormalized;
        if (_cursor.isNull(4)) {
          _tmpNameNormalized = null;
        } else {
          _tmpNameNormalized = _cursor.getString(4);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(5)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(5);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(6)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(6);
        }
        final Double _tmpX;
        if (_cursor.isNull(7)) {
          _tmpX = null;
        } else {
          _tmpX = _cursor.getDouble(7);
        }
        final Double _tmpY;
        if (_cursor.isNull(8)) {
          _tmpY = null;
        } else {
          _tmpY = _cursor.getDouble(8);
        }
        final Integer _tmpCity_id;
        if (_cursor.isNull(9)) {
          _tmpCity_id = null;
        } else {
          _tmpCity_id = _cursor.getInt(9);
        }
        _tmpStopArea = new StopArea(_tmpName,_tmpNameNormalized,_tmpLatitude,_tmpLongitude,_tmpX,_tmpY,_tmpCity_id);
        _tmpStopArea.setId(_cursor.getInt(2));
        final GroupOfLines _tmpGroupOfLines;
        final String _tmpName_1;
        if (_cursor.isNull(11)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _cursor.getString(11);
        }
        final String _tmpNameNormalized_1;
        if (_cursor.isNull(12)) {
          _tmpNameNormalized_1 = null;
        } else {
          _tmpNameNormalized_1 = _cursor.getString(12);
        }
        final Integer _tmpGroupSvgId;
        if (_cursor.isNull(13)) {
          _tmpGroupSvgId = null;
        } else {
          _tmpGroupSvgId = _cursor.getInt(13);
        }
        _tmpGroupOfLines = new GroupOfLines(_tmpName_1,_tmpNameNormalized_1,_tmpGroupSvgId);
        _tmpGroupOfLines.setId(_cursor.getInt(10));
        final Line _tmpLine;
        final String _tmpName_2;
        if (_cursor.isNull(15)) {
          _tmpName_2 = null;
        } else {
          _tmpName_2 = _cursor.getString(15);
        }
        final String _tmpNameNormalized_2;
        if (_cursor.isNull(16)) {
          _tmpNameNormalized_2 = null;
        } else {
          _tmpNameNormalized_2 = _cursor.getString(16);
        }
        final String _tmpCode;
        if (_cursor.isNull(17)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(17);
        }
        final int _tmpR;
        _tmpR = _cursor.getInt(18);
        final int _tmpV;
        _tmpV = _cursor.getInt(19);
        final int _tmpB;
        _tmpB = _cursor.getInt(20);
        final int _tmpGroup_of_lines_id;
        _tmpGroup_of_lines_id = _cursor.getInt(21);
        final Integer _tmpLine_svg_id;
        if (_cursor.isNull(22)) {
          _tmpLine_svg_id = null;
        } else {
          _tmpLine_svg_id = _cursor.getInt(22);
        }
        _tmpLine = new Line(_tmpName_2,_tmpNameNormalized_2,_tmpCode,_tmpR,_tmpV,_tmpB,_tmpGroup_of_lines_id,_tmpLine_svg_id);
        _tmpLine.setId(_cursor.getInt(14));
        final Svg _tmpGroupSvg;
        // All four group SVG columns null means the group has no SVG, so the Svg stays null.
        if (_cursor.isNull(23) && _cursor.isNull(24) && _cursor.isNull(25) && _cursor.isNull(26)) {
          _tmpGroupSvg = null;
        } else {
          final String _tmpType;
          if (_cursor.isNull(24)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(24);
          }
          final String _tmpSvgCode;
          if (_cursor.isNull(25)) {
            _tmpSvgCode = null;
          } else {
            _tmpSvgCode = _cursor.getString(25);
          }
          final String _tmpSvgContent;
          if (_cursor.isNull(26)) {
            _tmpSvgContent = null;
          } else {
            _tmpSvgContent = _cursor.getString(26);
          }
          _tmpGroupSvg = new Svg(_tmpType,_tmpSvgCode,_tmpSvgContent);
          _tmpGroupSvg.setId(_cursor.getInt(23));
        }
        final Svg _tmpLineSvg;
        // The same all-null test is applied to the line SVG block.
        if (_cursor.isNull(27) && _cursor.isNull(28) && _cursor.isNull(29) && _cursor.isNull(30)) {
          _tmpLineSvg = null;
        } else {
          final String _tmpType_1;
          if (_cursor.isNull(28)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(28);
          }
          final String _tmpSvgCode_1;
          if (_cursor.isNull(29)) {
            _tmpSvgCode_1 = null;
          } else {
            _tmpSvgCode_1 = _cursor.getString(29);
          }
          final String _tmpSvgContent_1;
          if (_cursor.isNull(30)) {
            _tmpSvgContent_1 = null;
          } else {
            _tmpSvgContent_1 = _cursor.getString(30);
          }
          _tmpLineSvg = new Svg(_tmpType_1,_tmpSvgCode_1,_tmpSvgContent_1);
          _tmpLineSvg.setId(_cursor.getInt(27));
        }
        final Direction _tmpDirection;
        final String _tmpName_3;
        if (_cursor.isNull(32)) {
          _tmpName_3 = null;
        } else {
          _tmpName_3 = _cursor.getString(32);
        }
        final String _tmpNameNormalized_3;
        if (_cursor.isNull(33)) {
          _tmpNameNormalized_3 = null;
        } else {
          _tmpNameNormalized_3 = _cursor.getString(33);
        }
        final int _tmpLine_id;
        _tmpLine_id = _cursor.getInt(34);
        _tmpDirection = new Direction(_tmpName_3,_tmpNameNormalized_3,_tmpLine_id);
        _tmpDirection.setId(_cursor.getInt(31));
        final StopPoint _item;
        // Same argument order as the other StopPoint mapping: line SVG before group SVG.
        _item = new StopPoint(_tmpSidLatitude,_tmpSidLongitude,_tmpStopArea,_tmpGroupOfLines,_tmpLine,_tmpLineSvg,_tmpGroupSvg,_tmpDirection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether or not the mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one SVG by primary key and returns null when no row has that id.
  @Override
  public Svg findSvg(final int id) {
    // Columns are listed explicitly, which fixes their positions: 0 id, 1 type, 2 svg_code, 3
    // svg_content. The unqualified names resolve to svg because it is the only table in FROM.
    final String _sql = "\n        SELECT \n          svg._id, type, svg_code, svg_content \n        FROM \n          svg\n        WHERE svg._id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.db.assertNotSuspendingTransaction();
    // The query runs on the calling thread without copying the cursor or using a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Svg _result;
      // Only the first row is read; a missing id leaves the cursor empty and gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpType;
        if (_cursor.isNull(1)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(1);
        }
        final String _tmpSvgCode;
        if (_cursor.isNull(2)) {
          _tmpSvgCode = null;
        } else {
          _tmpSvgCode = _cursor.getString(2);
        }
        final String _tmpSvgContent;
        if (_cursor.isNull(3)) {
          _tmpSvgContent = null;
        } else {
          _tmpSvgContent = _cursor.getString(3);
        }
        // Each text column may be null and is passed through unchanged; the id is set afterwards
        // because the constructor does not take it.
        _result = new Svg(_tmpType,_tmpSvgCode,_tmpSvgContent);
        _result.setId(_cursor.getInt(0));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the SVG referenced by the group's group_svg_id. Because the JOIN is inner, the result
  // is null when the group does not exist, when its group_svg_id is null, or when it matches no
  // svg row.
  @Override
  public Svg findSvgForGroupOfLinesId(final int groupOfLinesId) {
    // The four selected columns use the same layout as findSvg, so the mapping below is identical.
    final String _sql = "\n        SELECT \n          svg._id, type, svg_code, svg_content \n        FROM \n          svg\n          JOIN group_of_lines ON svg._id = group_of_lines.group_svg_id\n        WHERE group_of_lines._id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupOfLinesId);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Svg _result;
      // Only the first joined row is read.
      if (_cursor.moveToFirst()) {
        final String _tmpType;
        if (_cursor.isNull(1)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(1);
        }
        final String _tmpSvgCode;
        if (_cursor.isNull(2)) {
          _tmpSvgCode = null;
        } else {
          _tmpSvgCode = _cursor.getString(2);
        }
        final String _tmpSvgContent;
        if (_cursor.isNull(3)) {
          _tmpSvgContent = null;
        } else {
          _tmpSvgContent = _cursor.getString(3);
        }
        _result = new Svg(_tmpType,_tmpSvgCode,_tmpSvgContent);
        // The id comes from svg._id in column 0, not from the group.
        _result.setId(_cursor.getInt(0));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the SVG referenced by the line's line_svg_id, with the same null cases as the group
  // variant: unknown line, null line_svg_id, or no matching svg row.
  @Override
  public Svg findSvgForLineId(final int lineId) {
    // Uses the same four-column layout as findSvg, joined through line.line_svg_id instead of
    // group_svg_id.
    final String _sql = "\n        SELECT \n          svg._id, type, svg_code, svg_content \n        FROM \n          svg\n          JOIN line ON svg._id = line.line_svg_id\n        WHERE line._id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lineId);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Svg _result;
      // Only the first joined row is read.
      if (_cursor.moveToFirst()) {
        final String _tmpType;
        if (_cursor.isNull(1)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(1);
        }
        final String _tmpSvgCode;
        if (_cursor.isNull(2)) {
          _tmpSvgCode = null;
        } else {
          _tmpSvgCode = _cursor.getString(2);
        }
        final String _tmpSvgContent;
        if (_cursor.isNull(3)) {
          _tmpSvgContent = null;
        } else {
          _tmpSvgContent = _cursor.getString(3);
        }
        _result = new Svg(_tmpType,_tmpSvgCode,_tmpSvgContent);
        // The id is set from column 0, the svg row's own id.
        _result.setId(_cursor.getInt(0));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool on every path, including
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }
}
