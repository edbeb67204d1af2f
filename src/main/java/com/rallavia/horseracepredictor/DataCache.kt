package com.rallavia.horseracepredictor

/**
 * Each map is keyed by date and holds the same shape the ApiService responses return.
 */
object DataCache {
    // A cache to store loaded JSON data (e.g., race course info, runner info, performance stats)

    val courseInfoByDate: MutableMap<String, Map<String, List<CourseInfo>>> = mutableMapOf()
    val runnerInfoByDate: Map<String, Map<String, List<RunnerInfo>>> = mutableMapOf()
    val performanceStatsByDate: Map<String, Map<String, List<RunnerPerformance>>> = mutableMapOf()
}
