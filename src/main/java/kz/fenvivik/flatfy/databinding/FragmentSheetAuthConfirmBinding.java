/*
 * Ties the fragment_sheet_auth_confirm layout to typed fields. The inflate methods build the view
 * tree and pass its root to bind. bind looks up eleven required children by id below that root and
 * hands them, with the root cast to CoordinatorLayout, to the private constructor. Every instance
 * is built through bind, so an object exists only when all eleven views were found. Otherwise bind
 * throws, naming the first id in its lookup order that had no view.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.SmsCodeInput;

/**
 * Every field is final and set once in the constructor, so an instance keeps referring to the
 * views of the one tree it was bound to, even after that tree is detached or replaced.
 */
public final class FragmentSheetAuthConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the CoordinatorLayout type rather than
   * plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrierAuthConfirmSubtitle;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnAuthConfirm;

  @NonNull
  public final MaterialButton btnAuthConfirmResend;

  /**
   * The lookup in bind is typed by the variable it is assigned to. A view of another class under
   * this id therefore fails with a ClassCastException, not a missing-view error.
   */
  @NonNull
  public final SmsCodeInput inputAuthSmsConfirm;

  @NonNull
  public final MaterialTextView tvAuthConfirmCountdown;

  @NonNull
  public final MaterialTextView tvAuthConfirmSubtitle1;

  @NonNull
  public final MaterialTextView tvAuthConfirmSubtitle2;

  @NonNull
  public final MaterialTextView tvAuthConfirmTitle;

  @NonNull
  public final MaterialTextView tvAuthSmsConfirmError;

  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetAuthConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrierAuthConfirmSubtitle, @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnAuthConfirm, @NonNull MaterialButton btnAuthConfirmResend,
      @NonNull SmsCodeInput inputAuthSmsConfirm, @NonNull MaterialTextView tvAuthConfirmCountdown,
      @NonNull MaterialTextView tvAuthConfirmSubtitle1,
      @NonNull MaterialTextView tvAuthConfirmSubtitle2,
      @NonNull MaterialTextView tvAuthConfirmTitle,
      @NonNull MaterialTextView tvAuthSmsConfirmError, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.barrierAuthConfirmSubtitle = barrierAuthConfirmSubtitle;
    this.behaviorContainer = behaviorContainer;
    this.btnAuthConfirm = btnAuthConfirm;
    this.btnAuthConfirmResend = btnAuthConfirmResend;
    this.inputAuthSmsConfirm = inputAuthSmsConfirm;
    this.tvAuthConfirmCountdown = tvAuthConfirmCountdown;
    this.tvAuthConfirmSubtitle1 = tvAuthConfirmSubtitle1;
    this.tvAuthConfirmSubtitle2 = tvAuthConfirmSubtitle2;
    this.tvAuthConfirmTitle = tvAuthConfirmTitle;
    this.tvAuthSmsConfirmError = tvAuthSmsConfirmError;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetAuthConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetAuthConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. false keeps
    // the inflater from adding the view, since the addView below handles that.
    View root = inflater.inflate(R.layout.fragment_sheet_auth_confirm, parent, false);
    // When attachToParent is true the parent must not be null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetAuthConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the order of these steps decides which id is
      // reported. For example, if both btnAuthConfirm and viewAlphaBg are absent, the break
      // happens at btnAuthConfirm, and only that name reaches the message.
      id = R.id.barrierAuthConfirmSubtitle;
      Barrier barrierAuthConfirmSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierAuthConfirmSubtitle == null) {
        break missingId;
      }

      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnAuthConfirm;
      MaterialButton btnAuthConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthConfirm == null) {
        break missingId;
      }

      id = R.id.btnAuthConfirmResend;
      MaterialButton btnAuthConfirmResend = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthConfirmResend == null) {
        break missingId;
      }

      id = R.id.inputAuthSmsConfirm;
      SmsCodeInput inputAuthSmsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputAuthSmsConfirm == null) {
        break missingId;
      }

      id = R.id.tvAuthConfirmCountdown;
      MaterialTextView tvAuthConfirmCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthConfirmCountdown == null) {
        break missingId;
      }

      id = R.id.tvAuthConfirmSubtitle1;
      MaterialTextView tvAuthConfirmSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthConfirmSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvAuthConfirmSubtitle2;
      MaterialTextView tvAuthConfirmSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthConfirmSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvAuthConfirmTitle;
      MaterialTextView tvAuthConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tvAuthSmsConfirmError;
      MaterialTextView tvAuthSmsConfirmError = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthSmsConfirmError == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast still needs the inflated root to
      // be a CoordinatorLayout, or it throws a ClassCastException.
      return new FragmentSheetAuthConfirmBinding((CoordinatorLayout) rootView,
          barrierAuthConfirmSubtitle, behaviorContainer, btnAuthConfirm, btnAuthConfirmResend,
          inputAuthSmsConfirm, tvAuthConfirmCountdown, tvAuthConfirmSubtitle1, tvAuthConfirmSubtitle2, tvAuthConfirmTitle, tvAuthSmsConfirmError, viewAlphaBg);
    }
    // Reached only through a break. The local variable shares the label's name, which Java allows
    // because labels have their own namespace. getResourceName turns the stored number into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
