/*
 * Binds fragment_sheet_location_denied: a CoordinatorLayout root with six required children held
 * in final fields. The children are a MaterialCardView, a MaterialButton, an ImageView, two
 * MaterialTextViews and a plain View. The inflate overloads produce and optionally attach the
 * tree, then pass its root to bind. bind looks up the six ids in declaration order and stops at
 * the first missing one. It reports that one in a NullPointerException; otherwise it builds the
 * binding through the private constructor.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetLocationDeniedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnLocationDeniedSettings;

  @NonNull
  public final ImageView ivLocationDenied;

  /**
   * Shares the MaterialTextView type with tvLocationDeniedTitle, so only their ids tell them apart
   * during binding.
   */
  @NonNull
  public final MaterialTextView tvLocationDeniedSubtitle;

  @NonNull
  public final MaterialTextView tvLocationDeniedTitle;

  /**
   * Plain View, checked by id only.
   */
  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetLocationDeniedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnLocationDeniedSettings, @NonNull ImageView ivLocationDenied,
      @NonNull MaterialTextView tvLocationDeniedSubtitle,
      @NonNull MaterialTextView tvLocationDeniedTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnLocationDeniedSettings = btnLocationDeniedSettings;
    this.ivLocationDenied = ivLocationDenied;
    this.tvLocationDeniedSubtitle = tvLocationDeniedSubtitle;
    this.tvLocationDeniedTitle = tvLocationDeniedTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetLocationDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetLocationDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment is left to the addView call guarded below.
    View root = inflater.inflate(R.layout.fragment_sheet_location_denied, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetLocationDeniedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six checks in fixed order; id always holds the id of the lookup in progress, so a break
    // names the absent view. For example, if ivLocationDenied and tvLocationDeniedTitle are both
    // missing, the third check breaks and the title is never looked up.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnLocationDeniedSettings;
      MaterialButton btnLocationDeniedSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationDeniedSettings == null) {
        break missingId;
      }

      id = R.id.ivLocationDenied;
      ImageView ivLocationDenied = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationDenied == null) {
        break missingId;
      }

      id = R.id.tvLocationDeniedSubtitle;
      MaterialTextView tvLocationDeniedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDeniedSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLocationDeniedTitle;
      MaterialTextView tvLocationDeniedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDeniedTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new FragmentSheetLocationDeniedBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnLocationDeniedSettings, ivLocationDenied, tvLocationDeniedSubtitle,
          tvLocationDeniedTitle, viewAlphaBg);
    }
    // The message uses the resource name from getResourceName for the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
