/*
 * Binds the realty_add_step6 layout to fifteen typed view references under a ConstraintLayout
 * root, including two custom input types from the app's components package. inflate produces the
 * tree and hands it to bind. bind resolves each required ID in field order and calls the private
 * constructor only once every ID is found; the constructor copies the views into final fields. The
 * first absent ID ends the lookups and is reported by its resource name in a NullPointerException.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.InputTitledView;
import kz.fenvivik.flatfy.ui.common.components.ui.SmsCodeInput;

/**
 * Stores references only, so behaviour for these views, such as click handling or list adapters,
 * has to be attached by whoever holds the binding.
 */
public final class RealtyAddStep6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers take their position from the views they reference and are not drawn, but bind still
   * requires both of them to exist in the layout.
   */
  @NonNull
  public final Barrier barrierRealtyAddContacts;

  @NonNull
  public final Barrier barrierRealtyAddContactsSeller;

  @NonNull
  public final MaterialButton btnRealtyAddContactNewPhone;

  /**
   * Changing this Group's visibility applies to every view it references in the layout, so those
   * views can be shown or hidden as one unit.
   */
  @NonNull
  public final Group groupRealtyAddContactWithRole;

  @NonNull
  public final InputTitledView inputRealtyAddContactName;

  @NonNull
  public final InputTitledView inputRealtyAddContactPhone;

  /**
   * The layout element with this ID must be a SmsCodeInput or a subclass. findChildViewById
   * returns a generic type, so a different class fails with ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final SmsCodeInput inputRealtyAddContactPhoneSms;

  @NonNull
  public final ShapeableImageView ivRealtyAddContactSellerImage;

  @NonNull
  public final LinearLayout realtyAddStep6;

  /**
   * The same ID appears in the step 4 and step 5 layouts, and each binding searches only under its
   * own root, so the three never share a view.
   */
  @NonNull
  public final MaterialTextView realtyAddStepNum;

  @NonNull
  public final RecyclerView rvRealtyAddContactPhones;

  @NonNull
  public final MaterialTextView tvRealtyAddContactPhoneDescription;

  @NonNull
  public final MaterialTextView tvRealtyAddContactSellerName;

  @NonNull
  public final MaterialTextView tvRealtyAddContactSellerType;

  @NonNull
  public final MaterialTextView tvRealtyAddContactSmsError;

  /**
   * Private, so only bind creates instances, and bind reaches this call only after all fifteen
   * lookups returned a view.
   */
  private RealtyAddStep6Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRealtyAddContacts, @NonNull Barrier barrierRealtyAddContactsSeller,
      @NonNull MaterialButton btnRealtyAddContactNewPhone,
      @NonNull Group groupRealtyAddContactWithRole,
      @NonNull InputTitledView inputRealtyAddContactName,
      @NonNull InputTitledView inputRealtyAddContactPhone,
      @NonNull SmsCodeInput inputRealtyAddContactPhoneSms,
      @NonNull ShapeableImageView ivRealtyAddContactSellerImage,
      @NonNull LinearLayout realtyAddStep6, @NonNull MaterialTextView realtyAddStepNum,
      @NonNull RecyclerView rvRealtyAddContactPhones,
      @NonNull MaterialTextView tvRealtyAddContactPhoneDescription,
      @NonNull MaterialTextView tvRealtyAddContactSellerName,
      @NonNull MaterialTextView tvRealtyAddContactSellerType,
      @NonNull MaterialTextView tvRealtyAddContactSmsError) {
    this.rootView = rootView;
    this.barrierRealtyAddContacts = barrierRealtyAddContacts;
    this.barrierRealtyAddContactsSeller = barrierRealtyAddContactsSeller;
    this.btnRealtyAddContactNewPhone = btnRealtyAddContactNewPhone;
    this.groupRealtyAddContactWithRole = groupRealtyAddContactWithRole;
    this.inputRealtyAddContactName = inputRealtyAddContactName;
    this.inputRealtyAddContactPhone = inputRealtyAddContactPhone;
    this.inputRealtyAddContactPhoneSms = inputRealtyAddContactPhoneSms;
    this.ivRealtyAddContactSellerImage = ivRealtyAddContactSellerImage;
    this.realtyAddStep6 = realtyAddStep6;
    this.realtyAddStepNum = realtyAddStepNum;
    this.rvRealtyAddContactPhones = rvRealtyAddContactPhones;
    this.tvRealtyAddContactPhoneDescription = tvRealtyAddContactPhoneDescription;
    this.tvRealtyAddContactSellerName = tvRealtyAddContactSellerName;
    this.tvRealtyAddContactSellerType = tvRealtyAddContactSellerType;
    this.tvRealtyAddContactSmsError = tvRealtyAddContactSmsError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new tree unattached, and the caller adds getRoot() to a container.
   */
  @NonNull
  public static RealtyAddStep6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtyAddStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent. The
    // parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.realty_add_step6, parent, false);
    // This branch needs a non-null parent, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check that finds null breaks to the throw below while id still holds the ID that was just
   * searched for. For example, if the SMS input is absent, the six lookups before it succeed and
   * the error names the SMS input's ID, even when later views are also missing.
   */
  @NonNull
  public static RealtyAddStep6Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control leaves this block either through the return at its end or through a break, and every
    // break goes to the error path.
    missingId: {
      id = R.id.barrierRealtyAddContacts;
      Barrier barrierRealtyAddContacts = ViewBindings.findChildViewById(rootView, id);
      if (barrierRealtyAddContacts == null) {
        break missingId;
      }

      id = R.id.barrierRealtyAddContactsSeller;
      Barrier barrierRealtyAddContactsSeller = ViewBindings.findChildViewById(rootView, id);
      if (barrierRealtyAddContactsSeller == null) {
        break missingId;
      }

      id = R.id.btnRealtyAddContactNewPhone;
      MaterialButton btnRealtyAddContactNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddContactNewPhone == null) {
        break missingId;
      }

      id = R.id.groupRealtyAddContactWithRole;
      Group groupRealtyAddContactWithRole = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyAddContactWithRole == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddContactName;
      InputTitledView inputRealtyAddContactName = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddContactName == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddContactPhone;
      InputTitledView inputRealtyAddContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddContactPhone == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddContactPhoneSms;
      SmsCodeInput inputRealtyAddContactPhoneSms = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddContactPhoneSms == null) {
        break missingId;
      }

      id = R.id.ivRealtyAddContactSellerImage;
      ShapeableImageView ivRealtyAddContactSellerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRealtyAddContactSellerImage == null) {
        break missingId;
      }

      id = R.id.realtyAddStep6;
      LinearLayout realtyAddStep6 = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStep6 == null) {
        break missingId;
      }

      id = R.id.realtyAddStepNum;
      MaterialTextView realtyAddStepNum = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStepNum == null) {
        break missingId;
      }

      id = R.id.rvRealtyAddContactPhones;
      RecyclerView rvRealtyAddContactPhones = ViewBindings.findChildViewById(rootView, id);
      if (rvRealtyAddContactPhones == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddContactPhoneDescription;
      MaterialTextView tvRealtyAddContactPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddContactPhoneDescription == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddContactSellerName;
      MaterialTextView tvRealtyAddContactSellerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddContactSellerName == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddContactSellerType;
      MaterialTextView tvRealtyAddContactSellerType = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddContactSellerType == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddContactSmsError;
      MaterialTextView tvRealtyAddContactSmsError = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddContactSmsError == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, and any other root type throws
      // ClassCastException here after every child lookup has passed.
      return new RealtyAddStep6Binding((ConstraintLayout) rootView, barrierRealtyAddContacts,
          barrierRealtyAddContactsSeller, btnRealtyAddContactNewPhone, groupRealtyAddContactWithRole,
          inputRealtyAddContactName, inputRealtyAddContactPhone, inputRealtyAddContactPhoneSms,
          ivRealtyAddContactSellerImage, realtyAddStep6, realtyAddStepNum, rvRealtyAddContactPhones,
          tvRealtyAddContactPhoneDescription, tvRealtyAddContactSellerName, tvRealtyAddContactSellerType,
          tvRealtyAddContactSmsError);
    }
    // Converts the numeric ID into its package:type/entry name. getResourceName throws
    // Resources.NotFoundException instead if the ID does not belong to a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, so a layout
    // that drops or renames any bound ID fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
