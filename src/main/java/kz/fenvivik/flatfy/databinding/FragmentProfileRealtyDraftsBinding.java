/*
 * Binds the fragment_profile_realty_drafts layout: a ConstraintLayout root holding a LinearLayout
 * container, an image, a RecyclerView and a hint text. Callers obtain an instance through inflate,
 * which inflates the layout and passes its root on, or through bind on an existing view. bind
 * tries the four ids one after another and returns a new binding only after all of them resolve. A
 * failed lookup leaves the block early, turns the remembered id into its resource name and throws,
 * so a partially filled binding is never produced.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentProfileRealtyDraftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerProfileRealtiesRestore;

  @NonNull
  public final ImageView ivProfileRealtyDrafts;

  @NonNull
  public final RecyclerView rvProfileRealtyDrafts;

  @NonNull
  public final MaterialTextView tvProfileRealtyDraftsHint;

  private FragmentProfileRealtyDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerProfileRealtiesRestore, @NonNull ImageView ivProfileRealtyDrafts,
      @NonNull RecyclerView rvProfileRealtyDrafts, @NonNull MaterialTextView tvProfileRealtyDraftsHint) {
    this.rootView = rootView;
    this.containerProfileRealtiesRestore = containerProfileRealtiesRestore;
    this.ivProfileRealtyDrafts = ivProfileRealtyDrafts;
    this.rvProfileRealtyDrafts = rvProfileRealtyDrafts;
    this.tvProfileRealtyDraftsHint = tvProfileRealtyDraftsHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRealtyDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRealtyDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the branch below adds the root itself, and a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_profile_realty_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRealtyDraftsBinding bind(@NonNull View rootView) {
    // id tracks whichever lookup is running, so after a break it names the view that could not be
    // found.
    int id;
    missingId: {
      // The checks stop at the first null: if containerProfileRealtiesRestore is present but
      // ivProfileRealtyDrafts is not, the exception names ivProfileRealtyDrafts, and the
      // RecyclerView and hint are never looked up.
      id = R.id.containerProfileRealtiesRestore;
      LinearLayout containerProfileRealtiesRestore = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileRealtiesRestore == null) {
        break missingId;
      }

      id = R.id.ivProfileRealtyDrafts;
      ImageView ivProfileRealtyDrafts = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileRealtyDrafts == null) {
        break missingId;
      }

      id = R.id.rvProfileRealtyDrafts;
      RecyclerView rvProfileRealtyDrafts = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileRealtyDrafts == null) {
        break missingId;
      }

      id = R.id.tvProfileRealtyDraftsHint;
      MaterialTextView tvProfileRealtyDraftsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRealtyDraftsHint == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child was found; a root of
      // another type raises ClassCastException.
      return new FragmentProfileRealtyDraftsBinding((ConstraintLayout) rootView,
          containerProfileRealtiesRestore, ivProfileRealtyDrafts, rvProfileRealtyDrafts,
          tvProfileRealtyDraftsHint);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id, but id at this point
    // is one of the R.id constants just tried, so it resolves to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
