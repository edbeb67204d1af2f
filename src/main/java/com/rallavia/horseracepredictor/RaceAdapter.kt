/*
 * Shows a list of CourseInfo races as rows with a name and a 12-hour time, and passes the tapped
 * race to the caller's onItemClick callback. onCreateViewHolder inflates item_race_selection.
 * onBindViewHolder fills the two TextViews held by RaceViewHolder and attaches the click listener.
 * formatTime turns "H:mm" text into a display time.
 */
package com.rallavia.horseracepredictor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class RaceAdapter(
    private val races: List<CourseInfo>,
    private val onItemClick: (CourseInfo) -> Unit
) : RecyclerView.Adapter<RaceAdapter.RaceViewHolder>() {

    class RaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val raceName: TextView = view.findViewById(R.id.meetingName)
        val raceTime: TextView = view.findViewById(R.id.raceTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_race_selection, parent, false)
        return RaceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RaceViewHolder, position: Int) {
        val race = races[position]
        // When the race has no name, the row shows a 1-based label, so position 0 shows "Race 1".
        holder.raceName.text = race.raceName ?: "Race ${position + 1}"
        holder.raceTime.text = formatTime(race.raceTime)
        holder.itemView.setOnClickListener { onItemClick(race) }
    }

    override fun getItemCount(): Int = races.size

    private fun formatTime(timeStr: String): String {
        try {
            val parts = timeStr.trim().split(":")
            var hour = parts[0].toInt()
            val minute = parts[1]
            // Examples: "13:55" gives "1:55 PM", "00:10" gives "12:10 AM" and "12:30" stays "12:30
            // PM". Text without a colon or with a non-numeric hour throws, and the original string
            // is returned.
            val amPm = if (hour >= 12 && hour < 24) "PM" else "AM"
            if (hour > 12) {
                hour -= 12
            }
            if (hour == 0) {
                hour = 12
            }
            return "$hour:$minute $amPm"
        } catch (e: Exception) {
            return timeStr
        }
    }
}
