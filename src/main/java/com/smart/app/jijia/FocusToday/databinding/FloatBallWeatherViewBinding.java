/*
 * Binds float_ball_weather_view in the same way. inflate requires a non-null parent, inflates the
 * layout into it, and binds from that parent, so getRoot returns the parent itself. bind requires
 * three image views, imgWeatherNew, image and mIvMemoryBg, checked in that order. The first one
 * not found ends the labeled block and is named in the thrown exception. The first two are exposed
 * as ivWeatherTypeNewBg and image.
 */
package com.smart.app.jijia.FocusToday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.FocusToday.R;

public final class FloatBallWeatherViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivWeatherTypeNewBg;

  @NonNull
  public final ImageView image;

  private FloatBallWeatherViewBinding(@NonNull View rootView,
      @NonNull ImageView ivWeatherTypeNewBg, @NonNull ImageView image, @NonNull ImageView mIvMemoryBg) {
    this.rootView = rootView;
    this.ivWeatherTypeNewBg = ivWeatherTypeNewBg;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatBallWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the layout to the parent, so bind must search from the parent.
    inflater.inflate(R.layout.float_ball_weather_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FloatBallWeatherViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The same id that FloatBallViewBinding uses for imgWeatherNew.
      id = R.id.imgWeatherNew;
      ImageView ivWeatherTypeNewBg = rootView.findViewById(id);
      if (ivWeatherTypeNewBg == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // mIvMemoryBg is checked like the other two; a layout without it fails with that id named in
      // the message.
      id = R.id.mIvMemoryBg;
      ImageView mIvMemoryBg = rootView.findViewById(id);
      if (mIvMemoryBg == null) {
        break missingId;
      }

      // The root is stored as given, with no cast, so its type is not constrained.
      return new FloatBallWeatherViewBinding(rootView, ivWeatherTypeNewBg, image, mIvMemoryBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
