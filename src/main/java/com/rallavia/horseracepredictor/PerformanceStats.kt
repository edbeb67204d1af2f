package com.rallavia.horseracepredictor

import com.google.gson.annotations.SerializedName

// Jockey and trainer run, win and win-rate stats
data class PerformanceStats(
    @SerializedName("jockey_runs") val jockeyRuns: Int?,
    @SerializedName("jockey_wins") val jockeyWins: Int?,
    @SerializedName("jockey_win_rate") val jockeyWinRate: Double?,
    @SerializedName("trainer_runs") val trainerRuns: Int?,
    @SerializedName("trainer_wins") val trainerWins: Int?,
    @SerializedName("trainer_win_rate") val trainerWinRate: Double?
)
