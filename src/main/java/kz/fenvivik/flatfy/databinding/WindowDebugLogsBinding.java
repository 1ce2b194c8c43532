/*
 * Binds the window_debug_logs layout, a ConstraintLayout root holding four buttons, a text view
 * and a header view, to an object that exposes each as a final field. inflate produces the view
 * tree and delegates to bind, and bind can also be used on a tree inflated elsewhere. bind
 * resolves the six children in declaration order and stops at the first one it cannot find,
 * turning that ID into an exception message. Every field of a returned instance therefore refers
 * to a view inside getRoot.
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
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class WindowDebugLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnWindowLogsClose;

  @NonNull
  public final MaterialButton btnWindowLogsHide;

  @NonNull
  public final MaterialButton btnWindowLogsTypeAnalytics;

  @NonNull
  public final MaterialButton btnWindowLogsTypeNetwork;

  @NonNull
  public final MaterialTextView tvWindowLogsContent;

  @NonNull
  public final View viewWindowsLogsHeader;

  private WindowDebugLogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnWindowLogsClose, @NonNull MaterialButton btnWindowLogsHide,
      @NonNull MaterialButton btnWindowLogsTypeAnalytics,
      @NonNull MaterialButton btnWindowLogsTypeNetwork,
      @NonNull MaterialTextView tvWindowLogsContent, @NonNull View viewWindowsLogsHeader) {
    this.rootView = rootView;
    this.btnWindowLogsClose = btnWindowLogsClose;
    this.btnWindowLogsHide = btnWindowLogsHide;
    this.btnWindowLogsTypeAnalytics = btnWindowLogsTypeAnalytics;
    this.btnWindowLogsTypeNetwork = btnWindowLogsTypeNetwork;
    this.tvWindowLogsContent = tvWindowLogsContent;
    this.viewWindowsLogsHeader = viewWindowsLogsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowDebugLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowDebugLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout parameters; attachment happens below through addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.window_debug_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowDebugLogsBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in sequence, and id is overwritten before each, so at a break it names the
    // missing view. For example, a layout lacking only tvWindowLogsContent passes four checks and
    // fails on the fifth with that ID.
    missingId: {
      id = R.id.btnWindowLogsClose;
      MaterialButton btnWindowLogsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnWindowLogsClose == null) {
        break missingId;
      }

      id = R.id.btnWindowLogsHide;
      MaterialButton btnWindowLogsHide = ViewBindings.findChildViewById(rootView, id);
      if (btnWindowLogsHide == null) {
        break missingId;
      }

      id = R.id.btnWindowLogsTypeAnalytics;
      MaterialButton btnWindowLogsTypeAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (btnWindowLogsTypeAnalytics == null) {
        break missingId;
      }

      id = R.id.btnWindowLogsTypeNetwork;
      MaterialButton btnWindowLogsTypeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnWindowLogsTypeNetwork == null) {
        break missingId;
      }

      id = R.id.tvWindowLogsContent;
      MaterialTextView tvWindowLogsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowLogsContent == null) {
        break missingId;
      }

      id = R.id.viewWindowsLogsHeader;
      View viewWindowsLogsHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewWindowsLogsHeader == null) {
        break missingId;
      }

      return new WindowDebugLogsBinding((ConstraintLayout) rootView, btnWindowLogsClose,
          btnWindowLogsHide, btnWindowLogsTypeAnalytics, btnWindowLogsTypeNetwork,
          tvWindowLogsContent, viewWindowsLogsHeader);
    }
    // Reached only on a break; getResourceName renders the stored ID as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
