/*
 * Binds the floating_menu layout: a RelativeLayout root, also exposed as contentWrap, and an
 * ImageView with ID floating_menu_div. inflate inflates the layout and hands its root to bind,
 * which finds the ImageView by ID and wraps both, so getRoot and contentWrap return the same root
 * view.
 */
package com.quadavo.mxxy.outcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadavo.mxxy.outcenter.R;

public final class FloatingMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentWrap;

  @NonNull
  public final ImageView floatingMenuDiv;

  private FloatingMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentWrap, @NonNull ImageView floatingMenuDiv) {
    this.rootView = rootView;
    this.contentWrap = contentWrap;
    this.floatingMenuDiv = floatingMenuDiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated view rather than the parent; the attach
    // below happens only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.floating_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingMenuBinding bind(@NonNull View rootView) {
    RelativeLayout contentWrap = (RelativeLayout) rootView;

    int id = R.id.floating_menu_div;
    ImageView floatingMenuDiv = ViewBindings.findChildViewById(rootView, id);
    // A missing ImageView aborts binding with a NullPointerException that names the ID's resource.
    if (floatingMenuDiv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FloatingMenuBinding((RelativeLayout) rootView, contentWrap, floatingMenuDiv);
  }
}
