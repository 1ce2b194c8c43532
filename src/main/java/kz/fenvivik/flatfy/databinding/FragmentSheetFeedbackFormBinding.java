/*
 * Gives typed, final references to the views of the fragment_sheet_feedback_form layout: a
 * LinearLayout container, a chip group, a message input, a send button, a scroll view, a title and
 * three plain views. Inflating goes through inflate, which hands the root to bind. bind looks up
 * nine children by id in a fixed order and stops at the first that is absent, throwing with its
 * resource name; otherwise it returns one instance holding all nine.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Unlike the card containers bound for the other sheet layouts here, this one is a LinearLayout,
   * so code written against MaterialCardView for this field will not compile.
   */
  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnFeedbackIssueSend;

  @NonNull
  public final ChipGroup chipGroupFeedback;

  @NonNull
  public final TextInputEditText inputFeedbackFormMessage;

  @NonNull
  public final NestedScrollView scrollFeedbackForm;

  @NonNull
  public final MaterialTextView tvFeedbackFormTitle;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewFeedbackFormBottomMargin;

  @NonNull
  public final View viewTopMargin;

  /**
   * Private; bind calls it only after every lookup has returned a view, so no argument is null.
   */
  private FragmentSheetFeedbackFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull MaterialButton btnFeedbackIssueSend,
      @NonNull ChipGroup chipGroupFeedback, @NonNull TextInputEditText inputFeedbackFormMessage,
      @NonNull NestedScrollView scrollFeedbackForm,
      @NonNull MaterialTextView tvFeedbackFormTitle, @NonNull View viewAlphaBg,
      @NonNull View viewFeedbackFormBottomMargin, @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFeedbackIssueSend = btnFeedbackIssueSend;
    this.chipGroupFeedback = chipGroupFeedback;
    this.inputFeedbackFormMessage = inputFeedbackFormMessage;
    this.scrollFeedbackForm = scrollFeedbackForm;
    this.tvFeedbackFormTitle = tvFeedbackFormTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewFeedbackFormBottomMargin = viewFeedbackFormBottomMargin;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; parent, if non-null,
    // only provides layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_sheet_feedback_form, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFeedbackFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      // findChildViewById is generic, so the declared type acts as the cast. If the layout's view
      // with this id were not a LinearLayout, the assignment would throw ClassCastException
      // instead of breaking out.
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFeedbackIssueSend;
      MaterialButton btnFeedbackIssueSend = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackIssueSend == null) {
        break missingId;
      }

      id = R.id.chipGroupFeedback;
      ChipGroup chipGroupFeedback = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFeedback == null) {
        break missingId;
      }

      id = R.id.inputFeedbackFormMessage;
      TextInputEditText inputFeedbackFormMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedbackFormMessage == null) {
        break missingId;
      }

      id = R.id.scrollFeedbackForm;
      NestedScrollView scrollFeedbackForm = ViewBindings.findChildViewById(rootView, id);
      if (scrollFeedbackForm == null) {
        break missingId;
      }

      id = R.id.tvFeedbackFormTitle;
      MaterialTextView tvFeedbackFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackFormTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewFeedbackFormBottomMargin;
      View viewFeedbackFormBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedbackFormBottomMargin == null) {
        break missingId;
      }

      // viewTopMargin is the ninth and last check; reaching the constructor call means all nine
      // succeeded.
      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      return new FragmentSheetFeedbackFormBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFeedbackIssueSend, chipGroupFeedback, inputFeedbackFormMessage, scrollFeedbackForm,
          tvFeedbackFormTitle, viewAlphaBg, viewFeedbackFormBottomMargin, viewTopMargin);
    }
    // id names the lookup that broke out. For example, with chipGroupFeedback absent the first two
    // checks pass, and the third sets id to R.id.chipGroupFeedback before breaking;
    // getResourceName gives its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
