/*
 * Wraps the item_meeting_header layout, whose root is itself the header TextView, so both fields
 * point to the same view. bind does no ID lookup; it only checks for null and casts.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rallavia.horseracepredictor.R;

public final class ItemMeetingHeaderBinding implements ViewBinding {
    public final TextView headerTitle;
    private final TextView rootView;

    /**
     * Both arguments are the same object when built from bind, so changing headerTitle's text
     * changes the view that getRoot returns.
     */
    private ItemMeetingHeaderBinding(TextView rootView, TextView headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemMeetingHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemMeetingHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_meeting_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Because no ID lookup is done, the layout root must be a TextView; any other root fails with
     * a ClassCastException.
     */
    public static ItemMeetingHeaderBinding bind(View view) {
        if (view != null) {
            // The root view itself is the header title
            TextView textView = (TextView) view;
            return new ItemMeetingHeaderBinding(textView, textView);
        }
        // The message is the literal "rootView", since the only failing case is a null view.
        throw new NullPointerException("rootView");
    }
}
