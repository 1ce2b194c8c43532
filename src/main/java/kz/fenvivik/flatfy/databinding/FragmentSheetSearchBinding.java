/*
 * Wraps the view tree of R.layout.fragment_sheet_search in one object that exposes sixteen typed
 * children, among them two RecyclerViews, a text input, a card and a ConstraintLayout Group. The
 * inflate methods build the tree from the layout resource, optionally add it to a parent, and
 * always finish in bind. bind checks the sixteen ids one after another. It either returns the
 * holder with every field set or throws on the first id it does not find, so a caller never sees a
 * partly filled instance.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Instances exist only through bind and the private constructor, so all sixteen public final
 * fields hold non-null views and never change afterwards.
 */
public final class FragmentSheetSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout behaviorContainer;

  @NonNull
  public final MaterialTextView btnSearchHistoryClear;

  @NonNull
  public final MaterialTextView btnSearchHistoryRestore;

  @NonNull
  public final MaterialCardView cardSearchHistoryRestore;

  /**
   * The Group is found by id like a normal view because it is part of the hierarchy; it refers to
   * other views by id rather than containing them.
   */
  @NonNull
  public final Group groupSearchHistory;

  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final ImageView ivItemSearchHistoryRestore;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final MaterialTextView tvSearchEmpty;

  @NonNull
  public final MaterialTextView tvSearchHint;

  @NonNull
  public final MaterialTextView tvSearchHistoryRestore;

  @NonNull
  public final MaterialTextView tvSearchHistoryTitle;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewFillSearchHistoryRestore;

  @NonNull
  public final View viewTopMargin;

  /**
   * Stores the views in the order bind passes them. Six parameters share the MaterialTextView
   * type, so swapping two of those arguments would still compile but bind the wrong views.
   */
  private FragmentSheetSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout behaviorContainer,
      @NonNull MaterialTextView btnSearchHistoryClear,
      @NonNull MaterialTextView btnSearchHistoryRestore,
      @NonNull MaterialCardView cardSearchHistoryRestore, @NonNull Group groupSearchHistory,
      @NonNull TextInputEditText inputSearch,
      @NonNull ImageView ivItemSearchHistoryRestore, @NonNull RecyclerView rvSearchHistory,
      @NonNull RecyclerView rvSearchResults, @NonNull MaterialTextView tvSearchEmpty,
      @NonNull MaterialTextView tvSearchHint,
      @NonNull MaterialTextView tvSearchHistoryRestore,
      @NonNull MaterialTextView tvSearchHistoryTitle, @NonNull View viewAlphaBg,
      @NonNull View viewFillSearchHistoryRestore, @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnSearchHistoryClear = btnSearchHistoryClear;
    this.btnSearchHistoryRestore = btnSearchHistoryRestore;
    this.cardSearchHistoryRestore = cardSearchHistoryRestore;
    this.groupSearchHistory = groupSearchHistory;
    this.inputSearch = inputSearch;
    this.ivItemSearchHistoryRestore = ivItemSearchHistoryRestore;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchResults = rvSearchResults;
    this.tvSearchEmpty = tvSearchEmpty;
    this.tvSearchHint = tvSearchHint;
    this.tvSearchHistoryRestore = tvSearchHistoryRestore;
    this.tvSearchHistoryTitle = tvSearchHistoryTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewFillSearchHistoryRestore = viewFillSearchHistoryRestore;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view bind received, typed as CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSheetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent: true would make LayoutInflater return the parent,
    // not the inflated top view that bind has to check and cast. The parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_sheet_search, parent, false);
    if (attachToParent) {
      // Only on this path is parent used directly, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetSearchBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      // Each findChildViewById call searches the descendants of rootView, not rootView itself, and
      // yields null when the id is absent or rootView is not a ViewGroup.
      ConstraintLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnSearchHistoryClear;
      MaterialTextView btnSearchHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchHistoryClear == null) {
        break missingId;
      }

      id = R.id.btnSearchHistoryRestore;
      MaterialTextView btnSearchHistoryRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchHistoryRestore == null) {
        break missingId;
      }

      id = R.id.cardSearchHistoryRestore;
      MaterialCardView cardSearchHistoryRestore = ViewBindings.findChildViewById(rootView, id);
      if (cardSearchHistoryRestore == null) {
        break missingId;
      }

      id = R.id.groupSearchHistory;
      Group groupSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchHistory == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      TextInputEditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.ivItemSearchHistoryRestore;
      ImageView ivItemSearchHistoryRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSearchHistoryRestore == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tvSearchEmpty;
      MaterialTextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      MaterialTextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.tvSearchHistoryRestore;
      MaterialTextView tvSearchHistoryRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryRestore == null) {
        break missingId;
      }

      id = R.id.tvSearchHistoryTitle;
      MaterialTextView tvSearchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewFillSearchHistoryRestore;
      View viewFillSearchHistoryRestore = ViewBindings.findChildViewById(rootView, id);
      if (viewFillSearchHistoryRestore == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast needs the top view to be a
      // CoordinatorLayout and throws ClassCastException for any other type.
      return new FragmentSheetSearchBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnSearchHistoryClear, btnSearchHistoryRestore, cardSearchHistoryRestore,
          groupSearchHistory, inputSearch, ivItemSearchHistoryRestore, rvSearchHistory,
          rvSearchResults, tvSearchEmpty, tvSearchHint, tvSearchHistoryRestore,
          tvSearchHistoryTitle, viewAlphaBg, viewFillSearchHistoryRestore, viewTopMargin);
    }
    // Resolves the id left in id to its full resource name. For instance, if tvSearchHint and
    // viewTopMargin are both absent, the lookups stop at tvSearchHint, so only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view thus surfaces at bind time as a NullPointerException with a readable message,
    // rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
