/*
 * Gives typed, final access to the views of layout fragment_sheet_filter_estate_type: a card, an
 * apply button, two check boxes (checkFilterEstateTypeDeveloper and
 * checkFilterEstateTypeSecondary), a title and viewAlphaBg. Callers get an instance from inflate,
 * which builds the tree, or from bind when the tree already exists. Both paths end in bind's
 * ordered lookups and the private constructor. The binding keeps only the references it found and
 * never changes them.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterEstateTypeBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, whose CoordinatorLayout return type matches the
   * cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterEstateTypeApply;

  /**
   * Both check boxes are separate fields with no grouping in this class, so any link between their
   * checked states is up to the caller.
   */
  @NonNull
  public final MaterialCheckBox checkFilterEstateTypeDeveloper;

  @NonNull
  public final MaterialCheckBox checkFilterEstateTypeSecondary;

  @NonNull
  public final MaterialTextView tvFilterEstateTypeTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private FragmentSheetFilterEstateTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnFilterEstateTypeApply,
      @NonNull MaterialCheckBox checkFilterEstateTypeDeveloper,
      @NonNull MaterialCheckBox checkFilterEstateTypeSecondary,
      @NonNull MaterialTextView tvFilterEstateTypeTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterEstateTypeApply = btnFilterEstateTypeApply;
    this.checkFilterEstateTypeDeveloper = checkFilterEstateTypeDeveloper;
    this.checkFilterEstateTypeSecondary = checkFilterEstateTypeSecondary;
    this.tvFilterEstateTypeTitle = tvFilterEstateTypeTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterEstateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterEstateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which bind
    // needs; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_estate_type, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterEstateTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The six lookups run in field order, so the error reports the first absent view, e.g.
    // behaviorContainer when every id is missing.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterEstateTypeApply;
      MaterialButton btnFilterEstateTypeApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterEstateTypeApply == null) {
        break missingId;
      }

      id = R.id.checkFilterEstateTypeDeveloper;
      MaterialCheckBox checkFilterEstateTypeDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterEstateTypeDeveloper == null) {
        break missingId;
      }

      id = R.id.checkFilterEstateTypeSecondary;
      MaterialCheckBox checkFilterEstateTypeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterEstateTypeSecondary == null) {
        break missingId;
      }

      id = R.id.tvFilterEstateTypeTitle;
      MaterialTextView tvFilterEstateTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEstateTypeTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentSheetFilterEstateTypeBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFilterEstateTypeApply, checkFilterEstateTypeDeveloper, checkFilterEstateTypeSecondary,
          tvFilterEstateTypeTitle, viewAlphaBg);
    }
    // Only reachable via break; getResourceName gives the full name of the id that was not found,
    // in the form package:id/viewAlphaBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
