/*
 * Gson parses one runner into it, mapping snake_case keys through SerializedName; weight, number
 * and horseForm may be absent.
 */
package com.rallavia.horseracepredictor

import com.google.gson.annotations.SerializedName

data class RunnerInfo(
    @SerializedName("horse_name") val horseName: String,
    @SerializedName("horse_form") val horseForm: String?,
    val weight: String?,
    val number: Int?,
    @SerializedName("jockey_name") val jockeyName: String,
    @SerializedName("trainer_name") val trainerName: String
)
