/*
 * Wraps the activity_api_key layout so callers get typed references to its text input and save
 * button instead of looking each one up by ID. Both inflate overloads end in bind, and a caller
 * that already holds an inflated view can call bind directly. bind looks up each required child in
 * turn under the root and throws, naming the first one it cannot find.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavia.horseracepredictor.R;

public final class ActivityApiKeyBinding implements ViewBinding {
    public final EditText apiKeyInput;
    /**
     * Exposed only through getRoot, and cast to LinearLayout in bind, so a layout whose root is
     * any other type fails with a ClassCastException once both children are found.
     */
    private final LinearLayout rootView;
    public final Button saveApiKeyButton;

    private ActivityApiKeyBinding(LinearLayout rootView, EditText apiKeyInput, Button saveApiKeyButton) {
        this.rootView = rootView;
        this.apiKeyInput = apiKeyInput;
        this.saveApiKeyButton = saveApiKeyButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityApiKeyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so viewGroup only supplies layout
     * params. When attachToParent is true the view is added afterwards, and viewGroup must then
     * be non-null.
     */
    public static ActivityApiKeyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_api_key, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityApiKeyBinding bind(View view) {
        // id is reassigned before each lookup so the exception names the child that was missing:
        // if the input is found but the button is not, the message carries the saveApiKeyButton
        // resource name.
        int id = R.id.apiKeyInput;
        EditText apiKeyInput = ViewBindings.findChildViewById(view, id);
        if (apiKeyInput != null) {
            id = R.id.saveApiKeyButton;
            Button saveApiKeyButton = ViewBindings.findChildViewById(view, id);
            if (saveApiKeyButton != null) {
                return new ActivityApiKeyBinding((LinearLayout) view, apiKeyInput, saveApiKeyButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
