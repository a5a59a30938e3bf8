/*
 * Declares the Room queries that read the transit referential: stop areas, stop points, lines,
 * their groups of lines, directions and SVG pictograms. Two file-level SELECT constants hold the
 * shared column lists and joins, and the annotated queries append only their WHERE and ORDER BY
 * clauses, so a column or join changed in a constant affects every query built on it. Column
 * aliases carry underscore prefixes such as stoparea_ or line_svg_ so that each result row maps
 * onto one nested object per joined table.
 */
package fr.galrotec.library.database.referential.dao

import androidx.room.Dao
import androidx.room.Query
import fr.galrotec.library.database.referential.entity.LineWithDirection
import fr.galrotec.library.database.referential.entity.LineWithGroupOfLines
import fr.galrotec.library.database.referential.entity.StopPoint
import fr.galrotec.library.database.referential.entity.Svg

// ReferentialDao - Gestionnaire de Requêtes par Type de Recherche

/**
 * DAO du référentiel utilisant des champs de sélection centralisés et réutilisables.
 *
 * Principes appliqués :
 * - DRY (Don't Repeat Yourself) : les champs de sélection sont centralisés
 * - Maintenabilité : changement d'une jointure = une seule modification
 */
@Dao
interface ReferentialDao {
    // === REQUÊTES COMPLÈTES ===

    /**
     * Récupère TOUTES les données pour des StopArea spécifiques.
     */
    @Query(
        "\n        $stopPointSelectBase"
        + """
        WHERE
          stoparea._id IN (:stopAreaIds)
          -- Filtre dynamique selon la valeur de `direction_id` dans `stoppoint_in_direction` :
          AND (sid.direction_id = 0 OR sid.direction_id = direction._id)
        ORDER BY
          gol._id,
          CAST (line.code AS INTEGER),
          line.code,
          direction.name
    """
    )
    /**
     * Returns one row per stop point, line and direction served in the given stop areas. The
     * direction test is needed because the base query joins every direction of the line. A stop
     * point row with direction_id 0 is kept for all of those directions, while any other value
     * keeps only its own direction. For a line with directions 5 and 6, a row with direction_id 0
     * gives two results and a row with 5 gives one. Within a group, casting the code sorts 2
     * before 10, which text order would reverse. SQLite casts a code such as T1 to 0, so it sorts
     * ahead, and the raw code then breaks ties between equal casts.
     */
    fun findStopAreaCompleteData(stopAreaIds: IntArray): List<StopPoint>

    /**
     * Récupère TOUTES les données pour une ligne spécifique dans un StopArea.
     */
    @Query(
        "\n        $stopPointSelectBase" + """
        WHERE
          sid.stoparea_id = :stopAreaId
          AND sid.line_id = :lineId
          -- Filtre dynamique selon la valeur de `direction_id` dans `stoppoint_in_direction` :
          AND (sid.direction_id = 0 OR sid.direction_id = direction._id)
    """
    )
    /**
     * Returns the same rows as the stop area query, but only for one line in one stop area, and it
     * applies the same direction rule. There is no ORDER BY, so callers receive rows in whatever
     * order SQLite returns them.
     */
    fun findStopPointData(stopAreaId: Int, lineId: Int): List<StopPoint>

    // === REQUÊTES DIRECTIONS ===

    /**
     * Récupère TOUTES les lignes avec leurs directions pour des groupes de lignes donnés.
     */
    @Query(
        "\n        $lineWithDirectionSelectBase"
        + """
        WHERE
          group_of_lines_id IN (:groupOfLinesIds)
        ORDER BY
          CAST (line.code AS INTEGER), line.code
    """
    )
    /**
     * Lists each line of the given groups once per direction, sorted by code in the same
     * numeric-then-text order as the stop queries. A line with no direction row is dropped by the
     * inner join, while a line without an SVG is kept with null SVG columns.
     */
    fun allLinesWithDirection(groupOfLinesIds: IntArray): List<LineWithDirection>

    /**
     * Récupère une ligne avec son groupe de lignes et leurs SVG.
     */
    @Query(
        """
        SELECT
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
          line line
          JOIN group_of_lines gol ON gol._id = line.group_of_lines_id
          LEFT JOIN svg AS gol_svg ON gol_svg._id = gol.group_svg_id
          LEFT JOIN svg AS line_svg ON line_svg._id = line.line_svg_id
        WHERE
          line._id = :lineId
    """
    )
    /**
     * Returns null when no line has this id, or when its group_of_lines_id matches no group,
     * because that join is inner. A missing SVG only leaves its columns null. The two SVG joins
     * use distinct aliases and column prefixes, so the group pictogram and the line pictogram fill
     * separate objects.
     */
    fun findLineWithGroupOfLinesById(lineId: Int): LineWithGroupOfLines?

    // === UTILS ===

    @Query("""
        SELECT 
          svg._id, type, svg_code, svg_content 
        FROM 
          svg
        WHERE svg._id = :id
    """)
    /**
     * Returns null when no SVG has this id.
     */
    fun findSvg(id: Int): Svg?

    @Query("""
        SELECT 
          svg._id, type, svg_code, svg_content 
        FROM 
          svg
          JOIN group_of_lines ON svg._id = group_of_lines.group_svg_id
        WHERE group_of_lines._id = :groupOfLinesId
    """)
    /**
     * Follows the group's group_svg_id to its SVG. It returns null if the group does not exist or
     * points at no SVG.
     */
    fun findSvgForGroupOfLinesId(groupOfLinesId: Int): Svg?

    @Query("""
        SELECT 
          svg._id, type, svg_code, svg_content 
        FROM 
          svg
          JOIN line ON svg._id = line.line_svg_id
        WHERE line._id = :lineId
    """)
    /**
     * Does the same lookup as the group query, through the line's line_svg_id instead.
     */
    fun findSvgForLineId(lineId: Int): Svg?
}

/**
 * Shared SELECT for the stop point queries, which append their own WHERE clause. Latitude and
 * longitude come from the stop point row, not from the stop area. Because direction is joined on
 * line id alone, each row is repeated for every direction of the line, so each caller must filter
 * on sid.direction_id. DISTINCT drops result rows that are identical. The SVG tables are
 * left-joined, so lines and groups without pictograms still appear.
 */
private const val stopPointSelectBase = """
    SELECT DISTINCT
      sid.latitude,
      sid.longitude,
      -- `StopArea` embedded entity.
      stoparea._id AS stoparea__id,
      stoparea.name AS stoparea_name,
      stoparea.name_normalized AS stoparea_name_normalized,
      stoparea.latitude AS stoparea_latitude,
      stoparea.longitude AS stoparea_longitude,
      stoparea.x AS stoparea_x,
      stoparea.y AS stoparea_y,
      stoparea.city_id AS stoparea_city_id,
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
          line_svg.svg_content AS line_svg_svg_content,
      -- `Direction` embedded entity.
      direction._id AS direction__id,
      direction.name AS direction_name,
      direction.name_normalized AS direction_name_normalized,
      direction.line_id AS direction_line_id
    FROM
      stoppoint_in_direction sid
      JOIN stoparea stoparea ON sid.stoparea_id = stoparea._id
      JOIN line line ON sid.line_id = line._id
      JOIN group_of_lines gol ON gol._id = line.group_of_lines_id
      JOIN direction direction ON direction.line_id = line._id
      LEFT JOIN svg AS line_svg ON line_svg._id = line.line_svg_id
      LEFT JOIN svg AS gol_svg ON gol_svg._id = gol.group_svg_id
"""

/**
 * Shared SELECT for line and direction listings, to which callers append their own filter and
 * order. It joins only the line's SVG, whose columns carry the plain svg_ prefix.
 */
private const val lineWithDirectionSelectBase = """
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
      -- `Direction` embedded entity.
      direction._id AS direction__id,
      direction.name AS direction_name,
      direction.name_normalized AS direction_name_normalized,
      direction.line_id AS direction_line_id,
      -- `Svg` embedded entity.
      svg._id AS svg__id,
      svg.type AS svg_type,
      svg.svg_code AS svg_svg_code,
      svg.svg_content AS svg_svg_content
    FROM
      line line
      JOIN group_of_lines gol ON gol._id = line.group_of_lines_id
      JOIN direction direction ON direction.line_id = line._id
      LEFT JOIN svg ON svg._id = line.line_svg_id
"""
