/*
 * Holds the views of the fragment_profile_realties screen behind one object: a ConstraintLayout
 * root, a back control, an add button, a ViewPager2, two TabListing tabs and a divider view.
 * inflate builds the view tree and hands its root to bind, which is also the entry point for a
 * tree inflated elsewhere. bind resolves the six children in declaration order and constructs the
 * binding only once every lookup has returned a view. The first lookup that returns null ends the
 * search, and the method throws with that view's resource name, so callers never get a binding
 * with a missing field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing;

/**
 * Fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class FragmentProfileRealtiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialTextView even though the name suggests a button; it is looked up with that
   * type in bind.
   */
  @NonNull
  public final MaterialTextView btnBack;

  @NonNull
  public final MaterialButton btnProfileRealtiesAddRealty;

  @NonNull
  public final ViewPager2 pagerMainListing;

  @NonNull
  public final TabListing tabProfileRealtiesDrafts;

  @NonNull
  public final TabListing tabProfileRealtiesPublished;

  @NonNull
  public final View viewTabsProfileBottomDivider;

  private FragmentProfileRealtiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnBack, @NonNull MaterialButton btnProfileRealtiesAddRealty,
      @NonNull ViewPager2 pagerMainListing, @NonNull TabListing tabProfileRealtiesDrafts,
      @NonNull TabListing tabProfileRealtiesPublished, @NonNull View viewTabsProfileBottomDivider) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnProfileRealtiesAddRealty = btnProfileRealtiesAddRealty;
    this.pagerMainListing = pagerMainListing;
    this.tabProfileRealtiesDrafts = tabProfileRealtiesDrafts;
    this.tabProfileRealtiesPublished = tabProfileRealtiesPublished;
    this.viewTabsProfileBottomDivider = viewTabsProfileBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRealtiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRealtiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params from it while attachment stays a
    // separate step; attachToParent set to true requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_profile_realties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRealtiesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the labelled block is left by break with id still
    // set, which the code after the block reads.
    int id;
    missingId: {
      // Lookup order decides what is reported: if both btnBack and pagerMainListing were absent,
      // only btnBack would appear in the message, because the search stops at the first miss.
      id = R.id.btnBack;
      MaterialTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnProfileRealtiesAddRealty;
      MaterialButton btnProfileRealtiesAddRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileRealtiesAddRealty == null) {
        break missingId;
      }

      id = R.id.pagerMainListing;
      ViewPager2 pagerMainListing = ViewBindings.findChildViewById(rootView, id);
      if (pagerMainListing == null) {
        break missingId;
      }

      id = R.id.tabProfileRealtiesDrafts;
      TabListing tabProfileRealtiesDrafts = ViewBindings.findChildViewById(rootView, id);
      if (tabProfileRealtiesDrafts == null) {
        break missingId;
      }

      id = R.id.tabProfileRealtiesPublished;
      TabListing tabProfileRealtiesPublished = ViewBindings.findChildViewById(rootView, id);
      if (tabProfileRealtiesPublished == null) {
        break missingId;
      }

      id = R.id.viewTabsProfileBottomDivider;
      View viewTabsProfileBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTabsProfileBottomDivider == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a ConstraintLayout
      // gives a ClassCastException instead of the missing-view message.
      return new FragmentProfileRealtiesBinding((ConstraintLayout) rootView, btnBack,
          btnProfileRealtiesAddRealty, pagerMainListing, tabProfileRealtiesDrafts,
          tabProfileRealtiesPublished, viewTabsProfileBottomDivider);
    }
    // This is reached only after a break, so id always names a real lookup. The name has the
    // package:type/entry form, for example "kz.fenvivik.flatfy:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
