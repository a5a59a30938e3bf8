/*
 * Declares the Room queries over the local transport database. They cover bounding-box searches
 * for stop areas, stop points and points of interest, accesses of a stop area, and SVG markup for
 * a group of lines or a line. Room generates the implementation, so each SELECT alias must match a
 * ColumnInfo name on the matching result class. None of the methods is suspend, and Room by
 * default rejects queries on the main thread, so callers must switch dispatcher themselves.
 */
package fr.galrotec.library.poi.data.datasource

import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class LocalPublicTransportsDao {
    /**
     * Both box edges are inclusive, and a box whose south-west longitude exceeds the north-east
     * one matches nothing. A stop point with direction_id 0 joins every direction of its line; for
     * a line with two directions it yields two rows. Any other id keeps only its own direction.
     * DISTINCT drops duplicate rows when several stop points give the same stop area, line and
     * direction.
     */
    @Query(
        """
        SELECT DISTINCT
          -- `StopAreaEntity` embedded entity
          sa._id AS sa_id,
          sa.name AS sa_name,
          sa.latitude AS sa_latitude,
          sa.longitude AS sa_longitude,
          city.town AS sa_city_name,
          city.postcode AS sa_city_postcode,
          -- `LineEntity` embedded entity
          line._id AS line_id,
          line.name AS line_name,
          line.code AS line_code,
          line.R AS line_R,
          line.V AS line_V,
          line.B AS line_B,
          line.group_of_lines_id AS line_group_of_lines_id,
          -- `Direction` embedded entity.
          direction._id AS direction_id,
          direction.name AS direction_name
        FROM
          stoparea sa
          JOIN stoppoint_in_direction spid ON spid.stoparea_id = sa._id
          JOIN line line ON spid.line_id = line._id
          JOIN direction direction ON direction.line_id = line._id
          JOIN city ON city._id = sa.city_id
        WHERE
          sa.latitude >= :southWestLatitude AND sa.latitude <= :northEastLatitude
          AND sa.longitude >= :southWestLongitude AND sa.longitude <= :northEastLongitude
          AND line.group_of_lines_id IN (:groupOfLinesIds)
          AND (spid.direction_id = 0 OR spid.direction_id = direction._id)
        """
    )
    /**
     * Only lines whose group id is in groupOfLinesIds are returned.
     */
    abstract fun allStopAreasInArea(
        groupOfLinesIds:            Set<Int>,
        southWestLatitude:          Double,
        southWestLongitude:         Double,
        northEastLatitude:          Double,
        northEastLongitude:         Double,
    ): List<StopAreaQueryResult>

    /**
     * Filters on the stop point's own coordinates rather than the stop area's. City columns use a
     * city_ prefix here, not sa_city_ as in the stop area query.
     */
    @Query(
        """
        SELECT DISTINCT
          -- `StopPointEntity` embedded entity
          spid._id AS spid_id,
          spid.latitude AS spid_latitude,
          spid.longitude AS spid_longitude,
          spid.line_id AS spid_line_id,
          sa._id AS sa_id,
          sa.name AS sa_name,
          -- `City` embedded entity.
          city._id AS city_id,
          city.town AS city_name,
          city.postcode AS city_postcode,
          -- `LineEntity` embedded entity
          line._id AS line_id,
          line.name AS line_name,
          line.code AS line_code,
          line.R AS line_R,
          line.V AS line_V,
          line.B AS line_B,
          line.group_of_lines_id AS line_group_of_lines_id,
          -- `Direction` embedded entity.
          direction._id AS direction_id,
          direction.name AS direction_name
        FROM
          stoppoint_in_direction spid
          JOIN line line ON spid.line_id = line._id
          JOIN stoparea sa ON spid.stoparea_id = sa._id
          JOIN direction direction ON direction.line_id = line._id
          JOIN city ON city._id = sa.city_id
        WHERE
          spid.latitude >= :southWestLatitude AND spid.latitude <= :northEastLatitude
          AND spid.longitude >= :southWestLongitude AND spid.longitude <= :northEastLongitude
          AND line.group_of_lines_id IN (:groupOfLinesIds)
          AND (spid.direction_id = 0 OR spid.direction_id = direction._id)
        """
    )
    /**
     * Returns one row per distinct stop point, line and direction combination, under the same
     * direction rule as allStopAreasInArea.
     */
    abstract fun allStopPointsInArea(
        groupOfLinesIds:            Set<Int>,
        southWestLatitude:          Double,
        southWestLongitude:         Double,
        northEastLatitude:          Double,
        northEastLongitude:         Double,
    ): List<StopPointQueryResult>

    /**
     * The unqualified latitude and longitude refer to poi, since it is the only table in this
     * query.
     */
    @Query(
        """
        SELECT
          poi._id AS poi_id,
          poi.name AS poi_name,
          poi.latitude AS poi_latitude,
          poi.longitude AS poi_longitude
        FROM
          poi
        WHERE
          latitude >= :southWestLatitude AND latitude <= :northEastLatitude
          AND longitude >= :southWestLongitude AND longitude <= :northEastLongitude
          AND poi.type = :type
        """
    )
    /**
     * type is matched exactly against poi.type.
     */
    abstract fun allPoisInArea(
        type:            Int,
        southWestLatitude:          Double,
        southWestLongitude:         Double,
        northEastLatitude:          Double,
        northEastLongitude:         Double,
    ): List<PoiQueryResult>

    /**
     * The exit table is read under the alias access, and exit_number is exposed as access_number.
     */
    @Query(
        """
        SELECT 
          access._id AS access_id,
          access.latitude AS access_latitude,
          access.longitude AS access_longitude,
          access.name AS access_name,
          access.exit_number AS access_number
        FROM 
          exit AS access
        WHERE
          access.stoparea_id = :stopAreaId
        """
    )
    /**
     * Returns an empty list when the stop area has no exits.
     */
    abstract fun findAccessByStopArea(
        stopAreaId: Int,
    ): List<AccessQueryResult>

    /**
     * Returns null when the group has no linked SVG row.
     */
    @Query(
        """
        SELECT 
          svg.svg_content 
        FROM 
          svg
          JOIN group_of_lines ON svg._id = group_of_lines.group_svg_id
        WHERE
          group_of_lines._id = :groupOfLinesId
        """
    )
    abstract fun findSvgForGroupOfLinesId(
        groupOfLinesId: Int,
    ): String?

    @Query(
        """
        SELECT 
          svg.svg_content 
        FROM 
          svg
          JOIN line ON svg._id = line.line_svg_id
        WHERE
          line._id = :lineId
        """
    )
    /**
     * Returns null when the line has no linked SVG row.
     */
    abstract fun findSvgForLineId(
        lineId: Int,
    ): String?
}
