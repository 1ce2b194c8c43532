/*
 * Four grid cell shapes to pick from: point, square, hex, triangle.
 */
package ua.obnodex.turfkmp.core

enum class Grid {
    POINT, SQUARE, HEX, TRIANGLE
}
