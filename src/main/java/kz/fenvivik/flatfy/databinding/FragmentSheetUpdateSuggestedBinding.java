/*
 * Wraps the fragment_sheet_update_suggested layout, whose root is a CoordinatorLayout, and holds
 * typed references to its seven named child views so callers skip repeated lookups. Both inflate
 * overloads end in bind, which resolves every child by id and either builds the immutable holder
 * or throws an exception naming the first absent id. Callers read the public final fields after
 * inflation, and getRoot hands back the root to install as the content view.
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

public final class FragmentSheetUpdateSuggestedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final MaterialButton btnUpdateSkip;

  @NonNull
  public final ImageView ivUpdateLogo;

  @NonNull
  public final MaterialTextView tvUpdateAvailableTitle;

  @NonNull
  public final MaterialTextView tvUpdateSuggested;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * checking each lookup for null.
   */
  private FragmentSheetUpdateSuggestedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialButton btnUpdate,
      @NonNull MaterialButton btnUpdateSkip, @NonNull ImageView ivUpdateLogo,
      @NonNull MaterialTextView tvUpdateAvailableTitle, @NonNull MaterialTextView tvUpdateSuggested,
      @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnUpdate = btnUpdate;
    this.btnUpdateSkip = btnUpdateSkip;
    this.ivUpdateLogo = ivUpdateLogo;
    this.tvUpdateAvailableTitle = tvUpdateAvailableTitle;
    this.tvUpdateSuggested = tvUpdateSuggested;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetUpdateSuggestedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetUpdateSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root rather than
    // parent, which is the view bind must receive; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sheet_update_suggested, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetUpdateSuggestedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. For example, if behaviorContainer and btnUpdate are found but btnUpdateSkip is null,
    // the exception names btnUpdateSkip and the four later lookups never run.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btnUpdateSkip;
      MaterialButton btnUpdateSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateSkip == null) {
        break missingId;
      }

      id = R.id.ivUpdateLogo;
      ImageView ivUpdateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateLogo == null) {
        break missingId;
      }

      id = R.id.tvUpdateAvailableTitle;
      MaterialTextView tvUpdateAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateSuggested;
      MaterialTextView tvUpdateSuggested = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSuggested == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentSheetUpdateSuggestedBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnUpdate, btnUpdateSkip, ivUpdateLogo, tvUpdateAvailableTitle,
          tvUpdateSuggested, viewAlphaBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
