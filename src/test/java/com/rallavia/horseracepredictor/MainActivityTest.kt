/*
 * Tests the race screen against the mock API. Each test stores a key, seeds DataCache with the
 * day's two Kempton races, opens the screen for one race and date, and idles until a list or toast
 * appears. The screen scores the fetched runners and stats best first, re-sorts through a spinner,
 * and a toggle swaps in ranked expert predictions that are cached per date. calculateScores is
 * also checked directly on built runners.
 */
package com.rallavia.horseracepredictor

import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The 6:00pm race is here so the screen must pick the entry matching its key; only the 5:30pm
     * runners should be listed.
     */
    private val runners = "/api/runner-info/" to json("""{
        "Kempton (AW) 6:00pm Novice Stakes": [{"horse_name": "Other", "jockey_name": "J", "trainer_name": "T"}],
        "Kempton (AW) 5:30pm Unibet Handicap": [
            {"horse_name": "Alder", "horse_form": "1", "weight": "9-0", "jockey_name": "Jay", "trainer_name": "Tee"},
            {"horse_name": "Birch", "horse_form": "11", "weight": "9-0", "jockey_name": "Jo", "trainer_name": "Tam"},
            {"horse_name": "Cedar", "horse_form": "2", "weight": "9-0", "jockey_name": "Jim", "trainer_name": "Tim"}]}""")
    private val stats = "/api/performance-stats/" to json("""{"Kempton 17:30": [
        {"horse_name": "ALDER", "stats": {"jockey_win_rate": 24.0, "trainer_win_rate": 10.0}},
        {"horse_name": "Birch", "stats": {"jockey_win_rate": 20.0, "trainer_win_rate": 23.0}},
        {"horse_name": "Cedar", "stats": {"jockey_win_rate": 22.0, "trainer_win_rate": 24.0}}]}""")
    /**
     * Listed out of rank order, so the expert order Alder, Cedar, Birch comes from predicted_rank.
     */
    private val predictions = "/api/predictions/" to json("""{"Kempton (AW) 5:30pm Unibet Handicap": [
        {"horse_name": "Cedar", "score": 70.5, "predicted_rank": 2},
        {"horse_name": "Alder", "score": 81.2, "predicted_rank": 1},
        {"horse_name": "Birch", "score": 40.0, "predicted_rank": 3}]}""")

    @Before
    fun setUp() {
        saveApiKey()
        // The prize and going checked below come from this seeded entry; these tests never answer
        // the course-info path.
        DataCache.courseInfoByDate["2026-12-16"] = mapOf("Kempton" to listOf(
            CourseInfo("17:30", "Unibet Handicap", "1m", null, "Standard", "£4,500", null),
            CourseInfo("18:00", "Novice Stakes", "7f", null, "Slow", "£5,400", null)))
    }

    private fun open(key: String = "Kempton 17:30 Unibet Handicap", date: String = "2026-12-16"): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("RACE_KEY", key).putExtra("RACE_DATE", date)
            .putExtra("TITLE_MEETING_NAME", "Kempton").putExtra("TITLE_FORMATTED_TIME", "5:30 PM")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.names() = rowTexts(findViewById<RecyclerView>(R.id.resultsRecyclerView), R.id.horseName)

    @Test
    fun scoresTheRacesRunnersBestFirstAndEachSortModeReSorts() {
        TestApi.answer(runners, stats)
        val activity = open()
        // The fetches finish off the main thread, so the test idles until the standard list is
        // filled.
        idleUntil { activity.currentStandardEntries.isNotEmpty() }

        assertEquals("Kempton - 5:30 PM", activity.title)
        assertEquals("Prize: £4,500", activity.racePrizeTextView.text.toString())
        assertEquals("Going: Standard", activity.raceGoingTextView.text.toString())
        assertTrue(TestApi.requests.all { it.getHeader("X-API-Key") == "key-1" })
        assertEquals(listOf("Birch", "Cedar", "Alder"), activity.names())

        val spinner = activity.findViewById<Spinner>(R.id.sortSpinner)
        // Mode 2 follows jockey rates 24, 22, 20 and mode 3 trainer rates 24, 23, 10; mode 1 puts
        // Birch's form 11 ahead of Alder's 1 and Cedar's 2, and mode 0 restores the score order.
        for ((mode, order) in listOf(1 to "Birch Alder Cedar", 2 to "Alder Cedar Birch", 3 to "Cedar Birch Alder", 0 to "Birch Cedar Alder")) {
            spinner.setSelection(mode)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("sort mode $mode", order, activity.names().joinToString(" "))
        }
    }

    @Test
    fun withoutRaceExtrasItSaysSoAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals("Error: Missing race data.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anHttpErrorOrALostConnectionIsReported() {
        // A 500 on the runners path gives a fixed message; a dropped connection on the stats path
        // gives one with a Network Error: prefix.
        TestApi.answer("/api/runner-info/" to MockResponse().setResponseCode(500), stats)
        open()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("API Error fetching runner details.", ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        TestApi.answer(runners, "/api/performance-stats/" to MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        open()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Network Error: "))
    }

    @Test
    fun expertPredictionsAreListedByRankCachedForTheDayAndToggleBack() {
        TestApi.answer(runners, stats, predictions)
        val activity = open()
        idleUntil { activity.currentStandardEntries.isNotEmpty() }

        // Turning the toggle on brings in the predictions, and the spinner is disabled while
        // expert rows show.
        activity.expertToggle.isChecked = true
        idleUntil { activity.currentExpertEntries.isNotEmpty() }
        assertEquals(listOf("Alder", "Cedar", "Birch"), activity.names())
        assertFalse(activity.findViewById<Spinner>(R.id.sortSpinner).isEnabled)
        // The predictions are saved to a file named by date, which the second screen below reads.
        assertTrue(File(activity.filesDir, "predictions_cache_v3_2026-12-16.json").exists())

        activity.expertToggle.isChecked = false
        // No idling: turning the toggle off shows the already scored standard list straight away.
        assertEquals(listOf("Birch", "Cedar", "Alder"), activity.names())
        assertTrue(activity.findViewById<Spinner>(R.id.sortSpinner).isEnabled)

        TestApi.answer(runners, stats, "/api/predictions/" to MockResponse().setResponseCode(500))
        val again = open()
        again.expertToggle.isChecked = true
        idleUntil { again.currentExpertEntries.isNotEmpty() }
        assertEquals(listOf("Alder", "Cedar", "Birch"), again.names())
        // The 500 answer is never used, since the same date's cached file serves the predictions;
        // answer cleared requests beforehand.
        assertTrue(TestApi.requests.none { it.path!!.startsWith("/api/predictions/") })
    }

    @Test
    fun aRaceWithoutPredictionsOrAFailedFetchTurnsTheToggleBackOff() {
        TestApi.answer(runners, stats, predictions)
        // The predictions hold no entry for the 6:00pm race, so the toggle is turned back off with
        // a toast.
        val activity = open(key = "Kempton 18:00 Novice Stakes")
        activity.expertToggle.isChecked = true
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No expert predictions for this race.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.expertToggle.isChecked)

        ShadowToast.reset()
        TestApi.answer(runners, stats, "/api/predictions/" to MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        // A new date keeps the file cached above for 2026-12-16 from serving it, so the failing
        // fetch is really made.
        val failing = open(date = "2026-12-17")
        failing.expertToggle.isChecked = true
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Expert predictions unavailable.", ShadowToast.getTextOfLatestToast())
        assertFalse(failing.expertToggle.isChecked)
    }

    @Test
    fun theListFollowsTheToggleWhicheverFetchFinishesLast() {
        // Adds a 2 s delay on a clone, so the field's own response stays undelayed.
        val slow = { answer: Pair<String, MockResponse> -> answer.first to answer.second.clone().setHeadersDelay(2, TimeUnit.SECONDS) }
        TestApi.answer(slow(runners), stats, predictions)
        // Here the runners arrive last and must not replace the expert list; each case uses its
        // own date so no predictions file is reused.
        val expertFirst = open(date = "2026-12-18")
        expertFirst.expertToggle.isChecked = true
        idleUntil { expertFirst.currentExpertEntries.isNotEmpty() && expertFirst.currentStandardEntries.isNotEmpty() }
        assertEquals(listOf("Alder", "Cedar", "Birch"), expertFirst.names())

        TestApi.answer(runners, stats, slow(predictions))
        val standardBack = open(date = "2026-12-19")
        idleUntil { standardBack.currentStandardEntries.isNotEmpty() }
        standardBack.expertToggle.isChecked = true
        // On and straight off: when the slow predictions arrive, the standard list must stay.
        standardBack.expertToggle.isChecked = false
        idleUntil { standardBack.currentExpertEntries.isNotEmpty() }
        assertEquals(listOf("Birch", "Cedar", "Alder"), standardBack.names())
    }

    /**
     * Stats exist only when a jockey rate is given; the trainer rate comes with them.
     */
    private fun runner(name: String, form: String?, weight: String?, jockey: Double? = null, trainer: Double? = null) = FullRunnerData(
        RunnerInfo(name, form, weight, null, "J", "T"),
        jockey?.let { RunnerPerformance(name, "J", "T", PerformanceStats(null, null, it, null, null, trainer)) })

    @Test
    fun calculateScoresWeighsFormWeightAndWinRates() {
        // Rows come back highest total first. Missing stats read as 8 and 8, 12.9 shows as 12, a
        // null weight prints "-" and an unreadable one stays as text; the 9-2 runner totals 2 more
        // than the same runner with no or a bad weight.
        val scored = MainActivity().calculateScores(listOf(
            runner("NoStats", "", "9-0"),
            runner("Example", "1234", "9-2", 12.9, 8.0),
            runner("NoWeight", "1234", null, 12.9, 8.0),
            runner("BadWeight", "1234", "x", 12.9, 8.0),
            runner("LastRun", "12-3P14", "9-0", 25.0, 30.0),
            runner("Winner", "1111111", "9-0")))

        // name, total, form points, jockey %, trainer %, weight
        assertEquals(listOf(
            "Winner 80 59 8 8 9-0", "LastRun 78 23 25 30 9-0", "Example 65 29 12 8 9-2",
            "NoWeight 63 29 12 8 -", "BadWeight 63 29 12 8 x", "NoStats 40 0 8 8 9-0"),
            scored.map { "${it.horse} ${it.totalPoints} ${it.horseForm} ${it.jockeyForm} ${it.trainerForm} ${it.weight}" })
        assertEquals(emptyList<RaceEntry>(), MainActivity().calculateScores(emptyList()))
    }
}
