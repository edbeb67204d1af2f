/*
 * Holds one runner's names and weight text, with form scores and a total points value.
 */
package com.rallavia.horseracepredictor

data class RaceEntry(
    val horse: String,
    val trainer: String,
    val jockey: String,
    val weight: String,
    val horseForm: Int,
    val trainerForm: Int,
    val jockeyForm: Int,
    val totalPoints: Int
)
