package ua.obnodex.turfkmp.polylabel

import kotlin.math.min
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.polylabel.internal.Cell
import ua.obnodex.turfkmp.polylabel.internal.PriorityQueue

/**
 * Finds the interior point farthest from the polygon edges by quadtree search over cells ordered
 * by their upper bound on distance.
 */
@OptIn(ExperimentalJsExport::class)
@JsExport
object Polylabel {

    data class Result(
        val x: Double,
        val y: Double,
        val distance: Double,
    ) {
        val coordinates: List<Double>
            get() = listOf(x, y)
    }

    fun computePolylabelResult(polygon: List<List<LngLatDefinable>>, precision: Double = 1.0): Result {
        // find the bounding box of the outer ring
        var minX = polygon[0][0].lng.value
        var maxX = polygon[0][0].lng.value
        var minY = polygon[0][0].lat.value
        var maxY = polygon[0][0].lat.value

        polygon[0].forEach { lngLat ->
            val lng = lngLat.lng.value
            val lat = lngLat.lat.value
            if (lng < minX) minX = lng
            if (lng > maxX) maxX = lng
            if (lat < minY) minY = lat
            if (lat > maxY) maxY = lat
        }

        val width = maxX - minX
        val height = maxY - minY
        // Initial cells are squares sized to the shorter side, so a long thin polygon starts with
        // several cells along its longer side.
        val cellSize = min(width, height)
        var h = cellSize / 2

        // A zero-width or zero-height outer ring has no interior, so the grid loop would never
        // advance; return its corner with distance 0.
        if (cellSize == 0.0) {
            return Result(minX, minY, 0.0)
        }

        // a priority queue of cells in order of their "potential" (max distance to polygon)
        val cellQueue = PriorityQueue<Cell>()

        generateSequence(minX) { it + cellSize }.takeWhile { it < maxX }.forEach { x ->
            generateSequence(minY) { it + cellSize }.takeWhile { it < maxY }.forEach { y ->
                cellQueue.add(Cell(x + h, y + h, h, polygon))
            }
        }

        // take centroid as the first best guess
        var bestCell = getCentroidCell(polygon)

        // special case for rectangular polygons
        val bboxCell: Cell = Cell(minX + width / 2, minY + height / 2, 0.0, polygon)
        if (bboxCell.distance > bestCell.distance)
            bestCell = bboxCell

        while (cellQueue.size > 0) {
            // pick the most promising cell from the queue
            val cell: Cell = cellQueue.remove()

            // update the best cell if we found a better one
            if (cell.distance > bestCell.distance) {
                bestCell = cell
            }

            // do not drill down further if there's no chance of a better solution
            if (cell.max - bestCell.distance <= precision) {
                continue
            }

            // split the cell into four cells
            h = cell.half / 2
            cellQueue.add(Cell(cell.x - h, cell.y - h, h, polygon))
            cellQueue.add(Cell(cell.x + h, cell.y - h, h, polygon))
            cellQueue.add(Cell(cell.x - h, cell.y + h, h, polygon))
            cellQueue.add(Cell(cell.x + h, cell.y + h, h, polygon))
        }
        return Result(bestCell.x, bestCell.y, bestCell.distance)
    }

    private fun getCentroidCell(polygon: List<List<LngLatDefinable>>): Cell {
        var area = 0.0
        var x = 0.0
        var y = 0.0
        val ring: List<LngLatDefinable> = polygon[0]
        var i = 0
        var j = ring.size - 1
        while (i < ring.size) {
            val a: LngLatDefinable = ring[i]
            val b: LngLatDefinable = ring[j]
            // Shoelace term for edge b->a; area accumulates 3*f so x/area and y/area give the
            // centroid directly, e.g. unit square yields (0.5, 0.5).
            val f = a.lng.value * b.lat.value - b.lng.value * a.lat.value
            x += (a.lng.value + b.lng.value) * f
            y += (a.lat.value + b.lat.value) * f
            area += f * 3
            j = i++
        }
        // A zero signed area (degenerate or self-cancelling ring) would divide by zero, so the
        // first vertex is used instead.
        if (area == 0.0) return Cell(ring[0].lng.value, ring[0].lat.value, 0.0, polygon)
        return Cell(x / area, y / area, 0.0, polygon)
    }
}
