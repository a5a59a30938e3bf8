/*
 * Sorts line codes so that numbers compare by value rather than as text, with null codes last.
 * compareTo picks a strategy: codes that are only digits compare as integers, codes that both
 * contain digits go through a character walk that compares digit runs numerically, and any other
 * pair uses plain string order. getDigits feeds the second and third tests.
 */
package fr.galrotec.library.core.domain

import fr.galrotec.library.core.extension.isOnlyDigits

class LineCodeComparable(
    private val lineCode: String?
) : Comparable<LineCodeComparable> {

    constructor(line: IsLine) : this(
        lineCode = line.lineCode
    )

    override fun compareTo(other: LineCodeComparable): Int {
        val left = lineCode
        val right = other.lineCode

        return when {
            left == null && right == null -> 0
            left == null -> 1
            right == null -> -1
            // Example: "9" sorts before "10", which plain string order would reverse.
            left.isOnlyDigits() && right.isOnlyDigits() -> left.toInt().compareTo(
                right.toInt()
            )
            // Example: for "N2" against "N12", index 0 matches on 'N'; at index 1 both are digits,
            // so 2 is compared with 12 and "N2" sorts first.
            getDigits(left).isNotEmpty() && getDigits(right).isNotEmpty() -> {
                compareCharByCharAndByNumber(left, right)
            }
            else -> left.compareTo(right)
        }
    }

    @Suppress("ReturnCount")
    private fun compareCharByCharAndByNumber(first: String, second: String): Int {
        val len = minOf(first.length, second.length)
        for (i in 0 until len) {
            if (first[i].isDigit() && !second[i].isDigit()) return -1
            if (!first[i].isDigit() && second[i].isDigit()) return 1
            if (first[i].isDigit() && second[i].isDigit()) {
                // Compares the first digit run of each whole string, not just the digits at index
                // i.
                val digitCompare = getDigits(first).toInt()
                    .compareTo(getDigits(second).toInt())
                if (digitCompare != 0) return digitCompare
            }
            val charCompare = first[i].compareTo(second[i])
            if (charCompare != 0) return charCompare
        }
        // When every compared position is equal, the shorter code sorts first.
        return first.length.compareTo(second.length)
    }

    /**
     * Yields the first run of digits, or an empty string when the code has none.
     */
    private fun getDigits(str: String): String =
        try {
            DIGITS_PATTERN.find(str)?.groupValues?.get(0)
                ?: throw UnsupportedOperationException("Le code name ne contient pas de chiffre : $str")
        } catch (e: UnsupportedOperationException) {
            ""
        }

    companion object {
        private val DIGITS_PATTERN = "\\d+".toRegex()
    }
}
