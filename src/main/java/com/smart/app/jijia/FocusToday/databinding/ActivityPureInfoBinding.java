/*
 * Binds the pure-info layout. inflate builds the tree from activity_pure_info and can add it to a
 * parent. bind finds the close button and fragment container, throwing a NullPointerException that
 * names the first one missing.
 */
package com.smart.app.jijia.FocusToday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.FocusToday.R;

/**
 * View binding for the activity_pure_info layout.
 */
public final class ActivityPureInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityPureInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root even though attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_pure_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPureInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's id, and
    // only full success reaches the return inside.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast is applied to the root view itself, so the layout's root must be a
      // RelativeLayout.
      return new ActivityPureInfoBinding((RelativeLayout) rootView, btnClose, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
