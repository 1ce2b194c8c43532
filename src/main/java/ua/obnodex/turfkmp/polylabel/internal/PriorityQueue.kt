package ua.obnodex.turfkmp.polylabel.internal

/**
 * The JVM's binary heap: remove() hands out the least element by natural order, which for [Cell]
 * is the one with the greatest potential.
 */
internal typealias PriorityQueue<E> = java.util.PriorityQueue<E>
