/*
 * Checks that once the stored key is cleared, meeting selection, the race list and the race screen
 * each start key entry and finish. Every screen gets the meeting, race and date extras it normally
 * reads, so missing extras are not what sends it back.
 */
package com.rallavia.horseracepredictor

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgetKeyTest {

    @Test
    fun afterClearingTheKeyEveryScreenSendsTheUserToKeyEntry() {
        saveApiKey()
        // Saving first means the clear removes a key that was really there.
        clearUserApiKey(RuntimeEnvironment.getApplication())

        val raceExtras = Intent().putExtra("MEETING_NAME", "Ascot").putExtra("RACE_KEY", "Ascot 13:50").putExtra("RACE_DATE", "2026-12-16")
        for (screen in listOf(MeetingSelectionActivity::class.java, RaceListActivity::class.java, MainActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen, Intent(raceExtras).setClass(RuntimeEnvironment.getApplication(), screen)).setup().get()
            assertEquals(ApiKeyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            assertTrue(activity.isFinishing)
        }
    }
}
