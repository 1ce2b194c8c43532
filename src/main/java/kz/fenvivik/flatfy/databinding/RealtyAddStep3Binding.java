/*
 * Holds typed references to the child views of the realty_add_step3 layout, so callers can reach
 * each view without repeated ID lookups. The inflate overloads build the view tree from that
 * layout resource and pass its root to bind. bind looks up each required child by ID in a fixed
 * order and stops at the first one it cannot find. If every child is found, bind passes them all
 * to the private constructor. Every field is final and set once, and the root, cast to
 * ConstraintLayout, is what getRoot returns.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.InputTitledView;
import kz.fenvivik.flatfy.ui.common.components.ui.InputViewInsideScroll;

/**
 * Instances can only be created through bind, directly or via inflate, because the constructor is
 * private. A finished instance therefore always has every field filled.
 */
public final class RealtyAddStep3Binding implements ViewBinding {
  /**
   * The top-level view of the layout, kept apart from the public child fields and exposed only
   * through getRoot. bind casts whatever view it is given to this type, so the layout's root must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the furthest edge of the views it
   * references, so other views can be constrained against it. Its position is resolved during
   * layout and is not set through this field.
   */
  @NonNull
  public final Barrier barrierRealtyAddApartmentSecondaryArea;

  @NonNull
  public final MaterialCardView cardRealtyAddApartmentDescriptionHint;

  @NonNull
  public final ChipGroup chipRealtyAddApartmentBeds;

  @NonNull
  public final TextInputEditText chipRealtyAddApartmentBedsInput;

  @NonNull
  public final ChipGroup chipRealtyAddApartmentDescriptionLocale;

  @NonNull
  public final ChipGroup chipRealtyAddApartmentRooms;

  @NonNull
  public final TextInputEditText chipRealtyAddApartmentRoomsInput;

  @NonNull
  public final ChipGroup chipRealtyAddApartmentWC;

  @NonNull
  public final TextInputEditText chipRealtyAddApartmentWCInput;

  @NonNull
  public final ChipGroup chipRealtyAddLandAreaUnit;

  @NonNull
  public final ChipGroup chipRealtyAddObjectTypeDetails;

  @NonNull
  public final ChipGroup chipRealtyAddParking;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies that change to every
   * view it references. Those referenced views also keep their own fields in this class.
   */
  @NonNull
  public final Group groupRealtyAddLandDetails;

  @NonNull
  public final InputTitledView inputRealtyAddApartmentArea;

  @NonNull
  public final InputTitledView inputRealtyAddApartmentCeil;

  @NonNull
  public final InputViewInsideScroll inputRealtyAddApartmentDescription;

  @NonNull
  public final InputTitledView inputRealtyAddApartmentKitchenArea;

  @NonNull
  public final InputTitledView inputRealtyAddApartmentLivingArea;

  @NonNull
  public final InputTitledView inputRealtyAddBuildingFloor;

  @NonNull
  public final InputTitledView inputRealtyAddBuildingYear;

  @NonNull
  public final InputTitledView inputRealtyAddFloor;

  @NonNull
  public final InputTitledView inputRealtyAddLandArea;

  /**
   * A LinearLayout inside the root. It is looked up like the other children, so it is a descendant
   * of the root and not the root itself.
   */
  @NonNull
  public final LinearLayout realtyAddStep3;

  @NonNull
  public final MaterialTextView realtyAddStepNum;

  @NonNull
  public final HorizontalScrollView scrollChipsRealtyAddObjectTypeDetails;

  @NonNull
  public final HorizontalScrollView scrollChipsRealtyAddParking;

  @NonNull
  public final MaterialTextView tvRealtyAddApartmentBeds;

  @NonNull
  public final MaterialTextView tvRealtyAddApartmentBedsError;

  @NonNull
  public final MaterialTextView tvRealtyAddApartmentDescription;

  @NonNull
  public final MaterialTextView tvRealtyAddApartmentDescriptionHint;

  @NonNull
  public final MaterialTextView tvRealtyAddApartmentRooms;

  @NonNull
  public final MaterialTextView tvRealtyAddApartmentRoomsError;

  @NonNull
  public final MaterialTextView tvRealtyAddApartmentTitle;

  @NonNull
  public final MaterialTextView tvRealtyAddApartmentWC;

  @NonNull
  public final MaterialTextView tvRealtyAddBuildingTitle;

  @NonNull
  public final MaterialTextView tvRealtyAddLandTitle;

  @NonNull
  public final MaterialTextView tvRealtyAddObjectTypeDetails;

  @NonNull
  public final MaterialTextView tvRealtyAddParking;

  /**
   * The parameter list must stay in the same order as the arguments passed at the end of bind.
   * Many parameters share a type, for example the many MaterialTextView ones, so swapping two
   * would still compile but would quietly store the wrong view in a field.
   */
  private RealtyAddStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRealtyAddApartmentSecondaryArea,
      @NonNull MaterialCardView cardRealtyAddApartmentDescriptionHint,
      @NonNull ChipGroup chipRealtyAddApartmentBeds,
      @NonNull TextInputEditText chipRealtyAddApartmentBedsInput,
      @NonNull ChipGroup chipRealtyAddApartmentDescriptionLocale,
      @NonNull ChipGroup chipRealtyAddApartmentRooms,
      @NonNull TextInputEditText chipRealtyAddApartmentRoomsInput,
      @NonNull ChipGroup chipRealtyAddApartmentWC,
      @NonNull TextInputEditText chipRealtyAddApartmentWCInput,
      @NonNull ChipGroup chipRealtyAddLandAreaUnit,
      @NonNull ChipGroup chipRealtyAddObjectTypeDetails, @NonNull ChipGroup chipRealtyAddParking,
      @NonNull Group groupRealtyAddLandDetails,
      @NonNull InputTitledView inputRealtyAddApartmentArea,
      @NonNull InputTitledView inputRealtyAddApartmentCeil,
      @NonNull InputViewInsideScroll inputRealtyAddApartmentDescription,
      @NonNull InputTitledView inputRealtyAddApartmentKitchenArea,
      @NonNull InputTitledView inputRealtyAddApartmentLivingArea,
      @NonNull InputTitledView inputRealtyAddBuildingFloor,
      @NonNull InputTitledView inputRealtyAddBuildingYear,
      @NonNull InputTitledView inputRealtyAddFloor, @NonNull InputTitledView inputRealtyAddLandArea,
      @NonNull LinearLayout realtyAddStep3, @NonNull MaterialTextView realtyAddStepNum,
      @NonNull HorizontalScrollView scrollChipsRealtyAddObjectTypeDetails,
      @NonNull HorizontalScrollView scrollChipsRealtyAddParking,
      @NonNull MaterialTextView tvRealtyAddApartmentBeds,
      @NonNull MaterialTextView tvRealtyAddApartmentBedsError,
      @NonNull MaterialTextView tvRealtyAddApartmentDescription,
      @NonNull MaterialTextView tvRealtyAddApartmentDescriptionHint,
      @NonNull MaterialTextView tvRealtyAddApartmentRooms,
      @NonNull MaterialTextView tvRealtyAddApartmentRoomsError,
      @NonNull MaterialTextView tvRealtyAddApartmentTitle,
      @NonNull MaterialTextView tvRealtyAddApartmentWC,
      @NonNull MaterialTextView tvRealtyAddBuildingTitle,
      @NonNull MaterialTextView tvRealtyAddLandTitle,
      @NonNull MaterialTextView tvRealtyAddObjectTypeDetails,
      @NonNull MaterialTextView tvRealtyAddParking) {
    // Each field is assigned exactly once here. Because the fields are final, a binding can never
    // be made to point at a different view tree.
    this.rootView = rootView;
    this.barrierRealtyAddApartmentSecondaryArea = barrierRealtyAddApartmentSecondaryArea;
    this.cardRealtyAddApartmentDescriptionHint = cardRealtyAddApartmentDescriptionHint;
    this.chipRealtyAddApartmentBeds = chipRealtyAddApartmentBeds;
    this.chipRealtyAddApartmentBedsInput = chipRealtyAddApartmentBedsInput;
    this.chipRealtyAddApartmentDescriptionLocale = chipRealtyAddApartmentDescriptionLocale;
    this.chipRealtyAddApartmentRooms = chipRealtyAddApartmentRooms;
    this.chipRealtyAddApartmentRoomsInput = chipRealtyAddApartmentRoomsInput;
    this.chipRealtyAddApartmentWC = chipRealtyAddApartmentWC;
    this.chipRealtyAddApartmentWCInput = chipRealtyAddApartmentWCInput;
    this.chipRealtyAddLandAreaUnit = chipRealtyAddLandAreaUnit;
    this.chipRealtyAddObjectTypeDetails = chipRealtyAddObjectTypeDetails;
    this.chipRealtyAddParking = chipRealtyAddParking;
    this.groupRealtyAddLandDetails = groupRealtyAddLandDetails;
    this.inputRealtyAddApartmentArea = inputRealtyAddApartmentArea;
    this.inputRealtyAddApartmentCeil = inputRealtyAddApartmentCeil;
    this.inputRealtyAddApartmentDescription = inputRealtyAddApartmentDescription;
    this.inputRealtyAddApartmentKitchenArea = inputRealtyAddApartmentKitchenArea;
    this.inputRealtyAddApartmentLivingArea = inputRealtyAddApartmentLivingArea;
    this.inputRealtyAddBuildingFloor = inputRealtyAddBuildingFloor;
    this.inputRealtyAddBuildingYear = inputRealtyAddBuildingYear;
    this.inputRealtyAddFloor = inputRealtyAddFloor;
    this.inputRealtyAddLandArea = inputRealtyAddLandArea;
    this.realtyAddStep3 = realtyAddStep3;
    this.realtyAddStepNum = realtyAddStepNum;
    this.scrollChipsRealtyAddObjectTypeDetails = scrollChipsRealtyAddObjectTypeDetails;
    this.scrollChipsRealtyAddParking = scrollChipsRealtyAddParking;
    this.tvRealtyAddApartmentBeds = tvRealtyAddApartmentBeds;
    this.tvRealtyAddApartmentBedsError = tvRealtyAddApartmentBedsError;
    this.tvRealtyAddApartmentDescription = tvRealtyAddApartmentDescription;
    this.tvRealtyAddApartmentDescriptionHint = tvRealtyAddApartmentDescriptionHint;
    this.tvRealtyAddApartmentRooms = tvRealtyAddApartmentRooms;
    this.tvRealtyAddApartmentRoomsError = tvRealtyAddApartmentRoomsError;
    this.tvRealtyAddApartmentTitle = tvRealtyAddApartmentTitle;
    this.tvRealtyAddApartmentWC = tvRealtyAddApartmentWC;
    this.tvRealtyAddBuildingTitle = tvRealtyAddBuildingTitle;
    this.tvRealtyAddLandTitle = tvRealtyAddLandTitle;
    this.tvRealtyAddObjectTypeDetails = tvRealtyAddObjectTypeDetails;
    this.tvRealtyAddParking = tvRealtyAddParking;
  }

  /**
   * Meets the ViewBinding contract, returning the narrower ConstraintLayout type so callers do not
   * need to cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot build
   * LayoutParams for the layout root, so the root's layout_ attributes only take effect once the
   * caller adds the view to a container.
   */
  @NonNull
  public static RealtyAddStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the code calls parent.addView on
   * it directly. When it is false, parent is used only to build the root's LayoutParams.
   */
  @NonNull
  public static RealtyAddStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching. With true, LayoutInflater would return the
    // parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.realty_add_step3, parent, false);
    if (attachToParent) {
      // Attaches manually after inflating, so the root gets parent-derived LayoutParams and the
      // method still returns the layout's own root.
      parent.addView(root);
    }
    // All child lookups and the root cast happen in bind, so both inflate overloads fail in the
    // same ways when a view is missing.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, for example one inflated by a Fragment or an adapter. The
   * view must be a ConstraintLayout holding every ID below. Otherwise the method throws a
   * NullPointerException for a missing child, or a ClassCastException for a wrong root type.
   */
  @NonNull
  public static RealtyAddStep3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error path after the block turns into a resource name.
    int id;
    // A labeled block acts as a single exit for failures. Each break jumps straight to the code
    // after the block, and the only way out without throwing is the return at its end.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. For
      // example, if both this barrier and tvRealtyAddParking are absent, only the barrier's name
      // appears in the exception.
      id = R.id.barrierRealtyAddApartmentSecondaryArea;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. Its result is generic, so a view with the right ID but the wrong
      // class fails with a ClassCastException here rather than with the missing-ID error.
      Barrier barrierRealtyAddApartmentSecondaryArea = ViewBindings.findChildViewById(rootView, id);
      if (barrierRealtyAddApartmentSecondaryArea == null) {
        break missingId;
      }

      id = R.id.cardRealtyAddApartmentDescriptionHint;
      MaterialCardView cardRealtyAddApartmentDescriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (cardRealtyAddApartmentDescriptionHint == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddApartmentBeds;
      ChipGroup chipRealtyAddApartmentBeds = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddApartmentBeds == null) {
        break missingId;
      }

      // This child is a text field even though its name starts with chip; the declared type, not
      // the name, decides the cast, and a non-TextInputEditText view with this ID would fail with
      // a cast error.
      id = R.id.chipRealtyAddApartmentBedsInput;
      TextInputEditText chipRealtyAddApartmentBedsInput = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddApartmentBedsInput == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddApartmentDescriptionLocale;
      ChipGroup chipRealtyAddApartmentDescriptionLocale = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddApartmentDescriptionLocale == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddApartmentRooms;
      ChipGroup chipRealtyAddApartmentRooms = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddApartmentRooms == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddApartmentRoomsInput;
      TextInputEditText chipRealtyAddApartmentRoomsInput = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddApartmentRoomsInput == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddApartmentWC;
      ChipGroup chipRealtyAddApartmentWC = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddApartmentWC == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddApartmentWCInput;
      TextInputEditText chipRealtyAddApartmentWCInput = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddApartmentWCInput == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddLandAreaUnit;
      ChipGroup chipRealtyAddLandAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddLandAreaUnit == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddObjectTypeDetails;
      ChipGroup chipRealtyAddObjectTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddObjectTypeDetails == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddParking;
      ChipGroup chipRealtyAddParking = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddParking == null) {
        break missingId;
      }

      // The Group is a real, invisible view in the hierarchy, so it is found by ID like any other
      // child.
      id = R.id.groupRealtyAddLandDetails;
      Group groupRealtyAddLandDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyAddLandDetails == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddApartmentArea;
      InputTitledView inputRealtyAddApartmentArea = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddApartmentArea == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddApartmentCeil;
      InputTitledView inputRealtyAddApartmentCeil = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddApartmentCeil == null) {
        break missingId;
      }

      // Of the inputs in this layout, only this one uses the InputViewInsideScroll type, so a
      // layout that gives this ID to an InputTitledView would fail the cast here.
      id = R.id.inputRealtyAddApartmentDescription;
      InputViewInsideScroll inputRealtyAddApartmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddApartmentDescription == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddApartmentKitchenArea;
      InputTitledView inputRealtyAddApartmentKitchenArea = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddApartmentKitchenArea == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddApartmentLivingArea;
      InputTitledView inputRealtyAddApartmentLivingArea = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddApartmentLivingArea == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddBuildingFloor;
      InputTitledView inputRealtyAddBuildingFloor = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddBuildingFloor == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddBuildingYear;
      InputTitledView inputRealtyAddBuildingYear = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddBuildingYear == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddFloor;
      InputTitledView inputRealtyAddFloor = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddFloor == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddLandArea;
      InputTitledView inputRealtyAddLandArea = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddLandArea == null) {
        break missingId;
      }

      // Looks up a nested container by ID. Views inside it are still reachable by the other
      // lookups, because findViewById searches the whole subtree below each child.
      id = R.id.realtyAddStep3;
      LinearLayout realtyAddStep3 = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStep3 == null) {
        break missingId;
      }

      id = R.id.realtyAddStepNum;
      MaterialTextView realtyAddStepNum = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStepNum == null) {
        break missingId;
      }

      id = R.id.scrollChipsRealtyAddObjectTypeDetails;
      HorizontalScrollView scrollChipsRealtyAddObjectTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollChipsRealtyAddObjectTypeDetails == null) {
        break missingId;
      }

      id = R.id.scrollChipsRealtyAddParking;
      HorizontalScrollView scrollChipsRealtyAddParking = ViewBindings.findChildViewById(rootView, id);
      if (scrollChipsRealtyAddParking == null) {
        break missingId;
      }

      // The lookups from here to the end are all MaterialTextView. Any one of them missing sends
      // control to the error path with id set to that view's ID.
      id = R.id.tvRealtyAddApartmentBeds;
      MaterialTextView tvRealtyAddApartmentBeds = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddApartmentBeds == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddApartmentBedsError;
      MaterialTextView tvRealtyAddApartmentBedsError = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddApartmentBedsError == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddApartmentDescription;
      MaterialTextView tvRealtyAddApartmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddApartmentDescription == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddApartmentDescriptionHint;
      MaterialTextView tvRealtyAddApartmentDescriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddApartmentDescriptionHint == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddApartmentRooms;
      MaterialTextView tvRealtyAddApartmentRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddApartmentRooms == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddApartmentRoomsError;
      MaterialTextView tvRealtyAddApartmentRoomsError = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddApartmentRoomsError == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddApartmentTitle;
      MaterialTextView tvRealtyAddApartmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddApartmentTitle == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddApartmentWC;
      MaterialTextView tvRealtyAddApartmentWC = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddApartmentWC == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddBuildingTitle;
      MaterialTextView tvRealtyAddBuildingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddBuildingTitle == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddLandTitle;
      MaterialTextView tvRealtyAddLandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddLandTitle == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddObjectTypeDetails;
      MaterialTextView tvRealtyAddObjectTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddObjectTypeDetails == null) {
        break missingId;
      }

      // This is the last check; reaching the statement after it means all 38 children were found
      // and none is null.
      id = R.id.tvRealtyAddParking;
      MaterialTextView tvRealtyAddParking = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddParking == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is not checked earlier, so a root of another type fails only
      // after every child lookup has succeeded. The argument order must match the constructor's
      // parameter order exactly.
      return new RealtyAddStep3Binding((ConstraintLayout) rootView,
          barrierRealtyAddApartmentSecondaryArea, cardRealtyAddApartmentDescriptionHint,
          chipRealtyAddApartmentBeds, chipRealtyAddApartmentBedsInput,
          chipRealtyAddApartmentDescriptionLocale, chipRealtyAddApartmentRooms,
          chipRealtyAddApartmentRoomsInput, chipRealtyAddApartmentWC, chipRealtyAddApartmentWCInput,
          chipRealtyAddLandAreaUnit, chipRealtyAddObjectTypeDetails, chipRealtyAddParking,
          groupRealtyAddLandDetails, inputRealtyAddApartmentArea, inputRealtyAddApartmentCeil,
          inputRealtyAddApartmentDescription, inputRealtyAddApartmentKitchenArea,
          inputRealtyAddApartmentLivingArea, inputRealtyAddBuildingFloor,
          inputRealtyAddBuildingYear, inputRealtyAddFloor, inputRealtyAddLandArea, realtyAddStep3,
          realtyAddStepNum, scrollChipsRealtyAddObjectTypeDetails, scrollChipsRealtyAddParking,
          tvRealtyAddApartmentBeds, tvRealtyAddApartmentBedsError, tvRealtyAddApartmentDescription,
          tvRealtyAddApartmentDescriptionHint, tvRealtyAddApartmentRooms,
          tvRealtyAddApartmentRoomsError, tvRealtyAddApartmentTitle, tvRealtyAddApartmentWC,
          tvRealtyAddBuildingTitle, tvRealtyAddLandTitle, tvRealtyAddObjectTypeDetails,
          tvRealtyAddParking);
    }
    // Runs only after a break. getResourceName turns the numeric ID into a readable name in
    // package:type/entry form, for example package:id/tvRealtyAddParking. It throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, because the method is marked NonNull and callers use the
    // result without checking. The message names exactly one view, the first missing one in lookup
    // order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
