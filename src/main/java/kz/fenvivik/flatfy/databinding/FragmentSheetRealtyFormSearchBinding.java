/*
 * Wraps the view tree of R.layout.fragment_sheet_realty_form_search in one object exposing eleven
 * typed children, from a text input and a RecyclerView to a Lottie animation and a
 * ConstraintLayout Group. inflate builds the tree without attaching it, optionally adds it to a
 * parent, and passes the top view to bind. bind looks up each child by id, in the same order as
 * the fields. It either returns a complete holder or throws, naming the first id it could not
 * find. The resulting object keeps no other state.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Built only through bind, so each of the eleven public final fields refers to a view that was
 * found; callers may rely on none being null.
 */
public final class FragmentSheetRealtyFormSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnRealtyFormSearchClearQuery;

  /**
   * A ConstraintLayout Group is a helper view in the hierarchy with its own id, so it is found and
   * bound like any other child.
   */
  @NonNull
  public final Group groupRealtyFormSearchHint;

  @NonNull
  public final TextInputEditText inputRealtyFormSearch;

  @NonNull
  public final ImageView ivRealtyFormSearchHint;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView rvRealtyFormSearchResults;

  @NonNull
  public final MaterialTextView tvRealtyFormSearchEmpty;

  @NonNull
  public final MaterialTextView tvRealtyFormSearchHint;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  private FragmentSheetRealtyFormSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout behaviorContainer,
      @NonNull MaterialButton btnRealtyFormSearchClearQuery,
      @NonNull Group groupRealtyFormSearchHint, @NonNull TextInputEditText inputRealtyFormSearch,
      @NonNull ImageView ivRealtyFormSearchHint, @NonNull LottieAnimationView lottieLoading,
      @NonNull RecyclerView rvRealtyFormSearchResults,
      @NonNull MaterialTextView tvRealtyFormSearchEmpty,
      @NonNull MaterialTextView tvRealtyFormSearchHint, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnRealtyFormSearchClearQuery = btnRealtyFormSearchClearQuery;
    this.groupRealtyFormSearchHint = groupRealtyFormSearchHint;
    this.inputRealtyFormSearch = inputRealtyFormSearch;
    this.ivRealtyFormSearchHint = ivRealtyFormSearchHint;
    this.lottieLoading = lottieLoading;
    this.rvRealtyFormSearchResults = rvRealtyFormSearchResults;
    this.tvRealtyFormSearchEmpty = tvRealtyFormSearchEmpty;
    this.tvRealtyFormSearchHint = tvRealtyFormSearchHint;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the top view that bind received, already typed as CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSheetRealtyFormSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching; the caller then has to
    // add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetRealtyFormSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because true would make LayoutInflater return the parent rather than
    // the inflated top view that bind checks and casts. The parent still supplies layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_sheet_realty_form_search, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetRealtyFormSearchBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      // findChildViewById searches the descendants of rootView rather than rootView itself,
      // returning null when no descendant has the id.
      ConstraintLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnRealtyFormSearchClearQuery;
      MaterialButton btnRealtyFormSearchClearQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyFormSearchClearQuery == null) {
        break missingId;
      }

      id = R.id.groupRealtyFormSearchHint;
      Group groupRealtyFormSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyFormSearchHint == null) {
        break missingId;
      }

      id = R.id.inputRealtyFormSearch;
      TextInputEditText inputRealtyFormSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyFormSearch == null) {
        break missingId;
      }

      id = R.id.ivRealtyFormSearchHint;
      ImageView ivRealtyFormSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (ivRealtyFormSearchHint == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rvRealtyFormSearchResults;
      RecyclerView rvRealtyFormSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvRealtyFormSearchResults == null) {
        break missingId;
      }

      id = R.id.tvRealtyFormSearchEmpty;
      MaterialTextView tvRealtyFormSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyFormSearchEmpty == null) {
        break missingId;
      }

      id = R.id.tvRealtyFormSearchHint;
      MaterialTextView tvRealtyFormSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyFormSearchHint == null) {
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

      // Reached only when every lookup above succeeded. The cast requires the top view to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentSheetRealtyFormSearchBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnRealtyFormSearchClearQuery, groupRealtyFormSearchHint,
          inputRealtyFormSearch, ivRealtyFormSearchHint, lottieLoading, rvRealtyFormSearchResults,
          tvRealtyFormSearchEmpty, tvRealtyFormSearchHint, viewAlphaBg, viewTopMargin);
    }
    // getResourceName gives the full name of the id still held in id. For example, if both
    // lottieLoading and viewTopMargin are absent, the block breaks at lottieLoading, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
