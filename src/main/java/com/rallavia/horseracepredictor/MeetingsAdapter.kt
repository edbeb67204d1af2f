/*
 * Shows a list of meeting names in the race item layout with its time field hidden, and passes the
 * tapped name to the callback given at construction. The activity replaces the whole list through
 * updateList.
 */
package com.rallavia.horseracepredictor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class MeetingsAdapter(
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<MeetingsAdapter.MeetingViewHolder>() {

    private var meetings = listOf<String>()

    /**
     * Swaps in the new list and redraws every row. An empty list leaves no rows.
     */
    fun updateList(newMeetings: List<String>) {
        meetings = newMeetings
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_race_selection, parent, false)
        return MeetingViewHolder(view)
    }

    override fun onBindViewHolder(holder: MeetingViewHolder, position: Int) {
        val meetingName = meetings[position]
        holder.meetingName.text = meetingName

        // Hide the time UI element for the Meeting list
        holder.raceTime.visibility = View.GONE

        // The listener is set again on every bind, so a recycled row reports the name it currently
        // shows.
        holder.itemView.setOnClickListener {
            onItemClick(meetingName)
        }
    }

    override fun getItemCount(): Int = meetings.size

    class MeetingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val meetingName: TextView = view.findViewById(R.id.meetingName)
        val raceTime: TextView = view.findViewById(R.id.raceTime)
    }
}
