/*
 * Builds a short display string from floor labels. Labels are de-duplicated, ordered by
 * FloorsComparator, and runs of consecutive integers are collapsed into ranges. A private
 * CollapsedFloors accumulator holds the output list and the open numeric run, which is flushed
 * before each non-numeric label and once at the end.
 */
package com.jalvomex.domain.model.apartment

interface FloorNumbersFormattable {

    val floorNumbers: List<String>

    val formattedFloors: String
        get() = CollapsedFloorsFormatter.format(floorNumbers).joinToString(", ")

    object CollapsedFloorsFormatter {
        fun format(floors: List<String>): List<String> {
            val sortedFloors = floors.toSet().sortedWith(FloorsComparator)

            // Example: ["3","P","1","2","5","S","A"] sorts to S, P, 1, 2, 3, 5, A and yields
            // ["S","P","1-3","5","A"].
            return with(CollapsedFloors()) {
                sortedFloors.forEach { floorString ->
                    val floor = floorString.toIntOrNull()
                    if (floor != null) {
                        val lastSequenceFloor = currentSequence.lastOrNull()
                        // A gap ends the open run, so 1, 2, 3, 5 flushes "1-3" before 5 starts a
                        // new run.
                        if (lastSequenceFloor != null && floor - lastSequenceFloor != 1) collapseSequence()
                        currentSequence.add(floor)
                    } else {
                        // Flushing first keeps any pending numbers ahead of this label in the
                        // output.
                        collapseSequence()
                        this.floors.add(floorString)
                    }
                }
                collapseSequence()
                this.floors
            }
        }

        private class CollapsedFloors(
            val floors: MutableList<String> = mutableListOf(),
            var currentSequence: MutableList<Int> = mutableListOf(),
        ) {
            fun collapseSequence() {
                // Shorter runs stay as single numbers: [4,5] gives "4","5", while [4,5,6] gives
                // "4-6".
                if (currentSequence.size >= MIN_COLLAPSED_ELEMENTS) {
                    val firstNumber = currentSequence.first()
                    val lastNumber = currentSequence.last()
                    floors.add("$firstNumber-$lastNumber")
                } else {
                    currentSequence.forEach { floors.add(it.toString()) }
                }
                currentSequence.clear()
            }
        }
    }

    /**
     * Sorts the bottom labels S, Ds, P first, in list order, then integers ascending, then all
     * other text labels lexicographically. Each step returns null on a tie, so the next step
     * decides.
     */
    object FloorsComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            val aNumber = a.toIntOrNull()
            val bNumber = b.toIntOrNull()

            return compareByTopAlphabetical(a, aNumber, b, bNumber)
                ?: compareByNumberType(aNumber, bNumber)
                ?: compareByNumber(aNumber, bNumber)
                ?: compareByBottomAlphabetical(a, b)
        }

        private fun compareByTopAlphabetical(
            a: String,
            aNumber: Int?,
            b: String,
            bNumber: Int?,
        ): Int? {
            val isATopAlphabeticalFloor = isTopAlphabeticalFloor(a, isNumber = aNumber != null)
            val isBTopAlphabeticalFloor = isTopAlphabeticalFloor(b, isNumber = bNumber != null)

            val result = if (isATopAlphabeticalFloor && isBTopAlphabeticalFloor) {
                a.compareTo(b)
            } else {
                // Boolean order puts false before true, so top labels sort after all others.
                isATopAlphabeticalFloor.compareTo(isBTopAlphabeticalFloor)
            }
            return if (result != 0) result else null
        }

        private fun compareByNumberType(
            aNumber: Int?,
            bNumber: Int?,
        ): Int? {
            // Non-numbers sort before numbers, which leaves only bottom labels ahead of the
            // integers.
            val result = (aNumber != null).compareTo(bNumber != null)
            return if (result != 0) result else null
        }

        private fun compareByNumber(aNumber: Int?, bNumber: Int?): Int? {
            if (aNumber == null || bNumber == null) return null
            val result = aNumber.compareTo(bNumber)
            return if (result != 0) result else null
        }

        private fun compareByBottomAlphabetical(a: String, b: String): Int {
            val aIndex = bottomAlphabeticalFloors.indexOf(a)
            val bIndex = bottomAlphabeticalFloors.indexOf(b)
            return aIndex.compareTo(bIndex)
        }

        private fun isTopAlphabeticalFloor(floor: String, isNumber: Boolean) =
            !isNumber && !bottomAlphabeticalFloors.contains(floor)
    }

    companion object {
        private const val MIN_COLLAPSED_ELEMENTS = 3

        val bottomAlphabeticalFloors = listOf("S", "Ds", "P")
    }
}
