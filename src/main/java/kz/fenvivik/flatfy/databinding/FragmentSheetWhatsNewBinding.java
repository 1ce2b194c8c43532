/*
 * Gives typed access to the six named children of the fragment_sheet_whats_new layout, which is
 * rooted in a CoordinatorLayout. inflate builds the view tree and passes it to bind, which finds
 * each child by id in a fixed order and then stores them all in a new immutable instance. A
 * missing child stops the process with an exception that names its id, and getRoot returns the
 * root view for the owner to display.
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

public final class FragmentSheetWhatsNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnWhatsNew;

  @NonNull
  public final ImageView ivWhatsNew;

  @NonNull
  public final MaterialTextView tvWhatsNewSubtitle;

  @NonNull
  public final MaterialTextView tvWhatsNewTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private; bind is the only route that creates instances, and it supplies only views it has
   * checked for null.
   */
  private FragmentSheetWhatsNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialButton btnWhatsNew,
      @NonNull ImageView ivWhatsNew, @NonNull MaterialTextView tvWhatsNewSubtitle,
      @NonNull MaterialTextView tvWhatsNewTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnWhatsNew = btnWhatsNew;
    this.ivWhatsNew = ivWhatsNew;
    this.tvWhatsNewSubtitle = tvWhatsNewSubtitle;
    this.tvWhatsNewTitle = tvWhatsNewTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root free of any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which bind
    // needs, instead of parent; attaching happens below instead.
    View root = inflater.inflate(R.layout.fragment_sheet_whats_new, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetWhatsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, with id updated before each one. If ivWhatsNew is absent, the
    // break leaves id equal to R.id.ivWhatsNew, so the message names that view and the two text
    // lookups and the viewAlphaBg lookup are skipped.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnWhatsNew;
      MaterialButton btnWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsNew == null) {
        break missingId;
      }

      id = R.id.ivWhatsNew;
      ImageView ivWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsNew == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewSubtitle;
      MaterialTextView tvWhatsNewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNewSubtitle == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewTitle;
      MaterialTextView tvWhatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNewTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Casting requires the layout root to be a CoordinatorLayout; a different root throws
      // ClassCastException here.
      return new FragmentSheetWhatsNewBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnWhatsNew, ivWhatsNew, tvWhatsNewSubtitle, tvWhatsNewTitle, viewAlphaBg);
    }
    // Runs only after a break and converts the failed id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
