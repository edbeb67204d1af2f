/*
 * Wraps the item_race_result layout, a card holding seven text views for a runner's details: form,
 * name, weight, jockey, score label, total points and trainer. Both inflate overloads end in bind.
 * bind looks up the seven children in order under the root and stops at the first one that is
 * absent. It then throws an exception naming that child, so a constructed binding never has a null
 * field. The root is cast to MaterialCardView, so the layout's top element must be one.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.rallavia.horseracepredictor.R;

public final class ItemRaceResultBinding implements ViewBinding {
    public final TextView horseForm;
    public final TextView horseName;
    public final TextView horseWeight;
    public final TextView jockeyName;
    /**
     * A MaterialCardView, so getRoot gives callers the card itself.
     */
    private final MaterialCardView rootView;
    public final TextView scoreLabel;
    public final TextView totalPoints;
    public final TextView trainerName;

    /**
     * Private, so instances come only from bind after all seven lookups have succeeded.
     */
    private ItemRaceResultBinding(MaterialCardView rootView, TextView horseForm, TextView horseName, TextView horseWeight, TextView jockeyName, TextView scoreLabel, TextView totalPoints, TextView trainerName) {
        this.rootView = rootView;
        this.horseForm = horseForm;
        this.horseName = horseName;
        this.horseWeight = horseWeight;
        this.jockeyName = jockeyName;
        this.scoreLabel = scoreLabel;
        this.totalPoints = totalPoints;
        this.trainerName = trainerName;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and does not attach; the one-argument form gives the card no parent
     * layout params.
     */
    public static ItemRaceResultBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false. When attachToParent is true the card is added to
     * viewGroup afterwards, so viewGroup must then be non-null.
     */
    public static ItemRaceResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_race_result, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ItemRaceResultBinding bind(View view) {
        // The order of lookups decides which ID is reported: id is reassigned before each step, so
        // it always holds the child most recently tried.
        int id = R.id.horseForm;
        TextView horseForm = ViewBindings.findChildViewById(view, id);
        if (horseForm != null) {
            id = R.id.horseName;
            TextView horseName = ViewBindings.findChildViewById(view, id);
            if (horseName != null) {
                id = R.id.horseWeight;
                TextView horseWeight = ViewBindings.findChildViewById(view, id);
                if (horseWeight != null) {
                    id = R.id.jockeyName;
                    TextView jockeyName = ViewBindings.findChildViewById(view, id);
                    if (jockeyName != null) {
                        id = R.id.scoreLabel;
                        TextView scoreLabel = ViewBindings.findChildViewById(view, id);
                        if (scoreLabel != null) {
                            id = R.id.totalPoints;
                            TextView totalPoints = ViewBindings.findChildViewById(view, id);
                            if (totalPoints != null) {
                                id = R.id.trainerName;
                                TextView trainerName = ViewBindings.findChildViewById(view, id);
                                if (trainerName != null) {
                                    // The cast runs only after all seven children are found, so a
                                    // root that is not a MaterialCardView fails here with a
                                    // ClassCastException rather than a missing-view error.
                                    return new ItemRaceResultBinding((MaterialCardView) view, horseForm, horseName, horseWeight, jockeyName, scoreLabel, totalPoints, trainerName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, if the first four views are found
        // but scoreLabel is not, id holds R.id.scoreLabel and the message carries that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
