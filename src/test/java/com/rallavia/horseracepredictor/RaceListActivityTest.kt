/*
 * Tests a meeting's race list, built from races seeded in DataCache rather than fetched. Races
 * show once per time, in time order and as 12-hour times. A tap opens the race screen with the
 * key, date and title extras it reads, and the home button closes the list.
 */
package com.rallavia.horseracepredictor

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class RaceListActivityTest {

    /**
     * Only time and name matter to the list; the other course details stay null.
     */
    private fun race(time: String, name: String?) = CourseInfo(time, name, null, null, null, null, null)

    /** Opens [meeting]'s race list for 2026-12-16, with [races] as that day's cached races. */
    private fun open(meeting: String, vararg races: CourseInfo): RaceListActivity {
        saveApiKey()
        DataCache.courseInfoByDate["2026-12-16"] = mapOf(meeting to races.toList())
        val intent = Intent(RuntimeEnvironment.getApplication(), RaceListActivity::class.java)
            .putExtra("MEETING_NAME", meeting).putExtra("RACE_DATE", "2026-12-16")
        return Robolectric.buildActivity(RaceListActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsTheMeetingsRacesOnceInTimeOrderAndOpensOne() {
        // "17:05" and "5:05" are one race: the first, which has no name, is kept and shown as Race
        // 1, and "Same race" never appears.
        val activity = open("Kempton", race("18:30", "Handicap"), race("17:05", null), race("5:05", "Same race"))
        val list = activity.findViewById<RecyclerView>(R.id.racesRecyclerView)

        assertEquals("Kempton", activity.title)
        assertEquals(listOf("Race 1", "Handicap"), rowTexts(list, R.id.meetingName))
        assertEquals(listOf("5:05 PM", "6:30 PM"), rowTexts(list, R.id.raceTime))

        boundRow(list, 1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The key joins meeting, 24-hour time and race name with spaces.
        assertEquals("Kempton 18:30 Handicap", next.getStringExtra("RACE_KEY"))
        assertEquals("2026-12-16", next.getStringExtra("RACE_DATE"))
        assertEquals("Kempton", next.getStringExtra("TITLE_MEETING_NAME"))
        assertEquals("6:30 PM", next.getStringExtra("TITLE_FORMATTED_TIME"))

        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun racesAreOrderedByTheirNormalisedTimeNotTheirText() {
        // As text "2:40" would sort after "18:30", so A coming first shows the times are compared
        // as times.
        val activity = open("Ascot", race("17:05", "B"), race("2:40", "A"), race("18:30", "C"))

        assertEquals(listOf("A", "B", "C"), rowTexts(activity.findViewById(R.id.racesRecyclerView), R.id.meetingName))
    }
}
