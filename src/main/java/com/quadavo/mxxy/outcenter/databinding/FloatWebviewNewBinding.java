/*
 * Binds the float_webview_new layout: a LinearLayout root holding a WebView with ID
 * float_webview_new. inflate inflates the layout and passes its root to bind, which looks the
 * WebView up by ID and stores both views, so callers reach them as fields instead of through
 * findViewById. The root is kept twice, as rootView for getRoot and as the public floatLiearLayout
 * field.
 */
package com.quadavo.mxxy.outcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadavo.mxxy.outcenter.R;

public final class FloatWebviewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout floatLiearLayout;

  @NonNull
  public final WebView floatWebviewNew;

  private FloatWebviewNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout floatLiearLayout, @NonNull WebView floatWebviewNew) {
    this.rootView = rootView;
    this.floatLiearLayout = floatLiearLayout;
    this.floatWebviewNew = floatWebviewNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWebviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWebviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_webview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWebviewNewBinding bind(@NonNull View rootView) {
    LinearLayout floatLiearLayout = (LinearLayout) rootView;

    int id = R.id.float_webview_new;
    // findChildViewById searches only the children of rootView, not rootView itself; a null result
    // means the layout lacks the WebView, and bind fails at once with the resource name of the ID
    // in the message.
    WebView floatWebviewNew = ViewBindings.findChildViewById(rootView, id);
    if (floatWebviewNew == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FloatWebviewNewBinding((LinearLayout) rootView, floatLiearLayout, floatWebviewNew);
  }
}
