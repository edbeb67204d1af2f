/*
 * Reads and clears the user's API key in the private USER_SETTINGS preferences, under the same
 * USER_API_KEY entry that ApiKeyActivity writes.
 */
package com.rallavia.horseracepredictor

import android.content.Context

fun getUserApiKey(context: Context): String {
    val prefs = context.getSharedPreferences("USER_SETTINGS", Context.MODE_PRIVATE)
    // The elvis fallback covers getString's nullable return, so callers always get a non-null
    // String.
    return prefs.getString("USER_API_KEY", "") ?: ""
}

fun clearUserApiKey(context: Context) {
    val prefs = context.getSharedPreferences("USER_SETTINGS", Context.MODE_PRIVATE)
    prefs.edit().remove("USER_API_KEY").apply()
}
