/*
 * Gives typed, final references to the views of the fragment_sheet_favorite_auth_promt layout, so
 * callers need no id lookups of their own. Both inflate overloads build the layout and pass its
 * root to bind, which can also take a root inflated elsewhere. bind looks up five required
 * children by id in a fixed order and throws on the first one that is absent, so any instance it
 * returns has every field set.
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

public final class FragmentSheetFavoriteAuthPromtBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public view fields are final and filled only by the constructor, from lookups that bind has
   * already null-checked, so none is null on a built instance.
   */
  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnFavoriteAuth;

  @NonNull
  public final ImageView ivFavoriteUnauthorized;

  @NonNull
  public final MaterialTextView tvFavoriteAuthTitle;

  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetFavoriteAuthPromtBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialButton btnFavoriteAuth,
      @NonNull ImageView ivFavoriteUnauthorized, @NonNull MaterialTextView tvFavoriteAuthTitle,
      @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFavoriteAuth = btnFavoriteAuth;
    this.ivFavoriteUnauthorized = ivFavoriteUnauthorized;
    this.tvFavoriteAuthTitle = tvFavoriteAuthTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFavoriteAuthPromtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFavoriteAuthPromtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself rather than parent;
    // parent only supplies the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_sheet_favorite_auth_promt, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFavoriteAuthPromtBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFavoriteAuth;
      MaterialButton btnFavoriteAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteAuth == null) {
        break missingId;
      }

      id = R.id.ivFavoriteUnauthorized;
      ImageView ivFavoriteUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteUnauthorized == null) {
        break missingId;
      }

      id = R.id.tvFavoriteAuthTitle;
      MaterialTextView tvFavoriteAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteAuthTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      return new FragmentSheetFavoriteAuthPromtBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnFavoriteAuth, ivFavoriteUnauthorized, tvFavoriteAuthTitle,
          viewAlphaBg);
    }
    // Reached only through a break, with id holding the failed lookup. If btnFavoriteAuth and
    // viewAlphaBg were both absent, the checks stop at btnFavoriteAuth, the second one, and the
    // message names it in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
