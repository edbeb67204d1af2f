/*
 * Wraps the activity_main layout and holds typed references to its six named children: a switch, a
 * progress bar, two text views, a recycler view and a spinner. Each inflate path ends in bind,
 * which looks the children up one after another under the root. The first one that is absent stops
 * the chain and triggers an exception, so a binding only exists once every reference has been
 * found. The root must also be a LinearLayout, because bind casts it.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavia.horseracepredictor.R;

public final class ActivityMainBinding implements ViewBinding {
    public final Switch expertToggle;
    public final ProgressBar progressBar;
    public final TextView raceGoingTextView;
    public final TextView racePrizeTextView;
    public final RecyclerView resultsRecyclerView;
    private final LinearLayout rootView;
    public final Spinner sortSpinner;

    /**
     * Private, so instances come only from bind after all six lookups have succeeded, which means
     * no public field of a constructed binding is null.
     */
    private ActivityMainBinding(LinearLayout rootView, Switch expertToggle, ProgressBar progressBar, TextView raceGoingTextView, TextView racePrizeTextView, RecyclerView resultsRecyclerView, Spinner sortSpinner) {
        this.rootView = rootView;
        this.expertToggle = expertToggle;
        this.progressBar = progressBar;
        this.raceGoingTextView = raceGoingTextView;
        this.racePrizeTextView = racePrizeTextView;
        this.resultsRecyclerView = resultsRecyclerView;
        this.sortSpinner = sortSpinner;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no layout params from a parent and
     * is not attached anywhere; the caller decides where it goes.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup only supplies layout params during inflation. When attachToParent is true the view
     * is added to it afterwards, so viewGroup must then be non-null.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityMainBinding bind(View view) {
        // The children are checked in the order shown, and id always holds the ID of the last
        // lookup tried, so it names the missing view if the chain breaks.
        int id = R.id.expertToggle;
        Switch expertToggle = ViewBindings.findChildViewById(view, id);
        if (expertToggle != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.raceGoingTextView;
                TextView raceGoingTextView = ViewBindings.findChildViewById(view, id);
                if (raceGoingTextView != null) {
                    id = R.id.racePrizeTextView;
                    TextView racePrizeTextView = ViewBindings.findChildViewById(view, id);
                    if (racePrizeTextView != null) {
                        id = R.id.resultsRecyclerView;
                        RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(view, id);
                        if (resultsRecyclerView != null) {
                            id = R.id.sortSpinner;
                            Spinner sortSpinner = ViewBindings.findChildViewById(view, id);
                            if (sortSpinner != null) {
                                return new ActivityMainBinding((LinearLayout) view, expertToggle, progressBar, raceGoingTextView, racePrizeTextView, resultsRecyclerView, sortSpinner);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if expertToggle, progressBar and
        // both text views are found but resultsRecyclerView is not, id still holds
        // R.id.resultsRecyclerView and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
