/*
 * Binds the fragment_onboard layout: a ConstraintLayout root with a back button, three
 * FragmentContainerView hosts, a ViewPager2 and a TabLayout, all required. inflate turns the
 * layout into views and hands the root to bind. bind resolves the six children by id in
 * declaration order, then either builds an instance holding them or throws with the resource name
 * of the first one absent. Nothing here wires the pager to the tabs or fills the containers; the
 * binding only exposes the views.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import kz.fenvivik.flatfy.R;

public final class FragmentOnboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOnBoardBack;

  @NonNull
  public final FragmentContainerView containerOnBoardFlow;

  @NonNull
  public final FragmentContainerView fragmentListingOnBoard;

  @NonNull
  public final FragmentContainerView fragmentMapOnBoard;

  @NonNull
  public final ViewPager2 pagerOnboardSteps;

  @NonNull
  public final TabLayout tabLinesIndicator;

  private FragmentOnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOnBoardBack,
      @NonNull FragmentContainerView containerOnBoardFlow,
      @NonNull FragmentContainerView fragmentListingOnBoard,
      @NonNull FragmentContainerView fragmentMapOnBoard, @NonNull ViewPager2 pagerOnboardSteps,
      @NonNull TabLayout tabLinesIndicator) {
    this.rootView = rootView;
    this.btnOnBoardBack = btnOnBoardBack;
    this.containerOnBoardFlow = containerOnBoardFlow;
    this.fragmentListingOnBoard = fragmentListingOnBoard;
    this.fragmentMapOnBoard = fragmentMapOnBoard;
    this.pagerOnboardSteps = pagerOnboardSteps;
    this.tabLinesIndicator = tabLinesIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its layout_
    // attributes from the XML are not applied; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.fragment_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The first null lookup breaks out of this block and skips construction; id then names that
    // failed lookup, because it is assigned just before each search.
    missingId: {
      id = R.id.btnOnBoardBack;
      // findChildViewById looks for the id beneath rootView; a null result is treated as the view
      // being absent from the layout.
      MaterialButton btnOnBoardBack = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoardBack == null) {
        break missingId;
      }

      id = R.id.containerOnBoardFlow;
      FragmentContainerView containerOnBoardFlow = ViewBindings.findChildViewById(rootView, id);
      if (containerOnBoardFlow == null) {
        break missingId;
      }

      id = R.id.fragmentListingOnBoard;
      FragmentContainerView fragmentListingOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListingOnBoard == null) {
        break missingId;
      }

      id = R.id.fragmentMapOnBoard;
      FragmentContainerView fragmentMapOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapOnBoard == null) {
        break missingId;
      }

      id = R.id.pagerOnboardSteps;
      ViewPager2 pagerOnboardSteps = ViewBindings.findChildViewById(rootView, id);
      if (pagerOnboardSteps == null) {
        break missingId;
      }

      id = R.id.tabLinesIndicator;
      TabLayout tabLinesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLinesIndicator == null) {
        break missingId;
      }

      // Reached only when all six were found; the cast assumes a ConstraintLayout root and throws
      // ClassCastException for any other root type.
      return new FragmentOnboardBinding((ConstraintLayout) rootView, btnOnBoardBack,
          containerOnBoardFlow, fragmentListingOnBoard, fragmentMapOnBoard, pagerOnboardSteps,
          tabLinesIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting through NullPointerException means a caller never receives an instance with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
