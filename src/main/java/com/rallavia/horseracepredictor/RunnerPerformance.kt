package com.rallavia.horseracepredictor

import com.google.gson.annotations.SerializedName

data class RunnerPerformance(
    @SerializedName("horse_name") val horseName: String,
    // Snake_case names as sent by the API
    @SerializedName("jockey_name") val jockeyName: String,
    @SerializedName("trainer_name") val trainerName: String,
    val stats: PerformanceStats
)
