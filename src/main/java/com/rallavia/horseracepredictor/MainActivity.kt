/*
 * Shows a ranked list of runners for one race, picked by the RACE_KEY and RACE_DATE intent extras.
 * After checking for a stored API key, it fetches runner info and performance stats for the date
 * in parallel. It keeps the rows for this race and scores each runner from form, weight, jockey
 * and trainer win rates, then sorts them by the spinner's choice. The expert switch swaps in
 * predictions read from a per-date JSON file in filesDir or fetched and written there. Both lists
 * are kept in fields so toggling reuses them, and all coroutines run in one Main scope that
 * onDestroy cancels.
 */
package com.rallavia.horseracepredictor

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

    lateinit var racePrizeTextView: TextView
    lateinit var raceGoingTextView: TextView
    lateinit var progressBar: ProgressBar
    private lateinit var resultsRecyclerView: RecyclerView
    lateinit var expertToggle: Switch
    private lateinit var sortSpinner: Spinner
    /**
     * With a SupervisorJob, one failed launch does not cancel the scope for later fetches, and
     * cancelling it in onDestroy stops any fetch still running.
     */
    private val job = SupervisorJob()
    /**
     * Dispatchers.Main means the code inside scope.launch runs on the UI thread, so it can set
     * views directly and only the Retrofit calls and file writes move to IO.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * An empty list stands for not fetched yet, so the switch listener fetches again whenever a
     * list is empty, including when the last fetch found no runners.
     */
    var currentStandardEntries: List<RaceEntry> = emptyList()
    var currentExpertEntries: List<RaceEntry> = emptyList()
    /**
     * Holds the spinner position: 1 sorts by horse form, 2 by jockey rate, 3 by trainer rate, and
     * 0 or any other value by total score.
     */
    private var currentSortMode = 0

    /**
     * Finds data in a map by first trying an exact match, and if that
     * fails, tries a second time using normalized keys.
     */
    fun <T> findMatchingData(map: Map<String, T>, targetKey: String): T? {
        // First, try the exact match.
        if (map.containsKey(targetKey)) return map[targetKey]

        // If the exact match fails, fall back to comparing normalized keys.
        val normalizedTargetKey = JsonKeyNormalizer.normalize(targetKey)
        // The fallback normalizes every key on each call and returns the first entry in the map's
        // iteration order whose normalized key matches; if none matches, the result is null.
        return map.entries.find { (key, _) ->
            JsonKeyNormalizer.normalize(key) == normalizedTargetKey
        }?.value
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Returning right after finish matters, because the view fields below are never set on
        // this path and later use of them would throw.
        if (getUserApiKey(this).isEmpty()) {
            startActivity(Intent(this, ApiKeyActivity::class.java))
            finish(); return
        }

        expertToggle = findViewById(R.id.expertToggle)
        sortSpinner = findViewById(R.id.sortSpinner)
        racePrizeTextView = findViewById(R.id.racePrizeTextView)
        raceGoingTextView = findViewById(R.id.raceGoingTextView)
        resultsRecyclerView = findViewById(R.id.resultsRecyclerView)
        progressBar = findViewById(R.id.progressBar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        resultsRecyclerView.layoutManager = LinearLayoutManager(this)

        setupSortSpinner()

        val selectedRaceKey = intent.getStringExtra("RACE_KEY")
        val selectedRaceDate = intent.getStringExtra("RACE_DATE")

        if (selectedRaceKey == null || selectedRaceDate == null) {
            Toast.makeText(this, "Error: Missing race data.", Toast.LENGTH_LONG).show()
            finish(); return
        }

        setupActionBarTitle()
        initialFetch(selectedRaceDate, selectedRaceKey)

        // The listener is attached after the first fetch has started, so that fetch is not started
        // a second time by this listener.
        expertToggle.setOnCheckedChangeListener { _, isChecked ->
            sortSpinner.isEnabled = !isChecked
            // Turning expert view on resets the sort to total score. onItemSelected does not
            // redraw here, because the switch is already checked.
            if (isChecked) sortSpinner.setSelection(0)

            if (isChecked) {
                // User wants to see EXPERT predictions
                if (currentExpertEntries.isNotEmpty()) {
                    // Data is already here, just display it.
                    displayRaceData(currentExpertEntries, true)
                } else {
                    // Data is not here, so fetch it.
                    fetchExpertPredictions(selectedRaceDate, selectedRaceKey)
                }
            } else {
                // User wants to see STANDARD predictions
                if (currentStandardEntries.isNotEmpty()) {
                    // Data is already here, just display it.
                    displayRaceData(currentStandardEntries, false)
                } else {
                    // If the details were never fetched, fetch them now.
                    fetchAndProcessRaceDetails(selectedRaceDate, selectedRaceKey)
                }
            }
        }
    }

    private fun setupSortSpinner() {
        // The order of these labels must match the position numbers that displayRaceData maps to
        // sort keys.
        val sortOptions = arrayOf("Sort: Total Score", "Sort: Horse Form", "Sort: Jockey %", "Sort: Trainer %")
        val spinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sortOptions)
        sortSpinner.adapter = spinnerAdapter
        sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                currentSortMode = position
                // Only the standard list is re-sorted, because expert rows always keep their rank
                // order.
                if (!expertToggle.isChecked && currentStandardEntries.isNotEmpty()) displayRaceData(currentStandardEntries, false)
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    private fun setupActionBarTitle() {
        val meetingName = intent.getStringExtra("TITLE_MEETING_NAME")
        val formattedTime = intent.getStringExtra("TITLE_FORMATTED_TIME")
        if (meetingName != null && formattedTime != null) title = "$meetingName - $formattedTime"
    }

    private fun initialFetch(date: String, key: String) {
        fetchAndProcessRaceDetails(date, key)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) { finish(); return true }
        return super.onOptionsItemSelected(item)
    }

    private fun fetchAndProcessRaceDetails(date: String, key: String) {
        val apiKey = getUserApiKey(this).ifEmpty {
            // The return inside ifEmpty leaves fetchAndProcessRaceDetails itself, so nothing below
            // runs without a key.
            startActivity(Intent(this, ApiKeyActivity::class.java)); finish(); return
        }

        progressBar.visibility = View.VISIBLE
        resultsRecyclerView.visibility = View.GONE

        scope.launch {
            // Show prize and going for the first matching race.
            DataCache.courseInfoByDate[date]?.let { courseMap ->
                for ((courseName, courses) in courseMap) {
                    // The compared key is "course time name", trimmed so that a null race name
                    // leaves no trailing space. For example, course Ascot with time 14:30 and no
                    // name gives "Ascot 14:30". If the date is not cached or no race matches, the
                    // labels stay as they were.
                    val course = courses.find {
                        JsonKeyNormalizer.normalize("$courseName ${it.raceTime} ${it.raceName ?: ""}".trim()) == JsonKeyNormalizer.normalize(key)
                    } ?: continue
                    racePrizeTextView.text = "Prize: ${course.prize ?: "N/A"}"
                    raceGoingTextView.text = "Going: ${course.going ?: "N/A"}"
                    break
                }
            }

            try {
                // Both requests start before either is awaited, so they run in parallel. An
                // exception from either one leaves coroutineScope and goes to the catch below.
                val (runnerInfoResponse, perfResponse) = coroutineScope {
                    val runnerDeferred = async(Dispatchers.IO) { RetrofitClient.instance.getRunnerInfo(date, apiKey) }
                    val statsDeferred = async(Dispatchers.IO) { RetrofitClient.instance.getPerformanceStats(date, apiKey) }
                    Pair(runnerDeferred.await(), statsDeferred.await())
                }

                // Both responses must succeed and have bodies, or nothing is shown apart from the
                // toast.
                if (runnerInfoResponse.isSuccessful && perfResponse.isSuccessful && runnerInfoResponse.body() != null && perfResponse.body() != null) {
                    val runnerInfoMap = runnerInfoResponse.body()!!
                    val statsMap = perfResponse.body()!!

                    val raceRunners = findMatchingData(runnerInfoMap, key) ?: emptyList()
                    val raceStats = findMatchingData(statsMap, key) ?: emptyList()

                    // Names are compared trimmed and lowercased, and the first runner of each
                    // duplicate name is kept. Stats are then matched by a case-insensitive name
                    // that is not trimmed, and a runner with no match gets null stats.
                    val deDuplicatedRunnerList = raceRunners.distinctBy { it.horseName.trim().lowercase() }
                    val fullData = deDuplicatedRunnerList.map { runner ->
                        val horseStats = raceStats.find { it.horseName.equals(runner.horseName, ignoreCase = true) }
                        FullRunnerData(runner, horseStats)
                    }

                    // The field is set on the Main dispatcher of the scope, so the listener and
                    // the spinner read it on the same thread.
                    currentStandardEntries = calculateScores(fullData)

                    withContext(Dispatchers.Main) {
                        progressBar.visibility = View.GONE
                        // With the switch on expert view, the entries are kept for toggling back.
                        if (!expertToggle.isChecked) displayRaceData(currentStandardEntries, false)
                    }
                } else {
                    withContext(Dispatchers.Main) { progressBar.visibility = View.GONE; Toast.makeText(this@MainActivity, "API Error fetching runner details.", Toast.LENGTH_LONG).show() }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { progressBar.visibility = View.GONE; Toast.makeText(this@MainActivity, "Network Error: ${e.message}", Toast.LENGTH_LONG).show() }
            }
        }
    }

    private fun fetchExpertPredictions(date: String, key: String) {
        val apiKey = getUserApiKey(this).ifEmpty { startActivity(Intent(this, ApiKeyActivity::class.java)); finish(); return }
        progressBar.visibility = View.VISIBLE
        resultsRecyclerView.visibility = View.GONE

        scope.launch {
            try {
                // The cache file is per date. Once written, it is used for every race on that date
                // and the network is not asked again.
                val cacheFile = File(filesDir, "predictions_cache_v3_$date.json")
                var allExpertPredictions: Map<String, List<ExpertPrediction>>? = null

                val gson = Gson()
                // Generic type for Map<String, List<ExpertPrediction>>
                val mapType = object : TypeToken<Map<String, List<ExpertPrediction>>>() {}.type

                if (cacheFile.exists()) {
                    try {
                        // A file that fails to parse only gets logged, and allExpertPredictions
                        // stays null, so the code falls through to the network request.
                        allExpertPredictions = gson.fromJson(cacheFile.readText(), mapType)
                    } catch (e: Exception) {
                        Log.e("CACHE", "Corrupt cache file", e)
                    }
                }

                // If the request fails or its body is null, nothing is cached and the race ends up
                // with an empty list, which the block at the end handles.
                if (allExpertPredictions == null) {
                    val response = withContext(Dispatchers.IO) { RetrofitClient.instance.getExpertPredictions(date, apiKey) }
                    if (response.isSuccessful && response.body() != null) {
                        allExpertPredictions = response.body()!!
                        withContext(Dispatchers.IO) { cacheFile.writeText(gson.toJson(allExpertPredictions)) }
                    }
                }

                val racePredictions = allExpertPredictions?.let { findMatchingData(it, key) } ?: emptyList()

                // The predicted rank is stored in trainerForm and the predicted score in totalPoints.
                currentExpertEntries = racePredictions.map {
                    RaceEntry(
                        horse = it.horseName ?: "Unknown",
                        trainer = "—",
                        jockey = "—",
                        weight = "N/A",
                        horseForm = 0,
                        trainerForm = it.predictedRank ?: 999,
                        jockeyForm = 0,
                        totalPoints = it.predictedScore?.toInt() ?: 0
                    )
                }.sortedBy { it.trainerForm }

                withContext(Dispatchers.Main) {
                    progressBar.visibility = View.GONE
                    // An empty list also comes from a date with no predictions, or a race key
                    // found neither exactly nor after normalizing.
                    if (currentExpertEntries.isEmpty()) {
                        Toast.makeText(
                            this@MainActivity,
                            "No expert predictions for this race.",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Unchecking the switch fires its listener, which shows the standard
                        // entries or fetches them if they are still empty.
                        expertToggle.isChecked = false
                    } else if (expertToggle.isChecked) {
                        // Switched back to standard view meanwhile: the entries are kept for later.
                        displayRaceData(currentExpertEntries, true)
                    }
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    progressBar.visibility = View.GONE
                    Toast.makeText(this@MainActivity, "Expert predictions unavailable.", Toast.LENGTH_LONG).show()
                    expertToggle.isChecked = false
                }
            }
        }
    }

    private fun parseWeightToPounds(weightStr: String?): Double {
        if (weightStr.isNullOrEmpty()) return 140.0
        // Reads "stones-pounds" as pounds: "9-7" gives 9*14+7 = 133.0, and "9" gives 126.0. Null,
        // empty or unparsable text gives 140.0.
        return try { val parts = weightStr.trim().split("-"); parts[0].toDouble() * 14 + (parts.getOrNull(1)?.toDouble() ?: 0.0) } catch (e: Exception) { 140.0 }
    }
    fun calculateScores(data: List<FullRunnerData>): List<RaceEntry> {
        // Weights are 0.40 for form, 0.30 for carried weight, 0.15 for jockey rate and 0.15 for
        // trainer rate. Each part is scaled to at most 100 first, so totals lie between 0 and 100.
        if(data.isEmpty()) return emptyList(); val w = listOf(0.40, 0.30, 0.15, 0.15); val maxW = 126.0
        return data.map { r ->
            val hVal = calculateWeightedFormPoints(r.runnerInfo.horseForm); val wVal = parseWeightToPounds(r.runnerInfo.weight)
            // Without stats, both rates default to 8.0.
            val jVal = r.performanceStats?.stats?.jockeyWinRate ?: 8.0; val tVal = r.performanceStats?.stats?.trainerWinRate ?: 8.0
            // Form points cap at 50. Any weight up to 126 lb scores 100. Example: form 25 gives
            // 50, 133 lb gives 126/133*100 = 94.74, and default rates of 8 give 32 each, so
            // 20+28.42+4.8+4.8 = 58.02 rounds to 58.
            val normH = min(100.0, (hVal / 50.0) * 100.0); val normW = min(100.0, (maxW / max(110.0, wVal)) * 100.0)
            val normJ = min(100.0, (jVal / 25.0) * 100.0); val normT = min(100.0, (tVal / 25.0) * 100.0)
            val totalScore = (normH * w[0]) + (normW * w[1]) + (normJ * w[2]) + (normT * w[3])
            // The rates are truncated when passed as Int, so 12.9 is stored as 12.
            RaceEntry(r.runnerInfo.horseName, r.runnerInfo.trainerName, r.runnerInfo.jockeyName, r.runnerInfo.weight ?: "-", hVal, tVal.toInt(), jVal.toInt(), totalScore.roundToInt())
        }.sortedByDescending { it.totalPoints }
    }
    private fun calculateWeightedFormPoints(form: String?): Int {
        // Only the text after the last '-' is used, and non-digits are dropped. Up to five of its
        // rightmost digits are taken, rightmost first.
        val cleanForm = (form ?: "").trim().split("-").lastOrNull() ?: ""; val last5 = cleanForm.filter { it.isDigit() }.takeLast(5).reversed()
        var totalPoints = 0.0; var weight = 1.5
        for (char in last5) {
            val points = when (char) { '1' -> 10; '2' -> 7; '3' -> 5; '4' -> 3; '5' -> 1; else -> 0 }
            // The multiplier runs 1.5, 1.3, 1.1, then stays at 1.0. For "2113" the order is
            // 3,1,1,2: 5*1.5 + 10*1.3 + 10*1.1 + 7*1.0 = 38.5, which rounds to 39. Digits 0 and 6
            // to 9 earn nothing but still use up a multiplier.
            totalPoints += points * weight; weight -= 0.2; if (weight < 1.0) weight = 1.0
        }
        return totalPoints.roundToInt()
    }

    fun displayRaceData(entriesToDisplay: List<RaceEntry>, isExpertView: Boolean) {
        // Expert rows are always ordered by rank ascending, whatever the spinner shows.
        val sortedEntries = if (isExpertView) {
            entriesToDisplay.sortedBy { it.trainerForm }
        } else {
            when (currentSortMode) {
                1 -> entriesToDisplay.sortedByDescending { it.horseForm }
                2 -> entriesToDisplay.sortedByDescending { it.jockeyForm }
                3 -> entriesToDisplay.sortedByDescending { it.trainerForm }
                else -> entriesToDisplay.sortedByDescending { it.totalPoints }
            }
        }
        // A new adapter is built on every call, so the list is rebuilt rather than updated in
        // place.
        resultsRecyclerView.adapter = RaceResultsAdapter(sortedEntries, isExpertView)
        resultsRecyclerView.visibility = View.VISIBLE
    }

    override fun onDestroy() { super.onDestroy(); job.cancel() }
}
