/*
 * Gives typed, final references to the views of the fragment_sheet_feedback_call_form layout,
 * including three text inputs, a send button and a scroll container. Each inflate overload
 * inflates the layout and passes its root to bind, the one place instances are made. bind looks up
 * eight children by id in declaration order, and either returns them all in one instance or throws
 * for the first one it cannot find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFeedbackCallFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and assigned once by the constructor from a lookup already checked
   * for null, so callers can use it without their own null checks.
   */
  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnFeedbackCallFormSend;

  @NonNull
  public final TextInputEditText inputFeedbackCallFormEmail;

  @NonNull
  public final TextInputEditText inputFeedbackCallFormName;

  @NonNull
  public final TextInputEditText inputFeedbackCallFormQuestion;

  @NonNull
  public final NestedScrollView scrollCallFeedback;

  @NonNull
  public final MaterialTextView tvFeedbackCallFormTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private, so new instances come only from bind after all eight views are found.
   */
  private FragmentSheetFeedbackCallFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnFeedbackCallFormSend,
      @NonNull TextInputEditText inputFeedbackCallFormEmail,
      @NonNull TextInputEditText inputFeedbackCallFormName,
      @NonNull TextInputEditText inputFeedbackCallFormQuestion,
      @NonNull NestedScrollView scrollCallFeedback,
      @NonNull MaterialTextView tvFeedbackCallFormTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFeedbackCallFormSend = btnFeedbackCallFormSend;
    this.inputFeedbackCallFormEmail = inputFeedbackCallFormEmail;
    this.inputFeedbackCallFormName = inputFeedbackCallFormName;
    this.inputFeedbackCallFormQuestion = inputFeedbackCallFormQuestion;
    this.scrollCallFeedback = scrollCallFeedback;
    this.tvFeedbackCallFormTitle = tvFeedbackCallFormTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFeedbackCallFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated unattached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFeedbackCallFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than
    // parent, while parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sheet_feedback_call_form, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent makes addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFeedbackCallFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in the order below and stop at the first failure. If only scrollCallFeedback is
    // absent, five lookups succeed, the sixth breaks with id set to R.id.scrollCallFeedback, and
    // the last two never run.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFeedbackCallFormSend;
      MaterialButton btnFeedbackCallFormSend = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackCallFormSend == null) {
        break missingId;
      }

      id = R.id.inputFeedbackCallFormEmail;
      TextInputEditText inputFeedbackCallFormEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedbackCallFormEmail == null) {
        break missingId;
      }

      id = R.id.inputFeedbackCallFormName;
      TextInputEditText inputFeedbackCallFormName = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedbackCallFormName == null) {
        break missingId;
      }

      id = R.id.inputFeedbackCallFormQuestion;
      TextInputEditText inputFeedbackCallFormQuestion = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedbackCallFormQuestion == null) {
        break missingId;
      }

      id = R.id.scrollCallFeedback;
      NestedScrollView scrollCallFeedback = ViewBindings.findChildViewById(rootView, id);
      if (scrollCallFeedback == null) {
        break missingId;
      }

      id = R.id.tvFeedbackCallFormTitle;
      MaterialTextView tvFeedbackCallFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCallFormTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Built only when all eight lookups returned views; the CoordinatorLayout cast on the root
      // is the one check left and throws ClassCastException if the root is another type.
      return new FragmentSheetFeedbackCallFormBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFeedbackCallFormSend, inputFeedbackCallFormEmail, inputFeedbackCallFormName,
          inputFeedbackCallFormQuestion, scrollCallFeedback, tvFeedbackCallFormTitle, viewAlphaBg);
    }
    // getResourceName converts the int id into its package:id/entry name for the message, which is
    // wrapped in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
