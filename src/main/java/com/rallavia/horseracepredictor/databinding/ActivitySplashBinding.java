/*
 * Wraps the activity_splash layout, whose only named child is the splash image view. Both inflate
 * overloads end in bind, which requires that child under the root and casts the root to
 * RelativeLayout.
 */
package com.rallavia.horseracepredictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavia.horseracepredictor.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * A RelativeLayout here, unlike the LinearLayout roots of most sibling bindings, so getRoot
     * returns that type.
     */
    private final RelativeLayout rootView;
    public final ImageView splashImage;

    private ActivitySplashBinding(RelativeLayout rootView, ImageView splashImage) {
        this.rootView = rootView;
        this.splashImage = splashImage;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null.
     */
    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivitySplashBinding bind(View view) {
        int id = R.id.splashImage;
        ImageView splashImage = ViewBindings.findChildViewById(view, id);
        if (splashImage != null) {
            // Runs only once the image has been found, and throws a ClassCastException if the root
            // is not a RelativeLayout.
            return new ActivitySplashBinding((RelativeLayout) view, splashImage);
        }
        // Reached when splashImage is absent; the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
