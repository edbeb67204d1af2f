/*
 * Retrofit definitions for the race-day data endpoints. Each suspend call puts the date into the
 * URL path and sends the key in an X-API-Key header. Each returns a Response whose body maps a
 * string key to a list of records, so callers check for success before reading the body.
 */
package com.rallavia.horseracepredictor

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ApiService {

    @GET("api/performance-stats/{race_date}")
    suspend fun getPerformanceStats(
        @Path("race_date") date: String,
        @Header("X-API-Key") apiKey: String
    ): Response<Map<String, List<RunnerPerformance>>>

    @GET("api/course-info/{race_date}")
    suspend fun getCourseInfo(
        @Path("race_date") date: String,
        @Header("X-API-Key") apiKey: String
    ): Response<Map<String, List<CourseInfo>>>

    @GET("api/runner-info/{race_date}")
    suspend fun getRunnerInfo(
        @Path("race_date") date: String,
        @Header("X-API-Key") apiKey: String
    ): Response<Map<String, List<RunnerInfo>>>

    @GET("api/predictions/{race_date}")
    suspend fun getExpertPredictions(
        @Path("race_date") date: String,
        @Header("X-API-Key") apiKey: String
    ): Response<Map<String, List<ExpertPrediction>>>
}
