/*
 * Tests the meeting list for a date against the mock API. On first open a welcome dialog shows and
 * the date button reads today. The course-info fetch for that date fills one row per normalised
 * meeting name, and a tap opens that meeting's races. Picking another date refetches, and an empty
 * day or a failing call is reported by toast.
 */
package com.rallavia.horseracepredictor

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeetingSelectionActivityTest {

    /**
     * Same pattern as the date the screen shows and puts in the request path.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(Date())

    @Before
    fun setUp() = saveApiKey()

    private fun open() = Robolectric.buildActivity(MeetingSelectionActivity::class.java).setup().get()

    @Test
    fun listsTheDaysMeetingsByNormalisedNameAndOpensOne() {
        // "Kempton (AW)" and "Kempton" normalise to one meeting, so two rows are expected and the
        // cache holds all three Kempton races under one name.
        TestApi.answer("/api/course-info/$today" to json("""{
            "Kempton (AW)": [{"race_time": "17:30", "race_name": "Handicap"}, {"race_time": "18:00"}],
            "Ascot": [{"race_time": "13:50"}],
            "Kempton": [{"race_time": "18:30"}]}"""))
        val activity = open()

        // The welcome dialog shows on the first open; the later open below must not show it again.
        val welcome = ShadowDialog.getLatestDialog() as AlertDialog
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(today, activity.findViewById<Button>(R.id.datePickerButton).text.toString())
        idleUntil { activity.adapter.itemCount > 0 }

        assertEquals("key-1", TestApi.requests.single().getHeader("X-API-Key"))
        // Rows are in name order, not in the JSON's order.
        assertEquals(listOf("Ascot", "Kempton"), rowTexts(activity.meetingsRecyclerView, R.id.meetingName))
        assertEquals(3, DataCache.courseInfoByDate[today]!!["Kempton"]!!.size)

        boundRow(activity.meetingsRecyclerView, 1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RaceListActivity::class.java.name, next.component?.className)
        assertEquals("Kempton", next.getStringExtra("MEETING_NAME"))
        assertEquals(today, next.getStringExtra("RACE_DATE"))

        // After this reset, any dialog seen would come from the second open.
        ShadowDialog.reset()
        open()
        assertNull("the welcome shows once", ShadowDialog.getLatestDialog())
    }

    @Test
    fun pickingAnEmptyDateRefetchesAndClearsTheList() {
        TestApi.answer("/api/course-info/$today" to json("""{"Ascot": [{"race_time": "13:50"}]}"""))
        val activity = open()
        idleUntil { activity.adapter.itemCount == 1 }

        activity.findViewById<Button>(R.id.datePickerButton).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months count from 0 here, so 0 is January and the request asks for 2026-01-05.
        picker.updateDate(2026, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("/api/course-info/2026-01-05", TestApi.requests.last().path)
        assertEquals("2026-01-05", activity.findViewById<Button>(R.id.datePickerButton).text.toString())
        assertEquals("No races found for this date.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.adapter.itemCount)
    }

    @Test
    fun anHttpErrorOrALostConnectionIsReported() {
        // A prefix with no date answers whatever date the screen asks for.
        TestApi.answer("/api/course-info/" to MockResponse().setResponseCode(401))
        open()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("API Error: "))

        ShadowToast.reset()
        TestApi.answer("/api/course-info/" to MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        val offline = open()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Network Error: "))
        // After the failed fetch the list view is visible again.
        assertEquals("the list is shown again", View.VISIBLE, offline.meetingsRecyclerView.visibility)
    }
}
