/*
 * Fills a RecyclerView with one row per race entry, inflated from item_race_result and filled in
 * by ViewHolder.bind. The adapter fixes one mode when it is constructed and passes it to every
 * bind call. Normal mode shows jockey, trainer and weight, coloured by percentage. Expert mode
 * hides those views and shows the entry's rank as the large number, with a score line above it.
 * Rows are recycled, so each branch sets visibility, label text and text colour itself instead of
 * relying on layout defaults.
 */
package com.rallavia.horseracepredictor

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class RaceResultsAdapter(
    private var entries: List<RaceEntry>,
    private val isExpertMode: Boolean = false
) : RecyclerView.Adapter<RaceResultsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val horseName: TextView = view.findViewById(R.id.horseName)
        private val jockeyName: TextView = view.findViewById(R.id.jockeyName)
        private val trainerName: TextView = view.findViewById(R.id.trainerName)
        private val horseWeight: TextView = view.findViewById(R.id.horseWeight)
        private val horseForm: TextView = view.findViewById(R.id.horseForm)
        private val totalPoints: TextView = view.findViewById(R.id.totalPoints)

        // Label shown next to the points value
        private val scoreLabel: TextView = view.findViewById(R.id.scoreLabel)

        // Helper: Returns Green for good stats, Red for bad stats
        private fun getColorForStat(value: Int): Int {
            // The high check runs first: 18 or more gives the first colour, 8 or less the second,
            // and 9 to 17 gives dark gray, so a form of 12 shows gray.
            return when {
                value >= 18 -> Color.parseColor("#006400") // DarkGreen
                value <= 8 -> Color.parseColor("#D32F2F")  // Red
                else -> Color.DKGRAY
            }
        }

        fun bind(entry: RaceEntry, isExpert: Boolean) {
            horseName.text = entry.horse

            // isExpert comes from the adapter's constructor flag, so every row in one adapter
            // takes the same branch.
            if (isExpert) {
                // --- EXPERT MODE: HIDE STATS ---

                // 1. Hide detailed stats
                jockeyName.visibility = View.GONE
                trainerName.visibility = View.GONE
                horseWeight.visibility = View.GONE

                // 2. Rename "Score" to "Predicted Rank"
                scoreLabel.text = "Predicted Rank"

                // 3. Show the Rank Number (e.g., "1", "2", "3")
                // In expert mode 'trainerForm' holds the rank
                totalPoints.text = entry.trainerForm.toString()

                // 4. Update Top Box
                horseForm.text = "Score: ${entry.totalPoints}"

                // 5. Highlight Colors for Top 3
                when (entry.trainerForm) {
                    // Only ranks 1 to 3 get a medal colour; any other rank, including 0 or a
                    // negative value, falls to dark gray, which also clears a highlight left on a
                    // recycled row.
                    1 -> totalPoints.setTextColor(Color.parseColor("#D4AF37")) // Gold
                    2 -> totalPoints.setTextColor(Color.parseColor("#C0C0C0")) // Silver
                    3 -> totalPoints.setTextColor(Color.parseColor("#CD7F32")) // Bronze
                    else -> totalPoints.setTextColor(Color.DKGRAY)
                }

            } else {
                // --- NORMAL MODE: SHOW STATS ---

                // 1. Show detailed stats
                jockeyName.visibility = View.VISIBLE
                trainerName.visibility = View.VISIBLE
                horseWeight.visibility = View.VISIBLE

                // 2. Reset Label
                scoreLabel.text = "Score"

                // 3. Show Points
                totalPoints.text = entry.totalPoints.toString()
                totalPoints.setTextColor(Color.parseColor("#006400")) // Dark Green

                // 4. Update Details
                horseForm.text = "Form Pts: ${entry.horseForm}"

                // With jockeyForm 20 the text ends in "(20%)", and getColorForStat picks the first
                // colour because 20 is at least 18.
                jockeyName.text = "Jockey: ${entry.jockey} (${entry.jockeyForm}%)"
                jockeyName.setTextColor(getColorForStat(entry.jockeyForm))

                // Here trainerForm is read as a percentage, unlike the expert branch, which reads
                // the same field as a rank.
                trainerName.text = "Trainer: ${entry.trainer} (${entry.trainerForm}%)"
                trainerName.setTextColor(getColorForStat(entry.trainerForm))

                horseWeight.text = "Weight: ${entry.weight}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_race_result, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(entries[position], isExpertMode)
    }

    override fun getItemCount() = entries.size
}
