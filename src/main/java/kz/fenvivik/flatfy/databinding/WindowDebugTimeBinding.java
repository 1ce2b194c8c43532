/*
 * Binds the window_debug_time layout, rooted at a ConstraintLayout, exposing its close and hide
 * buttons, a Slider, a text view and a header view as final fields. Callers obtain an instance
 * through inflate, which builds the tree and calls bind, or through bind on an existing tree. bind
 * validates all five children before constructing anything, so no partially filled instance can
 * exist.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class WindowDebugTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDebugWindowTimeClose;

  @NonNull
  public final MaterialButton btnDebugWindowTimeHide;

  @NonNull
  public final Slider sliderDebugWindowTime;

  @NonNull
  public final MaterialTextView tvDebugWindowTime;

  @NonNull
  public final View viewDebugWindowTimeHeader;

  private WindowDebugTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDebugWindowTimeClose,
      @NonNull MaterialButton btnDebugWindowTimeHide, @NonNull Slider sliderDebugWindowTime,
      @NonNull MaterialTextView tvDebugWindowTime, @NonNull View viewDebugWindowTimeHeader) {
    this.rootView = rootView;
    this.btnDebugWindowTimeClose = btnDebugWindowTimeClose;
    this.btnDebugWindowTimeHide = btnDebugWindowTimeHide;
    this.sliderDebugWindowTime = sliderDebugWindowTime;
    this.tvDebugWindowTime = tvDebugWindowTime;
    this.viewDebugWindowTimeHeader = viewDebugWindowTimeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowDebugTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created without container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowDebugTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means the root is added at most
    // once, and bind always receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.window_debug_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowDebugTimeBinding bind(@NonNull View rootView) {
    int id;
    // The slider is the third check; if it and the text view are both missing, the exception names
    // sliderDebugWindowTime.
    missingId: {
      id = R.id.btnDebugWindowTimeClose;
      MaterialButton btnDebugWindowTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugWindowTimeClose == null) {
        break missingId;
      }

      id = R.id.btnDebugWindowTimeHide;
      MaterialButton btnDebugWindowTimeHide = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugWindowTimeHide == null) {
        break missingId;
      }

      id = R.id.sliderDebugWindowTime;
      // The typed local makes the generic lookup cast its result, so a view with this ID that is
      // not a Slider fails with ClassCastException rather than reaching the break.
      Slider sliderDebugWindowTime = ViewBindings.findChildViewById(rootView, id);
      if (sliderDebugWindowTime == null) {
        break missingId;
      }

      id = R.id.tvDebugWindowTime;
      MaterialTextView tvDebugWindowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugWindowTime == null) {
        break missingId;
      }

      id = R.id.viewDebugWindowTimeHeader;
      View viewDebugWindowTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewDebugWindowTimeHeader == null) {
        break missingId;
      }

      return new WindowDebugTimeBinding((ConstraintLayout) rootView, btnDebugWindowTimeClose,
          btnDebugWindowTimeHide, sliderDebugWindowTime, tvDebugWindowTime,
          viewDebugWindowTimeHeader);
    }
    // id still holds the ID of the failed lookup, which getResourceName converts to
    // package:id/name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
