/*
 * Binds realty_add_step1: a ConstraintLayout root holding two CheckboxCard views, a LinearLayout,
 * a step-number text and a plain View. inflate builds the tree and hands its root to bind, which
 * checks the five ids in order and throws naming the first one missing. Each lookup result is
 * assigned to a typed local. A view of the wrong class under one of these ids therefore fails with
 * ClassCastException at that assignment, not with the missing-id message.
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

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CheckboxCard;

public final class RealtyAddStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckboxCard checkRealtyAddTypeApartment;

  @NonNull
  public final CheckboxCard checkRealtyAddTypeHouse;

  @NonNull
  public final LinearLayout realtyAddStep1;

  @NonNull
  public final MaterialTextView realtyAddStepNum;

  @NonNull
  public final View viewBgStroke;

  private RealtyAddStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckboxCard checkRealtyAddTypeApartment,
      @NonNull CheckboxCard checkRealtyAddTypeHouse, @NonNull LinearLayout realtyAddStep1,
      @NonNull MaterialTextView realtyAddStepNum, @NonNull View viewBgStroke) {
    this.rootView = rootView;
    this.checkRealtyAddTypeApartment = checkRealtyAddTypeApartment;
    this.checkRealtyAddTypeHouse = checkRealtyAddTypeHouse;
    this.realtyAddStep1 = realtyAddStep1;
    this.realtyAddStepNum = realtyAddStepNum;
    this.viewBgStroke = viewBgStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtyAddStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtyAddStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.realty_add_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtyAddStep1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit, with id left holding the id that
    // returned null.
    missingId: {
      // findChildViewById returns a generic view type, so the cast to CheckboxCard happens at this
      // assignment and fails if the layout puts another class under this id.
      id = R.id.checkRealtyAddTypeApartment;
      CheckboxCard checkRealtyAddTypeApartment = ViewBindings.findChildViewById(rootView, id);
      if (checkRealtyAddTypeApartment == null) {
        break missingId;
      }

      id = R.id.checkRealtyAddTypeHouse;
      CheckboxCard checkRealtyAddTypeHouse = ViewBindings.findChildViewById(rootView, id);
      if (checkRealtyAddTypeHouse == null) {
        break missingId;
      }

      id = R.id.realtyAddStep1;
      LinearLayout realtyAddStep1 = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStep1 == null) {
        break missingId;
      }

      id = R.id.realtyAddStepNum;
      MaterialTextView realtyAddStepNum = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStepNum == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id passes; only its absence fails.
      id = R.id.viewBgStroke;
      View viewBgStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewBgStroke == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new RealtyAddStep1Binding((ConstraintLayout) rootView, checkRealtyAddTypeApartment,
          checkRealtyAddTypeHouse, realtyAddStep1, realtyAddStepNum, viewBgStroke);
    }
    // Names the first missing view by resource name; with both CheckboxCards absent, only
    // checkRealtyAddTypeApartment is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
