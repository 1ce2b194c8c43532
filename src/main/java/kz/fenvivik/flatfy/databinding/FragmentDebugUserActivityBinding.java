/*
 * Gives typed access to the fragment_debug_user_activity layout: a ConstraintLayout root with five
 * MaterialButtons, one SwitchMaterial, two MaterialTextViews and an UntouchableView. Both inflate
 * overloads build the view tree and hand it to bind. bind resolves each child by ID in declaration
 * order and either returns a fully populated binding or throws a NullPointerException naming the
 * first missing ID. An instance only holds references and does no work after construction.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.UntouchableView;

public final class FragmentDebugUserActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; all public fields were found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDebugUserActivityClear;

    @NonNull
    public final MaterialButton btnDebugUserActivityCurrentState;

    @NonNull
    public final MaterialButton btnDebugUserActivityJobsCancel;

    @NonNull
    public final MaterialButton btnDebugUserActivityJobsInfo;

    @NonNull
    public final MaterialButton btnDebugUserActivityNotificationSendSpecific;

    @NonNull
    public final SwitchMaterial switchDebugEnableUserActivity;

    @NonNull
    public final MaterialTextView tvDebugUserActivityLogs;

    @NonNull
    public final MaterialTextView tvDebugUserActivityNotifications;

    /**
     * Uses R.id.viewDebugBg, the same ID constant the fragment_debug binding uses. IDs are shared
     * across layouts, but this binding still requires its own view with that ID under its root.
     */
    @NonNull
    public final UntouchableView viewDebugBg;

    /**
     * Private: instances exist only through bind, after every argument has been checked.
     */
    private FragmentDebugUserActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDebugUserActivityClear,
            @NonNull MaterialButton btnDebugUserActivityCurrentState,
            @NonNull MaterialButton btnDebugUserActivityJobsCancel,
            @NonNull MaterialButton btnDebugUserActivityJobsInfo,
            @NonNull MaterialButton btnDebugUserActivityNotificationSendSpecific,
            @NonNull SwitchMaterial switchDebugEnableUserActivity,
            @NonNull MaterialTextView tvDebugUserActivityLogs,
            @NonNull MaterialTextView tvDebugUserActivityNotifications,
            @NonNull UntouchableView viewDebugBg) {
        this.rootView = rootView;
        this.btnDebugUserActivityClear = btnDebugUserActivityClear;
        this.btnDebugUserActivityCurrentState = btnDebugUserActivityCurrentState;
        this.btnDebugUserActivityJobsCancel = btnDebugUserActivityJobsCancel;
        this.btnDebugUserActivityJobsInfo = btnDebugUserActivityJobsInfo;
        this.btnDebugUserActivityNotificationSendSpecific = btnDebugUserActivityNotificationSendSpecific;
        this.switchDebugEnableUserActivity = switchDebugEnableUserActivity;
        this.tvDebugUserActivityLogs = tvDebugUserActivityLogs;
        this.tvDebugUserActivityNotifications = tvDebugUserActivityNotifications;
        this.viewDebugBg = viewDebugBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugUserActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. The root is added to parent afterwards only when
        // attachToParent is true, which requires a non-null parent, and bind then inspects the
        // inflated root.
        View root = inflater.inflate(R.layout.fragment_debug_user_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugUserActivityBinding bind(@NonNull View rootView) {
        // Set before each lookup so the code after the labelled block knows which ID failed. For
        // example, if only tvDebugUserActivityLogs is absent, the first six lookups succeed, id
        // becomes R.id.tvDebugUserActivityLogs, and the break leaves it there.
        int id;
        missingId: {
            id = R.id.btnDebugUserActivityClear;
            // findChildViewById searches the root's descendants and returns null when nothing
            // matches. A match of another class throws ClassCastException at this assignment
            // rather than being reported as missing.
            MaterialButton btnDebugUserActivityClear = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugUserActivityClear == null) {
                break missingId;
            }

            id = R.id.btnDebugUserActivityCurrentState;
            MaterialButton btnDebugUserActivityCurrentState = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugUserActivityCurrentState == null) {
                break missingId;
            }

            id = R.id.btnDebugUserActivityJobsCancel;
            MaterialButton btnDebugUserActivityJobsCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugUserActivityJobsCancel == null) {
                break missingId;
            }

            id = R.id.btnDebugUserActivityJobsInfo;
            MaterialButton btnDebugUserActivityJobsInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugUserActivityJobsInfo == null) {
                break missingId;
            }

            id = R.id.btnDebugUserActivityNotificationSendSpecific;
            MaterialButton btnDebugUserActivityNotificationSendSpecific = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugUserActivityNotificationSendSpecific == null) {
                break missingId;
            }

            id = R.id.switchDebugEnableUserActivity;
            SwitchMaterial switchDebugEnableUserActivity = ViewBindings.findChildViewById(rootView, id);
            if (switchDebugEnableUserActivity == null) {
                break missingId;
            }

            id = R.id.tvDebugUserActivityLogs;
            MaterialTextView tvDebugUserActivityLogs = ViewBindings.findChildViewById(rootView, id);
            if (tvDebugUserActivityLogs == null) {
                break missingId;
            }

            id = R.id.tvDebugUserActivityNotifications;
            MaterialTextView tvDebugUserActivityNotifications = ViewBindings.findChildViewById(rootView, id);
            if (tvDebugUserActivityNotifications == null) {
                break missingId;
            }

            id = R.id.viewDebugBg;
            UntouchableView viewDebugBg = ViewBindings.findChildViewById(rootView, id);
            if (viewDebugBg == null) {
                break missingId;
            }

            // All nine lookups succeeded here; the root cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return new FragmentDebugUserActivityBinding((ConstraintLayout) rootView, btnDebugUserActivityClear,
                    btnDebugUserActivityCurrentState, btnDebugUserActivityJobsCancel, btnDebugUserActivityJobsInfo,
                    btnDebugUserActivityNotificationSendSpecific, switchDebugEnableUserActivity,
                    tvDebugUserActivityLogs, tvDebugUserActivityNotifications, viewDebugBg);
        }
        // Only reachable through a break. The message carries the full resource name of the first
        // missing view, so later missing views go unreported until this one exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
