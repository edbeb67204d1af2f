/*
 * Binds race result rows directly, outside any list, in both modes. Expert rows show a rank in a
 * colour of its own for 1 to 3 and hide jockey, trainer and weight. Standard rows show total, form
 * points, weight and colour-coded jockey and trainer rates. Binding a standard entry onto a holder
 * last bound in expert mode restores what that mode hid.
 */
package com.rallavia.horseracepredictor

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RaceResultsAdapterTest {

    /**
     * The app theme lets the row layout's themed attributes resolve.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_HorseRacePredictor))

    /**
     * In expert mode the trainerForm value shows as the rank, so entry(n) is a row ranked n; 65 is
     * the total.
     */
    private fun entry(trainerForm: Int, jockeyForm: Int = 12) = RaceEntry("Horse", "Trainer", "Jockey", "9-2", 29, trainerForm, jockeyForm, 65)

    private fun bound(adapter: RaceResultsAdapter, position: Int) =
        adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, position) }

    private fun RaceResultsAdapter.ViewHolder.view(id: Int) = itemView.findViewById<TextView>(id)

    @Test
    fun expertRowsShowThePredictedRankInMedalColours() {
        val adapter = RaceResultsAdapter(listOf(entry(1), entry(2), entry(3), entry(4)), isExpertMode = true)
        val row = bound(adapter, 0)

        assertEquals("Predicted Rank", row.view(R.id.scoreLabel).text.toString())
        assertEquals("1", row.view(R.id.totalPoints).text.toString())
        assertEquals("Score: 65", row.view(R.id.horseForm).text.toString())
        for (id in listOf(R.id.jockeyName, R.id.trainerName, R.id.horseWeight)) assertEquals(View.GONE, row.view(id).visibility)
        // Ranks 1 to 3 each get their own colour and rank 4 falls back to dark grey.
        assertEquals(
            listOf(Color.parseColor("#D4AF37"), Color.parseColor("#C0C0C0"), Color.parseColor("#CD7F32"), Color.DKGRAY),
            (0..3).map { bound(adapter, it).view(R.id.totalPoints).currentTextColor })
    }

    @Test
    fun standardRowsShowTheStatsInColoursAndUndoAnExpertRow() {
        val row = bound(RaceResultsAdapter(listOf(entry(1)), isExpertMode = true), 0)
        // Reusing an expert-bound holder checks that bind resets labels and visibility, as a
        // recycled row needs.
        row.bind(entry(trainerForm = 8, jockeyForm = 18), false)

        assertEquals("Score", row.view(R.id.scoreLabel).text.toString())
        assertEquals("65", row.view(R.id.totalPoints).text.toString())
        assertEquals(Color.parseColor("#006400"), row.view(R.id.totalPoints).currentTextColor)
        assertEquals("Form Pts: 29", row.view(R.id.horseForm).text.toString())
        assertEquals("Weight: 9-2", row.view(R.id.horseWeight).text.toString())
        for (id in listOf(R.id.jockeyName, R.id.trainerName, R.id.horseWeight)) assertEquals(View.VISIBLE, row.view(id).visibility)
        assertEquals("Jockey: Jockey (18%)", row.view(R.id.jockeyName).text.toString())
        assertEquals(Color.parseColor("#006400"), row.view(R.id.jockeyName).currentTextColor)
        assertEquals("Trainer: Trainer (8%)", row.view(R.id.trainerName).text.toString())
        assertEquals(Color.parseColor("#D32F2F"), row.view(R.id.trainerName).currentTextColor)

        // 18 and 8 get the two highlight colours and 17 and 9 are grey, so each colour bound lies
        // between those pairs.
        row.bind(entry(trainerForm = 9, jockeyForm = 17), false)
        assertEquals(Color.DKGRAY, row.view(R.id.jockeyName).currentTextColor)
        assertEquals(Color.DKGRAY, row.view(R.id.trainerName).currentTextColor)
    }
}
