/*
 * Binds the dialog_auth2 layout to typed view fields. inflate always inflates detached, adds the
 * root to the parent only when asked, and then passes that root to bind. bind looks up six
 * required ids in a fixed order and either builds the binding or throws NullPointerException
 * naming the first id it could not find. The binding exposes autoFwBtn, googleBtn, qqBtn and
 * tvDesc alongside the root, which bind casts to FrameLayout.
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

public final class DialogAuth2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView autoFwBtn;

  @NonNull
  public final TextView googleBtn;

  @NonNull
  public final TextView qqBtn;

  @NonNull
  public final TextView tvDesc;

  private DialogAuth2Binding(@NonNull FrameLayout rootView, @NonNull TextView autoFwBtn,
      @NonNull TextView googleBtn, @NonNull TextView qqBtn, @NonNull LinearLayout thirdLayout,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.autoFwBtn = autoFwBtn;
    this.googleBtn = googleBtn;
    this.qqBtn = qqBtn;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuth2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root view's own layout parameters from the layout file are not
    // applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuth2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_auth2, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuth2Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by its resource name.
    int id;
    // Each failed lookup jumps past the return to the throw below, with id still set to the lookup
    // that failed. For example, if googleBtn is absent after autoFwBtn was found, the message
    // names googleBtn's resource.
    missingId: {
      id = R.id.autoFwBtn;
      TextView autoFwBtn = rootView.findViewById(id);
      if (autoFwBtn == null) {
        break missingId;
      }

      id = R.id.googleBtn;
      TextView googleBtn = rootView.findViewById(id);
      if (googleBtn == null) {
        break missingId;
      }

      id = R.id.qqBtn;
      TextView qqBtn = rootView.findViewById(id);
      if (qqBtn == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root of the bound view must be a FrameLayout; any other root type makes this cast
      // throw ClassCastException.
      return new DialogAuth2Binding((FrameLayout) rootView, autoFwBtn, googleBtn, qqBtn,
          thirdLayout, tvDesc, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies exactly
    // which id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
