/*
 * Wraps the dialog_disclaimer layout and holds a typed reference to its adContainer child. Both
 * inflate overloads end in bind, which requires that child under the root and casts the root to
 * LinearLayout.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavia.horseracepredictor.R;

public final class DialogDisclaimerBinding implements ViewBinding {
    /**
     * A LinearLayout nested inside the root, distinct from rootView even though both have the same
     * type.
     */
    public final LinearLayout adContainer;
    private final LinearLayout rootView;

    private DialogDisclaimerBinding(LinearLayout rootView, LinearLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogDisclaimerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null.
     */
    public static DialogDisclaimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.dialog_disclaimer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * The cast runs only after adContainer is found, so a wrong root type fails with a
     * ClassCastException instead of the missing-view error.
     */
    public static DialogDisclaimerBinding bind(View view) {
        int id = R.id.adContainer;
        LinearLayout adContainer = ViewBindings.findChildViewById(view, id);
        if (adContainer != null) {
            return new DialogDisclaimerBinding((LinearLayout) view, adContainer);
        }
        // Reached when adContainer is absent; the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
