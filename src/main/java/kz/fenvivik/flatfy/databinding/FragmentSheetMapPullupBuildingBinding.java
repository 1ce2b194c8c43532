/*
 * Exposes the views of the building pull-up sheet layout as typed final fields under a
 * CoordinatorLayout root. Both inflate methods funnel into bind, which finds and null-checks all
 * 21 child views in a fixed order before calling the private constructor, so no instance holds a
 * missing view. Two ConstraintLayout Groups let callers switch whole sets of views with one
 * visibility call, while two RecyclerViews are exposed for callers to fill. A missing id anywhere
 * under the root makes bind throw rather than return a partly filled object.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetMapPullupBuildingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as LinearLayout here, while the apartment sheet binding types the same id as
   * MaterialCardView, so code shared between both sheets can rely only on View members of
   * behaviorContainer.
   */
  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnMapBuildingCall;

  @NonNull
  public final MaterialButton btnMapBuildingFavorite;

  @NonNull
  public final MaterialButton btnMapBuildingMessage;

  @NonNull
  public final MaterialCardView cardMapBuildingInfo;

  /**
   * ConstraintLayout Group: its visibility is applied to the views it references, so one call
   * hides or shows that whole set.
   */
  @NonNull
  public final Group groupMapPullUpBuildingEmpty;

  /**
   * A separate Group with its own visibility; this binding does not link it to
   * groupMapPullUpBuildingEmpty, so each one is set on its own.
   */
  @NonNull
  public final Group groupMapPullUpBuildingPlaceholders;

  @NonNull
  public final ImageView ivMapPullUpBuildingEmpty;

  /**
   * The four placeholder fields are typed as plain View, so only View members are reachable
   * without a cast.
   */
  @NonNull
  public final View ivMapPullUpBuildingPlaceholder1;

  @NonNull
  public final View ivMapPullUpBuildingPlaceholder2;

  @NonNull
  public final View ivMapPullUpBuildingPlaceholder3;

  @NonNull
  public final View ivMapPullUpBuildingPlaceholder4;

  /**
   * One of two RecyclerViews; each shows nothing until it is given its own adapter, and this
   * binding sets none.
   */
  @NonNull
  public final RecyclerView rvMapApartmentsList;

  /**
   * Separate from rvMapApartmentsList, so the two lists keep independent adapters and scroll
   * state.
   */
  @NonNull
  public final RecyclerView rvMapBuildingRenders;

  @NonNull
  public final MaterialTextView tvMapBuildingAddress;

  @NonNull
  public final MaterialTextView tvMapBuildingDeveloperLink;

  @NonNull
  public final MaterialTextView tvMapBuildingName;

  @NonNull
  public final MaterialTextView tvMapPullUpBuildingEmptySubtitle;

  @NonNull
  public final MaterialTextView tvMapPullUpBuildingEmptyTitle;

  /**
   * Plain View like viewTopMargin below, so only View members such as visibility and layout params
   * are reachable without a cast.
   */
  @NonNull
  public final View viewMapPullUpBuildingBottom;

  @NonNull
  public final View viewTopMargin;

  /**
   * Private so that instances come only from bind, which has checked all 21 child arguments for
   * null before calling it.
   */
  private FragmentSheetMapPullupBuildingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull MaterialButton btnMapBuildingCall,
      @NonNull MaterialButton btnMapBuildingFavorite, @NonNull MaterialButton btnMapBuildingMessage,
      @NonNull MaterialCardView cardMapBuildingInfo,
      @NonNull Group groupMapPullUpBuildingEmpty,
      @NonNull Group groupMapPullUpBuildingPlaceholders,
      @NonNull ImageView ivMapPullUpBuildingEmpty,
      @NonNull View ivMapPullUpBuildingPlaceholder1,
      @NonNull View ivMapPullUpBuildingPlaceholder2,
      @NonNull View ivMapPullUpBuildingPlaceholder3,
      @NonNull View ivMapPullUpBuildingPlaceholder4, @NonNull RecyclerView rvMapApartmentsList,
      @NonNull RecyclerView rvMapBuildingRenders,
      @NonNull MaterialTextView tvMapBuildingAddress,
      @NonNull MaterialTextView tvMapBuildingDeveloperLink,
      @NonNull MaterialTextView tvMapBuildingName,
      @NonNull MaterialTextView tvMapPullUpBuildingEmptySubtitle,
      @NonNull MaterialTextView tvMapPullUpBuildingEmptyTitle,
      @NonNull View viewMapPullUpBuildingBottom, @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnMapBuildingCall = btnMapBuildingCall;
    this.btnMapBuildingFavorite = btnMapBuildingFavorite;
    this.btnMapBuildingMessage = btnMapBuildingMessage;
    this.cardMapBuildingInfo = cardMapBuildingInfo;
    this.groupMapPullUpBuildingEmpty = groupMapPullUpBuildingEmpty;
    this.groupMapPullUpBuildingPlaceholders = groupMapPullUpBuildingPlaceholders;
    this.ivMapPullUpBuildingEmpty = ivMapPullUpBuildingEmpty;
    this.ivMapPullUpBuildingPlaceholder1 = ivMapPullUpBuildingPlaceholder1;
    this.ivMapPullUpBuildingPlaceholder2 = ivMapPullUpBuildingPlaceholder2;
    this.ivMapPullUpBuildingPlaceholder3 = ivMapPullUpBuildingPlaceholder3;
    this.ivMapPullUpBuildingPlaceholder4 = ivMapPullUpBuildingPlaceholder4;
    this.rvMapApartmentsList = rvMapApartmentsList;
    this.rvMapBuildingRenders = rvMapBuildingRenders;
    this.tvMapBuildingAddress = tvMapBuildingAddress;
    this.tvMapBuildingDeveloperLink = tvMapBuildingDeveloperLink;
    this.tvMapBuildingName = tvMapBuildingName;
    this.tvMapPullUpBuildingEmptySubtitle = tvMapPullUpBuildingEmptySubtitle;
    this.tvMapPullUpBuildingEmptyTitle = tvMapPullUpBuildingEmptyTitle;
    this.viewMapPullUpBuildingBottom = viewMapPullUpBuildingBottom;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetMapPullupBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMapPullupBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching would make the inflater return the parent
    // instead of the layout root that bind must receive; the parent still supplies matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sheet_map_pullup_building, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetMapPullupBuildingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup assigns id first, so a break leaves id holding the view that
    // failed. The String local below can reuse the label's name because labels have their own
    // namespace.
    missingId: {
      id = R.id.behaviorContainer;
      // findChildViewById searches the descendants of rootView, not rootView itself, so a null
      // here aborts the whole binding.
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingCall;
      MaterialButton btnMapBuildingCall = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingCall == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingFavorite;
      MaterialButton btnMapBuildingFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingFavorite == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingMessage;
      MaterialButton btnMapBuildingMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingMessage == null) {
        break missingId;
      }

      id = R.id.cardMapBuildingInfo;
      MaterialCardView cardMapBuildingInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardMapBuildingInfo == null) {
        break missingId;
      }

      id = R.id.groupMapPullUpBuildingEmpty;
      Group groupMapPullUpBuildingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupMapPullUpBuildingEmpty == null) {
        break missingId;
      }

      id = R.id.groupMapPullUpBuildingPlaceholders;
      Group groupMapPullUpBuildingPlaceholders = ViewBindings.findChildViewById(rootView, id);
      if (groupMapPullUpBuildingPlaceholders == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpBuildingEmpty;
      ImageView ivMapPullUpBuildingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpBuildingEmpty == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpBuildingPlaceholder1;
      View ivMapPullUpBuildingPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpBuildingPlaceholder1 == null) {
        break missingId;
      }

      // Checks run in field order and stop at the first failure. If both this placeholder and
      // tvMapBuildingName were missing, the message would name only
      // ivMapPullUpBuildingPlaceholder2.
      id = R.id.ivMapPullUpBuildingPlaceholder2;
      View ivMapPullUpBuildingPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpBuildingPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpBuildingPlaceholder3;
      View ivMapPullUpBuildingPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpBuildingPlaceholder3 == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpBuildingPlaceholder4;
      View ivMapPullUpBuildingPlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpBuildingPlaceholder4 == null) {
        break missingId;
      }

      id = R.id.rvMapApartmentsList;
      RecyclerView rvMapApartmentsList = ViewBindings.findChildViewById(rootView, id);
      if (rvMapApartmentsList == null) {
        break missingId;
      }

      id = R.id.rvMapBuildingRenders;
      RecyclerView rvMapBuildingRenders = ViewBindings.findChildViewById(rootView, id);
      if (rvMapBuildingRenders == null) {
        break missingId;
      }

      id = R.id.tvMapBuildingAddress;
      MaterialTextView tvMapBuildingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBuildingAddress == null) {
        break missingId;
      }

      id = R.id.tvMapBuildingDeveloperLink;
      MaterialTextView tvMapBuildingDeveloperLink = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBuildingDeveloperLink == null) {
        break missingId;
      }

      id = R.id.tvMapBuildingName;
      MaterialTextView tvMapBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBuildingName == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpBuildingEmptySubtitle;
      MaterialTextView tvMapPullUpBuildingEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpBuildingEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpBuildingEmptyTitle;
      MaterialTextView tvMapPullUpBuildingEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpBuildingEmptyTitle == null) {
        break missingId;
      }

      id = R.id.viewMapPullUpBuildingBottom;
      View viewMapPullUpBuildingBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMapPullUpBuildingBottom == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentSheetMapPullupBuildingBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnMapBuildingCall, btnMapBuildingFavorite, btnMapBuildingMessage,
          cardMapBuildingInfo, groupMapPullUpBuildingEmpty, groupMapPullUpBuildingPlaceholders,
          ivMapPullUpBuildingEmpty, ivMapPullUpBuildingPlaceholder1, ivMapPullUpBuildingPlaceholder2,
          ivMapPullUpBuildingPlaceholder3, ivMapPullUpBuildingPlaceholder4, rvMapApartmentsList,
          rvMapBuildingRenders, tvMapBuildingAddress, tvMapBuildingDeveloperLink, tvMapBuildingName,
          tvMapPullUpBuildingEmptySubtitle, tvMapPullUpBuildingEmptyTitle,
          viewMapPullUpBuildingBottom, viewTopMargin);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing viewTopMargin produces a message ending in :id/viewTopMargin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
