package com.rallavia.horseracepredictor

import java.text.SimpleDateFormat
import java.util.Locale

object JsonKeyNormalizer {

    /**
     * Takes a race meeting name (like "Kempton (AW)") and reformats it
     * Converts "Kempton (AW)" to "Kempton"
     */
    fun normalizeMeetingName(name: String): String {
        // "Sandown Park (AW)" gives "Sandown".
        return name
            .lowercase()
            .replace(Regex("""\(.*?\)"""), "") // Remove (AW), (GBB), etc.
            .replace(" park", "")
            .replace(" racecourse", "")
            .trim()
            .split(" ")
            .joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }
    }

    /**
     * Normalizes JSON keys by:
     * - Cleaning punctuation and formatting
     * - Keeping the first word of the race name and the race time
     * - Converting 12-hour time to 24-hour format
     */
    fun normalize(key: String): String {
        // "Kempton 7:30pm Handicap (C&D)" gives "kempton 19:30".
        val cleaned = key
            .replace("&amp;", "&") // Replace HTML-encoded '&'
            .replace(Regex("""\(GBB Race\)""", RegexOption.IGNORE_CASE), "")
            .replace(Regex("""\(.*?\)"""), "")           // Remove (C&D), (GBB Race), etc.
            .replace("’", "")
            .replace("'", "")
            .replace("\"", "")
            .replace("-", " ")                          // Replace hyphens with space
            .trim()
            .replace(Regex("\\s+"), " ")                // Collapse multiple spaces

        val lower = cleaned.lowercase()

        val timeRegex12 = Regex("""\b(\d{1,2})[:.](\d{2})\s*(am|pm)\b""", RegexOption.IGNORE_CASE)
        val timeRegex24 = Regex("""\b(\d{1,2})[:.](\d{2})\b""")

        val is12Hour = timeRegex12.containsMatchIn(lower)
        val is24Hour = timeRegex24.containsMatchIn(lower)

        // The 12-hour case must be tested first, because the 24-hour pattern also matches "7:30pm"
        // and would give "07:30".
        val time = when {
            is12Hour -> {
                val match = timeRegex12.find(lower)!!
                val inputFormat = SimpleDateFormat("hh:mm a", Locale.UK)
                val outputFormat = SimpleDateFormat("HH:mm", Locale.UK)
                val (h, m, ap) = match.destructured
                val date = inputFormat.parse("$h:$m $ap")!!
                outputFormat.format(date)
            }
            is24Hour -> {
                val match = timeRegex24.find(lower)!!
                val (h, m) = match.destructured
                // Pads the hour and turns a dot into a colon, so "2.05" becomes "02:05".
                h.padStart(2, '0') + ":" + m
            }
            else -> "" // fallback if no time found
        }

        // Only the first word is kept. A key that starts with its time uses the time as the name
        // part.
        val namePart = lower.split(" ").firstOrNull() ?: ""

        // With no time found, the result keeps a trailing space, as in "ascot ".
        return "$namePart $time"
    }

}
