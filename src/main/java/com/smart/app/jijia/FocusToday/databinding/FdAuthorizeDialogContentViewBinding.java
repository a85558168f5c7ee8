/*
 * Implements ViewBinding by returning its rootView field, a FrameLayout, from getRoot; it declares
 * no child view fields.
 */
package com.smart.app.jijia.FocusToday.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FdAuthorizeDialogContentViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
