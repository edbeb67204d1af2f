/*
 * Binds the views of the race selection list item layout, a card root holding two text views for
 * the meeting name and the race time. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child by id and builds the holder, or throws naming the first
 * missing id.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavia.horseracepredictor.R;

public final class ItemRaceSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView meetingName;

  @NonNull
  public final TextView raceTime;

  private ItemRaceSelectionBinding(@NonNull CardView rootView, @NonNull TextView meetingName,
      @NonNull TextView raceTime) {
    this.rootView = rootView;
    this.meetingName = meetingName;
    this.raceTime = raceTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRaceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRaceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_race_selection, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRaceSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.meetingName;
      TextView meetingName = ViewBindings.findChildViewById(rootView, id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.raceTime;
      TextView raceTime = ViewBindings.findChildViewById(rootView, id);
      if (raceTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new ItemRaceSelectionBinding((CardView) rootView, meetingName, raceTime);
    }
    // If meetingName was found but raceTime was not, id still holds R.id.raceTime, so that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
