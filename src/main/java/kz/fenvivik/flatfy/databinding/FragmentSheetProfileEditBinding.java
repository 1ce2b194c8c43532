/*
 * Wraps the view tree of R.layout.fragment_sheet_profile_edit in one object, with a typed,
 * non-null field for each required child. The two inflate methods create the tree and then hand
 * its top view to bind. bind finds the seven children by id in a fixed order and builds the holder
 * only when all of them exist. A caller can also skip inflate and call bind on a tree it already
 * holds, as long as that tree's top view is a CoordinatorLayout.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * The private constructor is reached only from bind, after every lookup returned non-null, so no
 * field is ever null. All fields are final and keep the views found at bind time.
 */
public final class FragmentSheetProfileEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialTextView btnProfileAuthorize;

  @NonNull
  public final MaterialButton btnProfileSaveChanges;

  @NonNull
  public final TextInputEditText inputProfileEmail;

  @NonNull
  public final TextInputEditText inputProfileName;

  @NonNull
  public final TextInputEditText inputProfilePhone;

  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetProfileEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialTextView btnProfileAuthorize,
      @NonNull MaterialButton btnProfileSaveChanges, @NonNull TextInputEditText inputProfileEmail,
      @NonNull TextInputEditText inputProfileName, @NonNull TextInputEditText inputProfilePhone,
      @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnProfileAuthorize = btnProfileAuthorize;
    this.btnProfileSaveChanges = btnProfileSaveChanges;
    this.inputProfileEmail = inputProfileEmail;
    this.inputProfileName = inputProfileName;
    this.inputProfilePhone = inputProfilePhone;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: with true, LayoutInflater would return the parent instead of the
    // inflated top view, and bind needs that top view. The parent still supplies layout params,
    // and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_sheet_profile_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetProfileEditBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnProfileAuthorize;
      MaterialTextView btnProfileAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAuthorize == null) {
        break missingId;
      }

      id = R.id.btnProfileSaveChanges;
      MaterialButton btnProfileSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSaveChanges == null) {
        break missingId;
      }

      id = R.id.inputProfileEmail;
      TextInputEditText inputProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputProfileEmail == null) {
        break missingId;
      }

      id = R.id.inputProfileName;
      TextInputEditText inputProfileName = ViewBindings.findChildViewById(rootView, id);
      if (inputProfileName == null) {
        break missingId;
      }

      id = R.id.inputProfilePhone;
      TextInputEditText inputProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (inputProfilePhone == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The top view must be a CoordinatorLayout; any other type throws ClassCastException here,
      // after all seven lookups have succeeded.
      return new FragmentSheetProfileEditBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnProfileAuthorize, btnProfileSaveChanges, inputProfileEmail, inputProfileName,
          inputProfilePhone, viewAlphaBg);
    }
    // Turns the numeric id still held in id into its full resource name, so the message names the
    // view. For example, if both inputProfileName and inputProfilePhone are absent, the block
    // breaks at inputProfileName, which is checked first, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
