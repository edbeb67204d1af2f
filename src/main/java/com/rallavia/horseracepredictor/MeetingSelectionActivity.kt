/*
 * Shows the racing meetings for a chosen date and opens the race list for whichever meeting is
 * tapped. onCreate sends the user to ApiKeyActivity when no key is stored; otherwise it wires the
 * views and loads today's meetings. Picking a date in the dialog updates currentDate and calls
 * fetchCourseInfo again. That method fetches on the IO scope, then on the main thread merges the
 * response keys by normalized name. It stores the merged map in DataCache.courseInfoByDate under
 * the date and hands the sorted names to MeetingsAdapter.
 */
package com.rallavia.horseracepredictor

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MeetingSelectionActivity : AppCompatActivity() {

    private lateinit var datePickerButton: Button
    lateinit var meetingsRecyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var adapter: MeetingsAdapter

    /**
     * Holds the selected date as yyyy-MM-dd. It decides whether a finished request is still
     * current and is sent to RaceListActivity as RACE_DATE.
     */
    private var currentDate = ""
    /** Cancelled in onDestroy, so a pending request no longer touches the views. */
    private val job = SupervisorJob()
    /**
     * Requests run off the main thread, and every view update switches to Dispatchers.Main.
     * Because the job is a SupervisorJob, one failed launch does not cancel the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_race_selection)

        // Returning here leaves the lateinit views unset, so nothing below may run once the
        // activity is finishing.
        if (getUserApiKey(this).isEmpty()) {
            startActivity(Intent(this, ApiKeyActivity::class.java))
            finish()
            return
        }

        datePickerButton = findViewById(R.id.datePickerButton)
        meetingsRecyclerView = findViewById(R.id.racesRecyclerView)
        progressBar = findViewById(R.id.progressBar)

        showWelcomeDialog()

        // currentDate is read when a row is tapped, not when the adapter is built, so the date
        // sent is the one selected at that moment.
        adapter = MeetingsAdapter { meetingName ->
            val intent = Intent(this, RaceListActivity::class.java).apply {
                putExtra("MEETING_NAME", meetingName)
                putExtra("RACE_DATE", currentDate)
            }
            startActivity(intent)
        }

        meetingsRecyclerView.layoutManager = LinearLayoutManager(this)
        meetingsRecyclerView.adapter = adapter

        datePickerButton.setOnClickListener { showDatePicker() }

        // Starts on today's date in the device's time zone, formatted with UK locale digits.
        currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(Date())
        datePickerButton.text = currentDate
        fetchCourseInfo(currentDate)
    }

    private fun showWelcomeDialog() {
        val prefs = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        // The flag is written only when "Got it" is pressed, and the dialog cannot be cancelled,
        // so it reappears until it is acknowledged.
        if (!prefs.getBoolean("HAS_SEEN_WELCOME", false)) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Welcome to Forma - Horse Race Predictor")
            builder.setMessage("Please note:\n\n• Daily races are posted at 10:00 AM.\n• Expert AI mode performs live analysis and can take up to 30 seconds to load.\nFor more information contact info@predictor.example\n\nGood luck!")
            builder.setPositiveButton("Got it") { dialog, _ ->
                prefs.edit().putBoolean("HAS_SEEN_WELCOME", true).apply()
                dialog.dismiss()
            }
            builder.setCancelable(false)
            builder.show()
        }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The picker always opens on today, not on the date already selected. The month it returns
        // is zero-based, as Calendar.set expects, so picking 5 March gives month 2 and formats as
        // yyyy-03-05.
        val datePickerDialog = DatePickerDialog(this, { _, year, month, day ->
            val selectedCalendar = Calendar.getInstance()
            selectedCalendar.set(year, month, day)
            currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(selectedCalendar.time)
            datePickerButton.text = currentDate

            // Fetch meetings for the newly selected date
            fetchCourseInfo(currentDate)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.show()
    }

    private fun fetchCourseInfo(date: String) {
        val apiKey = getUserApiKey(this)
        // The key is checked again here because the date picker also triggers a fetch and the key
        // could have been cleared since onCreate.
        if (apiKey.isEmpty()) {
            Toast.makeText(this, "Missing API Key.", Toast.LENGTH_LONG).show()
            startActivity(Intent(this, ApiKeyActivity::class.java))
            finish()
            return
        }

        // The list stays hidden behind the spinner until the request succeeds or fails.
        progressBar.visibility = View.VISIBLE
        meetingsRecyclerView.visibility = View.GONE

        scope.launch {
            try {
                val response = RetrofitClient.instance.getCourseInfo(date, apiKey)
                withContext(Dispatchers.Main) {
                    // A response for a date that is no longer selected is dropped; the newer
                    // request updates the views.
                    if (date != currentDate) return@withContext
                    progressBar.visibility = View.GONE
                    meetingsRecyclerView.visibility = View.VISIBLE

                    // A successful response with an empty body is reported as an API error.
                    if (response.isSuccessful && response.body() != null) {
                        val rawMap = response.body()!!

                        // When several raw keys normalize to the same name, their lists are joined
                        // under that one name, in the raw map's iteration order.
                        val organizedMap = mutableMapOf<String, MutableList<CourseInfo>>()
                        for ((key, list) in rawMap) {
                            val cleanName = JsonKeyNormalizer.normalizeMeetingName(key)
                            // Group any messy JSON keys under the single normalized name
                            organizedMap.getOrPut(cleanName) { mutableListOf() }.addAll(list)
                        }

                        // Cache the normalized map for this date
                        DataCache.courseInfoByDate[date] = organizedMap

                        // Names are sorted by plain String order, which is case-sensitive.
                        val sortedMeetings = organizedMap.keys.sorted()

                        // The list is cleared so meetings from the previously selected date do not
                        // stay on screen.
                        if (sortedMeetings.isEmpty()) {
                            Toast.makeText(this@MeetingSelectionActivity, "No races found for this date.", Toast.LENGTH_LONG).show()
                            adapter.updateList(emptyList())
                        } else {
                            adapter.updateList(sortedMeetings)
                        }

                    } else Toast.makeText(this@MeetingSelectionActivity, "API Error: ${response.message()}", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                // The spinner is hidden, and the list keeps whatever it showed before the failed
                // request.
                withContext(Dispatchers.Main) {
                    progressBar.visibility = View.GONE
                    meetingsRecyclerView.visibility = View.VISIBLE
                    Toast.makeText(this@MeetingSelectionActivity, "Network Error: ${e.message}", Toast.LENGTH_LONG).show()
                    Log.e("API_ERROR", "Exception fetching course info", e)
                }
            }
        }
    }

    override fun onDestroy() { super.onDestroy(); job.cancel() }
}
