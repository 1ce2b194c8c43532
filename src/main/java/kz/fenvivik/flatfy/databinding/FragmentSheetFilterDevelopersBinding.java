/*
 * Binds the views of the fragment_sheet_filter_developers layout to typed, non-null fields, so
 * callers reach them without repeated id lookups. Control runs one way: inflate builds the
 * hierarchy from R.layout.fragment_sheet_filter_developers and passes its root to bind, or a
 * caller that already holds the inflated root calls bind directly. bind resolves ten child ids in
 * a fixed order and calls the private constructor only after all of them are found, so a partly
 * filled instance never exists. Once built, the object only holds references, and getRoot returns
 * the CoordinatorLayout the caller places on screen.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterDevelopersBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root it receives to this type, so a
   * root of any other class fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterDevelopersApply;

  @NonNull
  public final MaterialButton btnFilterDevelopersClearInput;

  @NonNull
  public final TextInputEditText inputFilterDevelopers;

  @NonNull
  public final RecyclerView rvFilterDevelopersList;

  @NonNull
  public final MaterialTextView tvFilterDevelopersEmpty;

  @NonNull
  public final MaterialTextView tvFilterDevelopersResult;

  @NonNull
  public final MaterialTextView tvFilterDevelopersTruncatedCount;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  /**
   * Private so every instance comes from bind, which has already checked that none of these
   * arguments is null; the constructor only stores them.
   */
  private FragmentSheetFilterDevelopersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout behaviorContainer, @NonNull MaterialButton btnFilterDevelopersApply,
      @NonNull MaterialButton btnFilterDevelopersClearInput,
      @NonNull TextInputEditText inputFilterDevelopers, @NonNull RecyclerView rvFilterDevelopersList,
      @NonNull MaterialTextView tvFilterDevelopersEmpty,
      @NonNull MaterialTextView tvFilterDevelopersResult,
      @NonNull MaterialTextView tvFilterDevelopersTruncatedCount, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterDevelopersApply = btnFilterDevelopersApply;
    this.btnFilterDevelopersClearInput = btnFilterDevelopersClearInput;
    this.inputFilterDevelopers = inputFilterDevelopers;
    this.rvFilterDevelopersList = rvFilterDevelopersList;
    this.tvFilterDevelopersEmpty = tvFilterDevelopersEmpty;
    this.tvFilterDevelopersResult = tvFilterDevelopersResult;
    this.tvFilterDevelopersTruncatedCount = tvFilterDevelopersTruncatedCount;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterDevelopersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and gets no layout params
    // from a parent; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterDevelopersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params are built for it;
    // attaching is always done by the addView below, not by the inflater, so attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_developers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so when attachToParent is true the parent already contains
    // the root even if bind then throws for a missing id.
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterDevelopersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // break leaves this block at the first null lookup, skipping the return at its end, so the
    // code after the block runs only with id set to a missing view; when several are missing, only
    // the first in this order is named.
    missingId: {
      id = R.id.behaviorContainer;
      ConstraintLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterDevelopersApply;
      MaterialButton btnFilterDevelopersApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterDevelopersApply == null) {
        break missingId;
      }

      id = R.id.btnFilterDevelopersClearInput;
      MaterialButton btnFilterDevelopersClearInput = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterDevelopersClearInput == null) {
        break missingId;
      }

      id = R.id.inputFilterDevelopers;
      TextInputEditText inputFilterDevelopers = ViewBindings.findChildViewById(rootView, id);
      if (inputFilterDevelopers == null) {
        break missingId;
      }

      id = R.id.rvFilterDevelopersList;
      RecyclerView rvFilterDevelopersList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterDevelopersList == null) {
        break missingId;
      }

      id = R.id.tvFilterDevelopersEmpty;
      MaterialTextView tvFilterDevelopersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDevelopersEmpty == null) {
        break missingId;
      }

      id = R.id.tvFilterDevelopersResult;
      MaterialTextView tvFilterDevelopersResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDevelopersResult == null) {
        break missingId;
      }

      id = R.id.tvFilterDevelopersTruncatedCount;
      MaterialTextView tvFilterDevelopersTruncatedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDevelopersTruncatedCount == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout's root element is
      // a CoordinatorLayout.
      return new FragmentSheetFilterDevelopersBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnFilterDevelopersApply, btnFilterDevelopersClearInput,
          inputFilterDevelopers, rvFilterDevelopersList, tvFilterDevelopersEmpty,
          tvFilterDevelopersResult, tvFilterDevelopersTruncatedCount, viewAlphaBg, viewTopMargin);
    }
    // getResourceName turns the integer id into its resource name, so a missing
    // tvFilterDevelopersEmpty is reported by the name of R.id.tvFilterDevelopersEmpty rather than
    // as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
