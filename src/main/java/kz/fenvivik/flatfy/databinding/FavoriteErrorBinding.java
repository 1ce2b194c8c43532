/*
 * Wraps an inflated favorite_error layout, whose root is a MaterialCardView, and exposes its close
 * button, Lottie animation and text view as typed fields. Both inflate overloads lead into bind,
 * which looks up each child by id in a fixed order. bind either builds the binding or throws a
 * NullPointerException naming the first id it could not find, so a returned instance always holds
 * every view.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FavoriteErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnFavoriteErrorClose;

  @NonNull
  public final LottieAnimationView lottieFavoriteError;

  @NonNull
  public final MaterialTextView tvFavoriteError;

  private FavoriteErrorBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnFavoriteErrorClose,
      @NonNull LottieAnimationView lottieFavoriteError, @NonNull MaterialTextView tvFavoriteError) {
    this.rootView = rootView;
    this.btnFavoriteErrorClose = btnFavoriteErrorClose;
    this.lottieFavoriteError = lottieFavoriteError;
    this.tvFavoriteError = tvFavoriteError;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit its type, but
    // attaching is left false so the call returns the inflated root rather than the parent; the
    // root is then added by hand when asked.
    View root = inflater.inflate(R.layout.favorite_error, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id; the
    // return inside is reached only when all three views are found.
    missingId: {
      id = R.id.btnFavoriteErrorClose;
      MaterialButton btnFavoriteErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteErrorClose == null) {
        break missingId;
      }

      id = R.id.lottieFavoriteError;
      LottieAnimationView lottieFavoriteError = ViewBindings.findChildViewById(rootView, id);
      if (lottieFavoriteError == null) {
        break missingId;
      }

      id = R.id.tvFavoriteError;
      MaterialTextView tvFavoriteError = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteError == null) {
        break missingId;
      }

      return new FavoriteErrorBinding((MaterialCardView) rootView, btnFavoriteErrorClose,
          lottieFavoriteError, tvFavoriteError);
    }
    // Example: with both the animation and the text view absent, the block exits at the animation
    // lookup, so the message names lottieFavoriteError's resource name and not the text view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
