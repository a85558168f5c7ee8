/*
 * Binds the minor-mode layout. inflate creates the view tree, and bind looks up the quit button,
 * fragment container and load-state view by id and keeps them as final fields. A missing view
 * stops the lookup and throws with that view's resource name, so a returned binding has all three.
 */
package com.smart.app.jijia.FocusToday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.FocusToday.R;
import com.smart.app.jijia.FocusToday.widget.LoadStateView;

/** View binding for the activity_minor_mode layout. */
public final class ActivityMinorModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LoadStateView loadStateView;

  private ActivityMinorModeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnQuit,
      @NonNull FrameLayout fragmentContainer, @NonNull LoadStateView loadStateView) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
    this.fragmentContainer = fragmentContainer;
    this.loadStateView = loadStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinorModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinorModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root takes its layout params from parent; it is added
    // by hand only when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_minor_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinorModeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view.
    missingId: {
      id = R.id.btnQuit;
      TextView btnQuit = rootView.findViewById(id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loadStateView;
      LoadStateView loadStateView = rootView.findViewById(id);
      if (loadStateView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMinorModeBinding((LinearLayout) rootView, btnQuit, fragmentContainer,
          loadStateView);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
