/*
 * Provides an ordering for zone strings. Strings holding exactly two digit runs are compared as
 * numeric ranges, with the full range 1–5 first. Otherwise null zones sort last and the rest
 * compare by their trimmed text.
 */
package fr.galrotec.library.tickets.data.utils

/**
 * Comparable wrapper for sorting bundles by zone range
 * Enables prioritization of full-range bundles over partial ranges
 */
internal class ZoneRangeComparable(private val zone: String?) : Comparable<ZoneRangeComparable> {
  private val range: ZoneRange? = ZoneRange.fromZones(zone)

  override fun compareTo(other: ZoneRangeComparable): Int {
    return when {
      // When only one side parses as a range, neither range rule applies and the comparison falls
      // through to the null and text rules.
      range != null && other.range != null -> range.compareTo(other.range)
      zone == null && other.zone == null -> 0
      zone == null -> 1
      other.zone == null -> -1

      else -> zone.trim().compareTo(other.zone.trim())
    }
  }

  private data class ZoneRange(val start: Int, val end: Int) : Comparable<ZoneRange> {
    private val isFullRange: Boolean get() = start == 1 && end == 5

    override fun compareTo(other: ZoneRange): Int {
      return when {
        isFullRange && other.isFullRange -> 0
        isFullRange -> -1
        other.isFullRange -> 1
        // Example: "1-5" sorts before "2-3", which sorts before "2-4", which sorts before "3-4".
        start == other.start -> end.compareTo(other.end)
        else -> start.compareTo(other.start)
      }
    }

    companion object {
      fun fromZones(zone: String?): ZoneRange? {
        return zone?.let { z ->
          zonePattern.matchEntire(z)?.let { m ->
            ZoneRange(m.groupValues[1].toInt(), m.groupValues[2].toInt())
          }
        }
      }
    }
  }

  companion object {
    /**
     * "Zones 1 a 3" matches with start 1 and end 3. "1-2-3" has three digit runs and does not
     * match.
     */
    private val zonePattern = Regex("^\\D*(\\d+)\\D+(\\d+)\\D*$")
  }
}
