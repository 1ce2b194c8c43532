/*
 * Maps the fragment_sheet_auth layout onto typed fields. These include a phone-or-email input,
 * sign-in and Google buttons, header, agreement and error texts, a separator made of a Group, a
 * label and a plain view, and a card container. The inflate overloads inflate the layout and pass
 * the root to bind. bind requires all eleven ids to resolve under that root before it builds an
 * instance. Unlike the ask sheets, the container field here is a MaterialCardView.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetAuthBinding implements ViewBinding {
  /**
   * The root view, exposed only through getRoot. bind's cast requires it to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as MaterialCardView, so the view with this id in this layout must be a card. A view
   * of another type with the same id fails with a ClassCastException during binding.
   */
  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnAuthGoogle;

  @NonNull
  public final MaterialButton btnAuthSignIn;

  /**
   * A ConstraintLayout Group, whose visibility and elevation are applied to all the views it
   * references.
   */
  @NonNull
  public final Group groupAuthSeparator;

  @NonNull
  public final TextInputEditText inputAuthPhoneEmail;

  @NonNull
  public final MaterialTextView tvAuthAgreement;

  @NonNull
  public final MaterialTextView tvAuthHeader;

  @NonNull
  public final MaterialTextView tvAuthInputError;

  @NonNull
  public final MaterialTextView tvAuthSeparator;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewAuthSeparator;

  /**
   * Reachable only from bind, so all twelve arguments, including the root, are non-null.
   */
  private FragmentSheetAuthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialButton btnAuthGoogle,
      @NonNull MaterialButton btnAuthSignIn, @NonNull Group groupAuthSeparator,
      @NonNull TextInputEditText inputAuthPhoneEmail, @NonNull MaterialTextView tvAuthAgreement,
      @NonNull MaterialTextView tvAuthHeader, @NonNull MaterialTextView tvAuthInputError,
      @NonNull MaterialTextView tvAuthSeparator, @NonNull View viewAlphaBg,
      @NonNull View viewAuthSeparator) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnAuthGoogle = btnAuthGoogle;
    this.btnAuthSignIn = btnAuthSignIn;
    this.groupAuthSeparator = groupAuthSeparator;
    this.inputAuthPhoneEmail = inputAuthPhoneEmail;
    this.tvAuthAgreement = tvAuthAgreement;
    this.tvAuthHeader = tvAuthHeader;
    this.tvAuthInputError = tvAuthInputError;
    this.tvAuthSeparator = tvAuthSeparator;
    this.viewAlphaBg = viewAlphaBg;
    this.viewAuthSeparator = viewAuthSeparator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates standalone, with no parent and no attaching.
   */
  @NonNull
  public static FragmentSheetAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it. A parent
   * given with false is used only for the root's layout params.
   */
  @NonNull
  public static FragmentSheetAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the root of this layout, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_sheet_auth, parent, false);
    if (attachToParent) {
      // The inflated root is attached as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id without a view, or ClassCastException if
   * rootView is not a CoordinatorLayout. It returns a new instance only when every view is found.
   */
  @NonNull
  public static FragmentSheetAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves it pointing at the failure. For
      // example, if only tvAuthInputError is missing, id holds R.id.tvAuthInputError when control
      // leaves the block.
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnAuthGoogle;
      MaterialButton btnAuthGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthGoogle == null) {
        break missingId;
      }

      id = R.id.btnAuthSignIn;
      MaterialButton btnAuthSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthSignIn == null) {
        break missingId;
      }

      id = R.id.groupAuthSeparator;
      // Group is a ConstraintHelper, a View subclass that holds no children, so it can be found by
      // id like the other views.
      Group groupAuthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (groupAuthSeparator == null) {
        break missingId;
      }

      id = R.id.inputAuthPhoneEmail;
      TextInputEditText inputAuthPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputAuthPhoneEmail == null) {
        break missingId;
      }

      id = R.id.tvAuthAgreement;
      MaterialTextView tvAuthAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthAgreement == null) {
        break missingId;
      }

      id = R.id.tvAuthHeader;
      MaterialTextView tvAuthHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthHeader == null) {
        break missingId;
      }

      id = R.id.tvAuthInputError;
      MaterialTextView tvAuthInputError = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthInputError == null) {
        break missingId;
      }

      id = R.id.tvAuthSeparator;
      MaterialTextView tvAuthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthSeparator == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewAuthSeparator;
      View viewAuthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthSeparator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of the supplied root is the last check.
      return new FragmentSheetAuthBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnAuthGoogle, btnAuthSignIn, groupAuthSeparator, inputAuthPhoneEmail, tvAuthAgreement,
          tvAuthHeader, tvAuthInputError, tvAuthSeparator, viewAlphaBg, viewAuthSeparator);
    }
    // getResourceName gives the readable name of the missing id, which is added to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
