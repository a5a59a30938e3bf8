/*
 * Reads stop-area autocompletion data from the local Room database: a name search that returns up
 * to 25 stop areas with their city, the lines and line groups serving one stop area with their
 * optional SVG icons, and a count of matching stop areas. The search and the count match the same
 * LIKE pattern against the normalized name and add no wildcards, so the caller must put any % into
 * the argument. Rows map to the result types by column name, so the SQL aliases must stay in step
 * with those types.
 */
package fr.galrotec.library.autocomplete.data.persistence

import androidx.room.Dao
import androidx.room.Query
import fr.galrotec.library.database.referential.entity.LineWithGroupOfLines
import fr.galrotec.library.database.referential.entity.StopAreaWithCity

@Dao
interface AutocompletionDao {
    /**
     * The inner joins mean only stop areas served by at least one line are returned. Line groups 6
     * and 7 are folded into 5 before concatenation, and a rank matches only when a stop area has a
     * single distinct group. For example, a stop served by groups 5 and 7 yields '5' and ranks 4,
     * while one served by groups 1 and 2 yields a comma list, falls to ELSE 0 and sorts before
     * every single-group stop. Ties sort by name.
     */
    @Query("""
        SELECT DISTINCT
          stoparea._id sa__id,
          stoparea.city_id sa_city_id,
          stoparea.name sa_name,
          stoparea.name_normalized sa_name_normalized,
          stoparea.latitude sa_latitude,
          stoparea.longitude sa_longitude,
          stoparea.x sa_x,
          stoparea.y sa_y,
          city._id city__id,
          city.town city_town,
          city.postcode city_postcode,
          GROUP_CONCAT(
            DISTINCT CASE line.group_of_lines_id
              WHEN 6 THEN 5
              WHEN 7 THEN 5
              ELSE line.group_of_lines_id
            END
          ) groupOfLinesIds -- `groupOfLinesIds` est uniquement utilisé pour le tri
       FROM
          stoparea
          INNER JOIN stoppoint_in_direction ON stoppoint_in_direction.stoparea_id = stoparea._id
          INNER JOIN line ON line._id = stoppoint_in_direction.line_id
          INNER JOIN city ON city._id = stoparea.city_id
        WHERE
          stoparea.name_normalized LIKE :stopAreaName
        GROUP BY
          stoparea._id,
          stoparea.name,
          stoparea.name_normalized,
          stoparea.latitude,
          stoparea.longitude
        ORDER BY
          CASE groupOfLinesIds
            WHEN '2' THEN 1
            WHEN '1' THEN 2
            WHEN '4' THEN 3
            WHEN '5' THEN 4
            WHEN '3' THEN 5
            ELSE 0
          END,
          sa_name ASC
        LIMIT
          25
    """)
    fun autocompleteStopAreas(stopAreaName: String): List<StopAreaWithCity>

    /**
     * DISTINCT drops the repeats that come from a line stopping at several points of the area. The
     * left joins keep lines whose group or line icon is absent, with null SVG columns, while the
     * inner join drops lines that have no group.
     */
    @Query("""
        SELECT DISTINCT
          -- `GroupOfLines` embedded entity.
          gol._id AS group_of_lines__id,
          gol.name AS group_of_lines_name,
          gol.name_normalized AS group_of_lines_name_normalized,
          gol.group_svg_id AS group_of_lines_group_svg_id,
          -- `Line` embedded entity.
          line._id AS line__id,
          line.name AS line_name,
          line.name_normalized AS line_name_normalized,
          line.code AS line_code,
          line.R AS line_R,
          line.V AS line_V,
          line.B AS line_B,
          line.group_of_lines_id AS line_group_of_lines_id,
          line.line_svg_id AS line_line_svg_id,
          -- `Svg` embedded entity (for group_of_lines).
          gol_svg._id AS group_of_lines_svg__id,
          gol_svg.type AS group_of_lines_svg_type,
          gol_svg.svg_code AS group_of_lines_svg_svg_code,
          gol_svg.svg_content AS group_of_lines_svg_svg_content,
          -- `Svg` embedded entity (for line).
          line_svg._id AS line_svg__id,
          line_svg.type AS line_svg_type,
          line_svg.svg_code AS line_svg_svg_code,
          line_svg.svg_content AS line_svg_svg_content
        FROM
          stoppoint_in_direction sid
          JOIN stoparea AS stoparea ON sid.stoparea_id = stoparea._id
          JOIN line AS line ON sid.line_id = line._id
          JOIN group_of_lines AS gol ON gol._id = line.group_of_lines_id
          LEFT JOIN svg AS gol_svg ON gol_svg._id = gol.group_svg_id
          LEFT JOIN svg AS line_svg ON line_svg._id = line.line_svg_id
        WHERE
          stoparea._id = :stopAreaId
    """)
    fun findStopAreaLines(stopAreaId: Int): List<LineWithGroupOfLines>

  @Query("""
        SELECT
          COUNT(DISTINCT stoparea._id)
        FROM
          stoparea
          INNER JOIN line ON line._id = stoppoint_in_direction.line_id
          INNER JOIN stoppoint_in_direction ON stoppoint_in_direction.stoparea_id = stoparea._id
        WHERE
          stoparea.name_normalized LIKE :stopAreaName
    """)
  fun countStopAreaByName(stopAreaName: String): Int
}
