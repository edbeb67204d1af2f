package com.rallavia.horseracepredictor

// This class combines information from different sources (runner info and performance stats)
// to create a unified representation of a runner's details.
data class FullRunnerData(
    val runnerInfo: RunnerInfo,
    val performanceStats: RunnerPerformance?
)
