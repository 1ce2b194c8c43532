/*
 * Holds typed references to the views of the realty_add_step_publish layout: a ConstraintLayout
 * root with three MaterialButtons and a LinearLayout. Both inflate overloads end in bind. bind
 * looks up the four children by id and passes them to the private constructor, so an instance
 * exists only after every lookup has succeeded. Callers reach the root through getRoot and the
 * children through the public final fields.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

public final class RealtyAddStepPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRealtyAddPublishConfirm;

  @NonNull
  public final MaterialButton btnRealtyAddPublishFeedback;

  @NonNull
  public final MaterialButton btnRealtyAddSaveDraft;

  @NonNull
  public final LinearLayout containerRealtyAddPublishFeedback;

  private RealtyAddStepPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRealtyAddPublishConfirm,
      @NonNull MaterialButton btnRealtyAddPublishFeedback,
      @NonNull MaterialButton btnRealtyAddSaveDraft,
      @NonNull LinearLayout containerRealtyAddPublishFeedback) {
    this.rootView = rootView;
    this.btnRealtyAddPublishConfirm = btnRealtyAddPublishConfirm;
    this.btnRealtyAddPublishFeedback = btnRealtyAddPublishFeedback;
    this.btnRealtyAddSaveDraft = btnRealtyAddSaveDraft;
    this.containerRealtyAddPublishFeedback = containerRealtyAddPublishFeedback;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is inflated without parent layout params and is left detached.
   */
  @NonNull
  public static RealtyAddStepPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtyAddStepPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added below only when requested. The
    // parent is still passed so the root's layout params are read against it. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.realty_add_step_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtyAddStepPublishBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several children are missing the reported id is the
    // first absent one. For example, if both btnRealtyAddPublishFeedback and the container are
    // gone, the message names btnRealtyAddPublishFeedback.
    missingId: {
      id = R.id.btnRealtyAddPublishConfirm;
      MaterialButton btnRealtyAddPublishConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddPublishConfirm == null) {
        break missingId;
      }

      id = R.id.btnRealtyAddPublishFeedback;
      MaterialButton btnRealtyAddPublishFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddPublishFeedback == null) {
        break missingId;
      }

      id = R.id.btnRealtyAddSaveDraft;
      MaterialButton btnRealtyAddSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddSaveDraft == null) {
        break missingId;
      }

      id = R.id.containerRealtyAddPublishFeedback;
      LinearLayout containerRealtyAddPublishFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerRealtyAddPublishFeedback == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children were found.
      return new RealtyAddStepPublishBinding((ConstraintLayout) rootView,
          btnRealtyAddPublishConfirm, btnRealtyAddPublishFeedback, btnRealtyAddSaveDraft,
          containerRealtyAddPublishFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
