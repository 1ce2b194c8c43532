/*
 * Binds the views of the fragment_favorite_buildings layout to public final fields. inflate
 * creates the layout and hands its root to bind. bind resolves each required child by ID, one at a
 * time, and constructs the object only once all nine are present, so callers never see a partly
 * filled binding. When a lookup fails, bind throws instead, naming the resource of the view that
 * could not be found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentFavoriteBuildingsBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it, and every other field was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFavoriteBuildingsAuth;

  @NonNull
  public final MaterialButton btnFavoriteBuildingsEmpty;

  @NonNull
  public final Group groupFavoriteBuildingsAuth;

  /**
   * Group whose visibility is applied to the views it references. Its ID lacks the Buildings part,
   * so code and layout must both use groupFavoritesEmpty as written.
   */
  @NonNull
  public final Group groupFavoritesEmpty;

  @NonNull
  public final ImageView ivFavoriteBuildingsAuth;

  @NonNull
  public final ImageView ivFavoriteBuildingsEmpty;

  @NonNull
  public final RecyclerView rvMainFavoriteBuildings;

  @NonNull
  public final MaterialTextView tvFavoriteBuildingsAuthTitle;

  @NonNull
  public final MaterialTextView tvFavoriteBuildingsEmpty;

  private FragmentFavoriteBuildingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFavoriteBuildingsAuth,
      @NonNull MaterialButton btnFavoriteBuildingsEmpty,
      @NonNull Group groupFavoriteBuildingsAuth, @NonNull Group groupFavoritesEmpty,
      @NonNull ImageView ivFavoriteBuildingsAuth, @NonNull ImageView ivFavoriteBuildingsEmpty,
      @NonNull RecyclerView rvMainFavoriteBuildings,
      @NonNull MaterialTextView tvFavoriteBuildingsAuthTitle,
      @NonNull MaterialTextView tvFavoriteBuildingsEmpty) {
    this.rootView = rootView;
    this.btnFavoriteBuildingsAuth = btnFavoriteBuildingsAuth;
    this.btnFavoriteBuildingsEmpty = btnFavoriteBuildingsEmpty;
    this.groupFavoriteBuildingsAuth = groupFavoriteBuildingsAuth;
    this.groupFavoritesEmpty = groupFavoritesEmpty;
    this.ivFavoriteBuildingsAuth = ivFavoriteBuildingsAuth;
    this.ivFavoriteBuildingsEmpty = ivFavoriteBuildingsEmpty;
    this.rvMainFavoriteBuildings = rvMainFavoriteBuildings;
    this.tvFavoriteBuildingsAuthTitle = tvFavoriteBuildingsAuthTitle;
    this.tvFavoriteBuildingsEmpty = tvFavoriteBuildingsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBuildingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBuildingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind needs; parent only informs the layout parameters.
    View root = inflater.inflate(R.layout.fragment_favorite_buildings, parent, false);
    // parent must not be null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBuildingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported.
    int id;
    // A break anywhere in this block lands on the code after it, where id names the lookup that
    // failed; the normal path leaves through the return.
    missingId: {
      id = R.id.btnFavoriteBuildingsAuth;
      // Each lookup is assigned to its field's type; a view of another type under this ID throws
      // ClassCastException here rather than returning null.
      MaterialButton btnFavoriteBuildingsAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteBuildingsAuth == null) {
        break missingId;
      }

      id = R.id.btnFavoriteBuildingsEmpty;
      MaterialButton btnFavoriteBuildingsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteBuildingsEmpty == null) {
        break missingId;
      }

      id = R.id.groupFavoriteBuildingsAuth;
      Group groupFavoriteBuildingsAuth = ViewBindings.findChildViewById(rootView, id);
      if (groupFavoriteBuildingsAuth == null) {
        break missingId;
      }

      id = R.id.groupFavoritesEmpty;
      Group groupFavoritesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupFavoritesEmpty == null) {
        break missingId;
      }

      id = R.id.ivFavoriteBuildingsAuth;
      ImageView ivFavoriteBuildingsAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteBuildingsAuth == null) {
        break missingId;
      }

      id = R.id.ivFavoriteBuildingsEmpty;
      ImageView ivFavoriteBuildingsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteBuildingsEmpty == null) {
        break missingId;
      }

      // The field name starts with rvMain while its neighbours do not; the ID is used exactly as
      // it is defined.
      id = R.id.rvMainFavoriteBuildings;
      RecyclerView rvMainFavoriteBuildings = ViewBindings.findChildViewById(rootView, id);
      if (rvMainFavoriteBuildings == null) {
        break missingId;
      }

      id = R.id.tvFavoriteBuildingsAuthTitle;
      MaterialTextView tvFavoriteBuildingsAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteBuildingsAuthTitle == null) {
        break missingId;
      }

      id = R.id.tvFavoriteBuildingsEmpty;
      MaterialTextView tvFavoriteBuildingsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteBuildingsEmpty == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast still requires the root to
      // be a ConstraintLayout.
      return new FragmentFavoriteBuildingsBinding((ConstraintLayout) rootView,
          btnFavoriteBuildingsAuth, btnFavoriteBuildingsEmpty, groupFavoriteBuildingsAuth,
          groupFavoritesEmpty, ivFavoriteBuildingsAuth, ivFavoriteBuildingsEmpty,
          rvMainFavoriteBuildings, tvFavoriteBuildingsAuthTitle, tvFavoriteBuildingsEmpty);
    }
    // getResourceName yields the qualified name, for example one ending in
    // id/rvMainFavoriteBuildings, and throws Resources.NotFoundException for an ID without a name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first view found missing in this order, so fixing one ID may reveal the
    // next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
