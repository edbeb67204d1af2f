package com.rallavia.horseracepredictor

/**
 * One instance for the whole process, keyed by name, so identical names share an entry.
 */
object StatsCache {
    // Stores win percentages keyed by name
    val jockeyWinRates = mutableMapOf<String, Int>()
    val trainerWinRates = mutableMapOf<String, Int>()
}
