/*
 * Binds the fragment_sheet_ask_layout layout to typed fields. The layout holds a title, a
 * CellView, four text inputs for name, email, phone and question, a send button, a scroll
 * container and some plain views. Inflation goes through one of two inflate overloads, which pass
 * the root to bind. bind resolves each of the eleven required ids below that root in a fixed order
 * and stops at the first one with no view. Only a complete set of views produces an instance,
 * whose fields are final and never null.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CellView;

public final class FragmentSheetAskLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind guarantees it is a CoordinatorLayout by casting
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnAskLayoutFormSend;

  /**
   * A project view type, looked up and checked for null in the same way as the standard widgets.
   */
  @NonNull
  public final CellView cellAskLayoutFormInfo;

  @NonNull
  public final TextInputEditText inputAskLayoutFormEmail;

  @NonNull
  public final TextInputEditText inputAskLayoutFormName;

  @NonNull
  public final TextInputEditText inputAskLayoutFormPhone;

  @NonNull
  public final TextInputEditText inputAskLayoutFormQuestion;

  @NonNull
  public final NestedScrollView scrollAskForm;

  @NonNull
  public final MaterialTextView tvAskLayoutFormTitle;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  /**
   * Only bind calls this, after confirming that none of the eleven views is null.
   */
  private FragmentSheetAskLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull MaterialButton btnAskLayoutFormSend,
      @NonNull CellView cellAskLayoutFormInfo, @NonNull TextInputEditText inputAskLayoutFormEmail,
      @NonNull TextInputEditText inputAskLayoutFormName,
      @NonNull TextInputEditText inputAskLayoutFormPhone,
      @NonNull TextInputEditText inputAskLayoutFormQuestion,
      @NonNull NestedScrollView scrollAskForm, @NonNull MaterialTextView tvAskLayoutFormTitle,
      @NonNull View viewAlphaBg, @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnAskLayoutFormSend = btnAskLayoutFormSend;
    this.cellAskLayoutFormInfo = cellAskLayoutFormInfo;
    this.inputAskLayoutFormEmail = inputAskLayoutFormEmail;
    this.inputAskLayoutFormName = inputAskLayoutFormName;
    this.inputAskLayoutFormPhone = inputAskLayoutFormPhone;
    this.inputAskLayoutFormQuestion = inputAskLayoutFormQuestion;
    this.scrollAskForm = scrollAskForm;
    this.tvAskLayoutFormTitle = tvAskLayoutFormTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and attachToParent false, so the root is built
   * standalone.
   */
  @NonNull
  public static FragmentSheetAskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since it receives addView. Otherwise
   * parent is used only to give the root suitable layout params during inflation.
   */
  @NonNull
  public static FragmentSheetAskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToRoot set to true it would return
    // the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_sheet_ask_layout, parent, false);
    if (attachToParent) {
      // The root is attached manually here and becomes the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated root, for example one produced by the fragment framework. It
   * throws NullPointerException for the first absent view and ClassCastException if the root is
   * not a CoordinatorLayout.
   */
  @NonNull
  public static FragmentSheetAskLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If both
      // cellAskLayoutFormInfo and viewTopMargin are absent, the message names
      // cellAskLayoutFormInfo, because its check comes first.
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnAskLayoutFormSend;
      MaterialButton btnAskLayoutFormSend = ViewBindings.findChildViewById(rootView, id);
      if (btnAskLayoutFormSend == null) {
        break missingId;
      }

      // The result is assigned directly to a CellView, so a view with this id but of another type
      // fails with a ClassCastException rather than the missing-view message.
      id = R.id.cellAskLayoutFormInfo;
      CellView cellAskLayoutFormInfo = ViewBindings.findChildViewById(rootView, id);
      if (cellAskLayoutFormInfo == null) {
        break missingId;
      }

      id = R.id.inputAskLayoutFormEmail;
      TextInputEditText inputAskLayoutFormEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputAskLayoutFormEmail == null) {
        break missingId;
      }

      id = R.id.inputAskLayoutFormName;
      TextInputEditText inputAskLayoutFormName = ViewBindings.findChildViewById(rootView, id);
      if (inputAskLayoutFormName == null) {
        break missingId;
      }

      id = R.id.inputAskLayoutFormPhone;
      TextInputEditText inputAskLayoutFormPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputAskLayoutFormPhone == null) {
        break missingId;
      }

      id = R.id.inputAskLayoutFormQuestion;
      TextInputEditText inputAskLayoutFormQuestion = ViewBindings.findChildViewById(rootView, id);
      if (inputAskLayoutFormQuestion == null) {
        break missingId;
      }

      id = R.id.scrollAskForm;
      NestedScrollView scrollAskForm = ViewBindings.findChildViewById(rootView, id);
      if (scrollAskForm == null) {
        break missingId;
      }

      id = R.id.tvAskLayoutFormTitle;
      MaterialTextView tvAskLayoutFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskLayoutFormTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // All eleven lookups succeeded to get here. The root cast happens only at this point, after
      // the child checks.
      return new FragmentSheetAskLayoutBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnAskLayoutFormSend, cellAskLayoutFormInfo, inputAskLayoutFormEmail,
          inputAskLayoutFormName, inputAskLayoutFormPhone, inputAskLayoutFormQuestion, scrollAskForm,
          tvAskLayoutFormTitle, viewAlphaBg, viewTopMargin);
    }
    // Converts the failing numeric id into its readable resource name, so the exception names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
