/*
 * Implements ViewBinding by returning its rootView field, a LinearLayout, from getRoot; it
 * declares no child view fields.
 */
package com.smart.app.jijia.FocusToday.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FdActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
