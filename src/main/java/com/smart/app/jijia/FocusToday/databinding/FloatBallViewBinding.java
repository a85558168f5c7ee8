/*
 * Binds the float_ball_view layout, which is inflated straight into a parent supplied by the
 * caller, so that parent becomes the binding's root. inflate rejects a null parent with
 * NullPointerException, inflates with the two-argument form, which attaches the views to the
 * parent, and then calls bind on the parent. bind finds the Lottie view and two image views by id.
 * It stops at the first one that is absent and throws with that view's resource name.
 */
package com.smart.app.jijia.FocusToday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.app.jijia.FocusToday.R;

public final class FloatBallViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgWeatherNew;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView minorsModeIconView;

  private FloatBallViewBinding(@NonNull View rootView, @NonNull LottieAnimationView lottieView,
      @NonNull ImageView imgWeatherNew, @NonNull ImageView minorsModeIconView) {
    this.rootView = rootView;
    this.imgWeatherNew = imgWeatherNew;
    this.lottieView = lottieView;
    this.minorsModeIconView = minorsModeIconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatBallViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check comes first because the parent is both the inflation target and the view handed to
    // bind, so nothing can proceed without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the parent, so the lookups in bind
    // search from the parent and not from a separate layout root.
    inflater.inflate(R.layout.float_ball_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FloatBallViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by its resource name.
    int id;
    // Lookups run as lottie_view, imgWeatherNew, then image. The first one missing is named in
    // the exception.
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.imgWeatherNew;
      ImageView imgWeatherNew = rootView.findViewById(id);
      if (imgWeatherNew == null) {
        break missingId;
      }

      id = R.id.image;
      // The view with id image is stored in the field minorsModeIconView.
      ImageView minorsModeIconView = rootView.findViewById(id);
      if (minorsModeIconView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container holding the three ids can
      // be bound.
      return new FloatBallViewBinding(rootView, lottieView, imgWeatherNew, minorsModeIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
