/*
 * Wraps the flow_locality layout, whose root FrameLayout is also the container for the locality
 * flow. inflate builds the view and hands it to bind. bind casts the root once and stores it in
 * both fields, so rootView and containerLocalityFlow are the same object.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;

public final class FlowLocalityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLocalityFlow;

  private FlowLocalityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLocalityFlow) {
    this.rootView = rootView;
    this.containerLocalityFlow = containerLocalityFlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowLocalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowLocalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params; attaching happens below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.flow_locality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowLocalityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the flow container.
    FrameLayout containerLocalityFlow = (FrameLayout) rootView;

    // The cast throws ClassCastException if the given view is not a FrameLayout.
    return new FlowLocalityBinding((FrameLayout) rootView, containerLocalityFlow);
  }
}
