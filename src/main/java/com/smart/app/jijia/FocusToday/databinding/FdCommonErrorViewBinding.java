/*
 * Implements ViewBinding by returning its rootView field, a plain View, from getRoot; it has no
 * child view fields.
 */
package com.smart.app.jijia.FocusToday.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FdCommonErrorViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
