/*
 * Implements ViewBinding by returning its rootView field, a RelativeLayout, from getRoot; it
 * declares no child view fields.
 */
package com.smart.app.jijia.FocusToday.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FdActivityMainBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
