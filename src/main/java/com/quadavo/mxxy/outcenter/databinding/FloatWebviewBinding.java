/*
 * Binds the float_webview layout, whose root is a RelativeLayout and which exposes no child views.
 * inflate inflates the layout and hands the root to bind; bind casts it and wraps it, so getRoot
 * returns that same view.
 */
package com.quadavo.mxxy.outcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadavo.mxxy.outcenter.R;

public final class FloatWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FloatWebviewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWebviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a RelativeLayout, as it is
    // when it comes from the float_webview layout.
    return new FloatWebviewBinding((RelativeLayout) rootView);
  }
}
