/*
 * Drives the API-key entry screen under Robolectric and checks what each outcome leaves behind:
 * the stored key, the latest toast, the next started activity and whether the screen is finishing.
 * A non-blank entry is trimmed, stored and followed by meeting selection. A blank one is refused
 * with a toast and the screen stays. A key stored beforehand skips the form.
 */
package com.rallavia.horseracepredictor

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ApiKeyActivityTest {

    /**
     * The activity is set up (created, started, resumed) before anything is typed, and is returned
     * so a test can inspect what the click left.
     */
    private fun enter(text: String) = Robolectric.buildActivity(ApiKeyActivity::class.java).setup().get().also {
        it.findViewById<EditText>(R.id.apiKeyInput).setText(text)
        it.findViewById<Button>(R.id.saveApiKeyButton).performClick()
    }

    @Test
    fun aKeyIsTrimmedSavedAndOpensTheMeetings() {
        val activity = enter("  abc123  ")

        assertEquals("abc123", getUserApiKey(activity))
        assertEquals("API Key saved!", ShadowToast.getTextOfLatestToast())
        assertEquals(MeetingSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBlankEntryIsRefusedAndStays() {
        val activity = enter("   ")

        assertEquals("Please enter a valid API key", ShadowToast.getTextOfLatestToast())
        assertEquals("", getUserApiKey(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aSavedKeyGoesStraightOn() {
        // Storing the key before the build makes the check happen at creation, with no typing.
        saveApiKey()
        val activity = Robolectric.buildActivity(ApiKeyActivity::class.java).setup().get()

        assertEquals(MeetingSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
