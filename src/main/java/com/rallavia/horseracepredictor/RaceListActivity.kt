/*
 * Lists the races of one meeting on one date, taken from DataCache.courseInfoByDate, and opens
 * MainActivity for the tapped race. onCreate first sends the user to ApiKeyActivity if no key is
 * stored. It then reads the meeting and date extras and removes races with duplicate normalized
 * times, sorting the rest by that time. It also gives RaceAdapter a click handler that builds the
 * race key and the title extras. The toolbar's up button closes the screen.
 */
package com.rallavia.horseracepredictor

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RaceListActivity : AppCompatActivity() {
    private lateinit var racesRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_race_list)

        // finish() stops the user from returning here with Back. The return skips all view setup.
        if (getUserApiKey(this).isEmpty()) {
            startActivity(Intent(this, ApiKeyActivity::class.java))
            finish()
            return
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val meetingName = intent.getStringExtra("MEETING_NAME")
        val raceDate = intent.getStringExtra("RACE_DATE")
        title = meetingName

        racesRecyclerView = findViewById(R.id.racesRecyclerView)
        racesRecyclerView.layoutManager = LinearLayoutManager(this)

        // If either extra is missing, no adapter is set and the list stays empty.
        if (meetingName == null || raceDate == null) return

        // Source races from DataCache.courseInfoByDate, dedupe and sort by normalized 24h time
        val races = DataCache.courseInfoByDate[raceDate]
            ?.get(meetingName)
            ?.let { list ->
                // dedupe by 24h normalized time
                val seen = mutableSetOf<String>()
                // seen.add returns false for a time already seen, so only the first race at each
                // normalized time is kept. For example, "1:55" and "13:55" both become "13:55".
                list.filter { seen.add(normalizeTimeForDedupe(it.raceTime)) }
                    .sortedBy { normalizeTimeForDedupe(it.raceTime) }
            }
            ?: emptyList()

        racesRecyclerView.adapter = RaceAdapter(races) { race ->
            val raceKey = "$meetingName ${race.raceTime} ${race.raceName ?: ""}"
            val formattedRaceTime = formatTimeFrom24Hour(race.raceTime)

            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("RACE_KEY", raceKey)
            intent.putExtra("RACE_DATE", raceDate)
            intent.putExtra("TITLE_MEETING_NAME", meetingName)
            intent.putExtra("TITLE_FORMATTED_TIME", formattedRaceTime)
            startActivity(intent)
        }
    }

    /** Hours below 11 => +12; 11 and above unchanged. */
    private fun normalizeTimeForDedupe(timeStr: String): String {
        return try {
            val p = timeStr.trim().split(":")
            var h = p[0].toInt()
            val m = p[1]
            // "2:05" becomes "14:05", while "11:30" is left as it is. Hours that parse as 11 or
            // more have two digits, so the string sort in onCreate follows clock order.
            if (h < 11) h += 12
            "${h}:$m"
        } catch (_: Exception) {
            timeStr
        }
    }

    /** 24h → 12h display (13:55 -> 1:55 PM; 09:35 -> 9:35 AM). */
    fun formatTimeFrom24Hour(timeStr: String): String {
        // An hour of 0 shows as 12 AM, and text that fails to parse is returned unchanged.
        return try {
            val p = timeStr.trim().split(":")
            var h = p[0].toInt()
            val m = p[1]
            val ampm = if (h >= 12 && h < 24) "PM" else "AM"
            if (h > 12) h -= 12
            if (h == 0) h = 12
            "$h:$m $ampm"
        } catch (_: Exception) {
            timeStr
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate only closes this activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
