/*
 * Gives typed access to the fragment_profile_realty_published layout: its ConstraintLayout root, a
 * LinearLayout container, an image, a RecyclerView and a hint text. The two inflate methods create
 * the view tree and both finish by calling bind, which callers may also use on their own view.
 * bind searches for the four children in a set order, remembering the id being tried; only when
 * all are present does it call the private constructor. Any absent child aborts the search, and
 * the remembered id becomes part of a NullPointerException message.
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

public final class FragmentProfileRealtyPublishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerProfileRealtyDrafted;

  @NonNull
  public final ImageView ivProfileRealtyPublished;

  @NonNull
  public final RecyclerView rvProfileRealtyPublished;

  @NonNull
  public final MaterialTextView tvProfileRealtyPublishedHint;

  private FragmentProfileRealtyPublishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerProfileRealtyDrafted,
      @NonNull ImageView ivProfileRealtyPublished, @NonNull RecyclerView rvProfileRealtyPublished,
      @NonNull MaterialTextView tvProfileRealtyPublishedHint) {
    this.rootView = rootView;
    this.containerProfileRealtyDrafted = containerProfileRealtyDrafted;
    this.ivProfileRealtyPublished = ivProfileRealtyPublished;
    this.rvProfileRealtyPublished = rvProfileRealtyPublished;
    this.tvProfileRealtyPublishedHint = tvProfileRealtyPublishedHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRealtyPublishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRealtyPublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, with attach fixed to false; when
    // attachToParent is true the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_realty_published, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRealtyPublishedBinding bind(@NonNull View rootView) {
    // Set right before each lookup so that, after a break, it identifies the view that was
    // missing.
    int id;
    missingId: {
      // Lookups follow field order; with both containerProfileRealtyDrafted and
      // rvProfileRealtyPublished absent, the exception reports containerProfileRealtyDrafted only.
      id = R.id.containerProfileRealtyDrafted;
      LinearLayout containerProfileRealtyDrafted = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileRealtyDrafted == null) {
        break missingId;
      }

      id = R.id.ivProfileRealtyPublished;
      ImageView ivProfileRealtyPublished = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileRealtyPublished == null) {
        break missingId;
      }

      id = R.id.rvProfileRealtyPublished;
      RecyclerView rvProfileRealtyPublished = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileRealtyPublished == null) {
        break missingId;
      }

      id = R.id.tvProfileRealtyPublishedHint;
      MaterialTextView tvProfileRealtyPublishedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRealtyPublishedHint == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentProfileRealtyPublishedBinding((ConstraintLayout) rootView,
          containerProfileRealtyDrafted, ivProfileRealtyPublished, rvProfileRealtyPublished,
          tvProfileRealtyPublishedHint);
    }
    // The numeric id becomes a readable resource name for the message; since id was assigned from
    // an R.id constant before the break, the lookup has a name to return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
