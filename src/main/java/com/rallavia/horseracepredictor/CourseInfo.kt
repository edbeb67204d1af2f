/*
 * Gson model for one race in the course-info response; only raceTime is non-nullable, and
 * SerializedName maps the snake_case JSON names.
 */
package com.rallavia.horseracepredictor

import com.google.gson.annotations.SerializedName

data class CourseInfo(
    @SerializedName("race_time") val raceTime: String,
    @SerializedName("race_name") val raceName: String?,
    val distance: String?,
    val age: String?,
    val going: String?,
    val prize: String?,
    @SerializedName("race_class") val raceClass: String?
)
