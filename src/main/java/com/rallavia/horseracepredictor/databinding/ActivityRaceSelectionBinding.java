/*
 * Wraps the activity_race_selection layout and holds typed references to its date picker button,
 * progress bar and races recycler view. Every inflate path ends in bind, which checks the three
 * children in order under the root view. It stops at the first one that is absent and throws an
 * exception naming it. The root is cast to LinearLayout, so the layout's top element must be one.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavia.horseracepredictor.R;

public final class ActivityRaceSelectionBinding implements ViewBinding {
    public final Button datePickerButton;
    public final ProgressBar progressBar;
    public final RecyclerView racesRecyclerView;
    private final LinearLayout rootView;

    /**
     * Private, so a binding is only built in bind once all three lookups have returned non-null
     * views.
     */
    private ActivityRaceSelectionBinding(LinearLayout rootView, Button datePickerButton, ProgressBar progressBar, RecyclerView racesRecyclerView) {
        this.rootView = rootView;
        this.datePickerButton = datePickerButton;
        this.progressBar = progressBar;
        this.racesRecyclerView = racesRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRaceSelectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly. When attachToParent is true the view is added to
     * viewGroup afterwards, so viewGroup must then be non-null.
     */
    public static ActivityRaceSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_race_selection, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityRaceSelectionBinding bind(View view) {
        // id is updated before each lookup so it names the last child tried. For example, if the
        // button is found but progressBar is not, the chain stops there and the exception reports
        // R.id.progressBar.
        int id = R.id.datePickerButton;
        Button datePickerButton = ViewBindings.findChildViewById(view, id);
        if (datePickerButton != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.racesRecyclerView;
                RecyclerView racesRecyclerView = ViewBindings.findChildViewById(view, id);
                if (racesRecyclerView != null) {
                    // The cast to LinearLayout runs only after every child is found, so a wrong
                    // root type shows up as a ClassCastException here, not as a missing-view
                    // error.
                    return new ActivityRaceSelectionBinding((LinearLayout) view, datePickerButton, progressBar, racesRecyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
