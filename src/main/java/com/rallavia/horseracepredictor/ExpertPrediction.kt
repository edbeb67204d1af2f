/*
 * Gson model for one expert prediction entry; the JSON field score maps to predictedScore, and
 * every field is nullable.
 */
package com.rallavia.horseracepredictor

import com.google.gson.annotations.SerializedName

data class ExpertPrediction(
    @SerializedName("horse_name") val horseName: String?,
    @SerializedName("score") val predictedScore: Double?,
    @SerializedName("predicted_rank") val predictedRank: Int?
)
