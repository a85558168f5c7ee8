/*
 * Binds the settings screen's layout to typed fields. inflate builds the tree from
 * app_activity_setting, and bind looks up thirteen views by id, from the back button and title to
 * the plain and switch setting rows. Lookups run in a fixed order inside a labeled block. The
 * first null lookup aborts with a NullPointerException naming that id, so a returned binding never
 * has a null field. The private constructor is reached only through bind.
 */
package com.smart.app.jijia.FocusToday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.FocusToday.R;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;

/**
 * View binding for the app_activity_setting layout.
 */
public final class AppActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final SettingItem itemAbout;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final SettingItem itemFeedback;

  @NonNull
  public final SettingItem itemFontSize;

  @NonNull
  public final SettingItem itemMinorsMode;

  /**
   * The three switch rows are typed SettingItemSwitch; the other rows are plain SettingItem.
   */
  @NonNull
  public final SettingItemSwitch itemPersonalRecommend;

  @NonNull
  public final SettingItemSwitch itemPushNews;

  @NonNull
  public final SettingItemSwitch itemPushWeather;

  @NonNull
  public final SettingItem itemQq;

  @NonNull
  public final SettingItem itemRating;

  @NonNull
  public final SettingItem itemWechat;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates a binding, after every view has been found.
   */
  private AppActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull SettingItem itemAbout, @NonNull LinearLayout itemContainer,
      @NonNull SettingItem itemFeedback, @NonNull SettingItem itemFontSize,
      @NonNull SettingItem itemMinorsMode, @NonNull SettingItemSwitch itemPersonalRecommend,
      @NonNull SettingItemSwitch itemPushNews, @NonNull SettingItemSwitch itemPushWeather,
      @NonNull SettingItem itemQq, @NonNull SettingItem itemRating, @NonNull SettingItem itemWechat,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.itemAbout = itemAbout;
    this.itemContainer = itemContainer;
    this.itemFeedback = itemFeedback;
    this.itemFontSize = itemFontSize;
    this.itemMinorsMode = itemMinorsMode;
    this.itemPersonalRecommend = itemPersonalRecommend;
    this.itemPushNews = itemPushNews;
    this.itemPushWeather = itemPushWeather;
    this.itemQq = itemQq;
    this.itemRating = itemRating;
    this.itemWechat = itemWechat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attaching was requested, so the root gets
    // layout params from parent without being added twice; the addView below does the attaching.
    View root = inflater.inflate(R.layout.app_activity_setting, parent, false);
    // With attachToParent true and a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can read the id that was last tried.
    int id;
    missingId: {
      // The ids are looked up in alphabetical order; when several views are missing, the first in
      // this order is the one reported.
      id = R.id.btnBack;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.itemAbout;
      SettingItem itemAbout = rootView.findViewById(id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.itemFeedback;
      SettingItem itemFeedback = rootView.findViewById(id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.itemFontSize;
      SettingItem itemFontSize = rootView.findViewById(id);
      if (itemFontSize == null) {
        break missingId;
      }

      id = R.id.itemMinorsMode;
      SettingItem itemMinorsMode = rootView.findViewById(id);
      if (itemMinorsMode == null) {
        break missingId;
      }

      id = R.id.itemPersonalRecommend;
      // Typed as SettingItemSwitch, so a view of another class with this id fails here with
      // ClassCastException instead of being reported as missing.
      SettingItemSwitch itemPersonalRecommend = rootView.findViewById(id);
      if (itemPersonalRecommend == null) {
        break missingId;
      }

      id = R.id.itemPushNews;
      SettingItemSwitch itemPushNews = rootView.findViewById(id);
      if (itemPushNews == null) {
        break missingId;
      }

      id = R.id.itemPushWeather;
      SettingItemSwitch itemPushWeather = rootView.findViewById(id);
      if (itemPushWeather == null) {
        break missingId;
      }

      id = R.id.itemQq;
      SettingItem itemQq = rootView.findViewById(id);
      if (itemQq == null) {
        break missingId;
      }

      id = R.id.itemRating;
      SettingItem itemRating = rootView.findViewById(id);
      if (itemRating == null) {
        break missingId;
      }

      id = R.id.itemWechat;
      SettingItem itemWechat = rootView.findViewById(id);
      if (itemWechat == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast requires the layout's root
      // to be a RelativeLayout.
      return new AppActivitySettingBinding((RelativeLayout) rootView, btnBack, itemAbout,
          itemContainer, itemFeedback, itemFontSize, itemMinorsMode, itemPersonalRecommend,
          itemPushNews, itemPushWeather, itemQq, itemRating, itemWechat, tvTitle);
    }
    // For example, if itemQq is absent, id holds R.id.itemQq and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
