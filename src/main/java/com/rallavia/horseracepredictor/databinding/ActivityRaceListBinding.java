/*
 * Wraps the activity_race_list layout, whose only named child is a recycler view. Both inflate
 * overloads end in bind, which checks for that child under the root and casts the root to
 * LinearLayout.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavia.horseracepredictor.R;

public final class ActivityRaceListBinding implements ViewBinding {
    public final RecyclerView racesRecyclerView;
    private final LinearLayout rootView;

    /**
     * Private, so the only way to get an instance is through bind, after the recycler view has
     * been found.
     */
    private ActivityRaceListBinding(LinearLayout rootView, RecyclerView racesRecyclerView) {
        this.rootView = rootView;
        this.racesRecyclerView = racesRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, leaving the root view for the caller to
     * place.
     */
    public static ActivityRaceListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because the view is added to it
     * after inflation.
     */
    public static ActivityRaceListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_race_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityRaceListBinding bind(View view) {
        int id = R.id.racesRecyclerView;
        RecyclerView racesRecyclerView = ViewBindings.findChildViewById(view, id);
        // The cast happens only after the child is found, so a layout with a different root type
        // fails with a ClassCastException here rather than with the missing-view error.
        if (racesRecyclerView != null) {
            return new ActivityRaceListBinding((LinearLayout) view, racesRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
