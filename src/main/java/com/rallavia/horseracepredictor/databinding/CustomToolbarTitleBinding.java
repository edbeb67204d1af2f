/*
 * Wraps the custom_toolbar_title layout, which has no named children, so the binding holds nothing
 * but its ConstraintLayout root.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallavia.horseracepredictor.R;

public final class CustomToolbarTitleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private CustomToolbarTitleBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CustomToolbarTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CustomToolbarTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.custom_toolbar_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * There are no child lookups here; the only checks are that view is not null and that it casts
     * to ConstraintLayout.
     */
    public static CustomToolbarTitleBinding bind(View view) {
        if (view != null) {
            return new CustomToolbarTitleBinding((ConstraintLayout) view);
        }
        // The message is the literal "rootView" rather than a resource name, because no ID lookup
        // took place.
        throw new NullPointerException("rootView");
    }
}
