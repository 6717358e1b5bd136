/*
 * Binds the dashboard screen: it maps 31 views, then drives card visibility and two text lines
 * from a DashboardViewModel and three LiveData values it exposes. setViewModel and LiveData
 * changes each set a bit in mDirtyFlags and request a rebind. executeBindings snapshots and clears
 * those bits, re-reads only the values whose bits are set, refreshes the LiveData observers and
 * writes only the views those values feed. Bits 0x1, 0x2 and 0x4 mark the toast, show-notice and
 * error LiveData, 0x8 a new view model and 0x10 a full invalidation. Higher bits are derived
 * inside executeBindings to choose between team and self visibility values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingAdapters;
import app.dashboard2.DashboardViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;

public class HomeDashboardBinding extends FragmentDashboardBinding  {

    /**
     * No included layouts are declared; the custom toolbar in slot 16 is bound by hand in the
     * constructor instead.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 16 to 30 are found by view ID; slots 0 to 15 are located through the tags those
        // views carry in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_toolbar, 16);
        sViewsWithIds.put(R.id.tv_in_time, 17);
        sViewsWithIds.put(R.id.tv_shift_name, 18);
        sViewsWithIds.put(R.id.tv_out_time, 19);
        sViewsWithIds.put(R.id.iv_grid_item_image, 20);
        sViewsWithIds.put(R.id.ll_target_achievement_progress_title, 21);
        sViewsWithIds.put(R.id.ll_target_achievement_progress, 22);
        sViewsWithIds.put(R.id.activeProgress, 23);
        sViewsWithIds.put(R.id.ll_todo, 24);
        sViewsWithIds.put(R.id.ll_pending_todo_list, 25);
        sViewsWithIds.put(R.id.ll_features, 26);
        sViewsWithIds.put(R.id.nested_scroll_view, 27);
        sViewsWithIds.put(R.id.feature_recycler_view, 28);
        sViewsWithIds.put(R.id.user_attendance_fragment_container, 29);
        sViewsWithIds.put(R.id.user_leave_report_fragment_container, 30);
    }
    private final RelativeLayout containerLayout;
    private final LinearLayout topLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final CardView firstCard;
    private final CardView secondCard;
    private final LinearLayout toggleLayout;
    private final TextView progressText;

    public HomeDashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private HomeDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields tracked: local ids 0, 1 and 2 for the toast,
        // show-notice and error LiveData registered in executeBindings. The toolbar slot is
        // wrapped with CustomToolbarBinding.bind when present and passed as null when the layout
        // lacks it.
        super(bindingComponent, root, 3
            , (ProgressBar) bindings[23]
            , bindings[16] != null ? CustomToolbarBinding.bind((View) bindings[16]) : null
            , (RecyclerView) bindings[28]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[24]
            , (NestedScrollView) bindings[27]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (FragmentContainerView) bindings[29]
            , (FragmentContainerView) bindings[30]
            );
        // Clearing each tag removes the marker that was used to find this view during mapping.
        this.allocatedSampleCard.setTag(null);
        this.attendanceButton.setTag(null);
        this.attendanceLabel.setTag(null);
        this.orderCountContainer.setTag(null);
        this.prescriberCountContainer.setTag(null);
        this.dcrCountContainer.setTag(null);
        this.todaysTaskCard.setTag(null);
        this.zaltaRoCard.setTag(null);
        // Views driven by expressions but not exposed by the base class are held in private fields
        // here.
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[12];
        this.subtitleText.setTag(null);
        this.firstCard = (CardView) bindings[14];
        this.firstCard.setTag(null);
        this.secondCard = (CardView) bindings[15];
        this.secondCard.setTag(null);
        this.toggleLayout = (LinearLayout) bindings[3];
        this.toggleLayout.setTag(null);
        this.progressText = (TextView) bindings[5];
        this.progressText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x10, so the first pass computes every
        // value, including the progress text that only a full invalidation sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x10 falls inside every mask used in
                // executeBindings, so it already triggers every update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked; it holds no contained bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the first argument of each updateLiveDataRegistration call in
        // executeBindings, so each LiveData's change lands in its own handler.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeToggle((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> ViewModelToastMessage, int fieldId) {
        // Field id 0 means the LiveData value itself changed; bit 0x1 makes the next pass re-read
        // the toast message and rewrite only the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggle(LiveData<Boolean> ViewModelShowNotice, int fieldId) {
        // Bit 0x2 makes the next pass re-read the show-notice value and the attendance permission
        // and refresh the three notice views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData<String> ViewModelErrorMessage, int fieldId) {
        // Bit 0x4 makes the next pass re-read the error message into the subtitle text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DashboardViewModel ViewModel) {
            // The field is written outside the lock; only the flag update is synchronized.
            this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in every view-model mask (0x18, 0x19, 0x1a, 0x1c), so a new view model
            // refreshes all visibility, text and notice values and re-registers all three LiveData
            // observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardViewModel viewModel = mViewModel;
        boolean viewModelDcrCountVisible;
        boolean viewModelReportAttendanceAllowed;
        boolean viewModelDoctorVisitPlanAllowed;
        boolean viewModelOrderAmountVisible;
        boolean viewModelSampleAllocationsAllowed;
        boolean viewModelRxCountVisible;
        boolean viewModelLeaveAccountAllowed;
        boolean viewModelZaltaRoAllowed;
        boolean viewModelSubmitAttendanceAllowed;
        String viewModelToastMessageGetValue;
        String viewModelErrorMessageGetValue;
        Boolean viewModelShowNoticeGetValue;

        // 0x1f covers all five input bits; with none set, every value takes its default of false
        // or null.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The permission booleans depend only on the view model, so they are re-read on 0x8 or
            // 0x10 but not when one of the LiveData values changes.
            long viewModelDirtyFlags = dirtyFlags & 0x18L;
            if (viewModelDirtyFlags != 0) {
                // A null view model turns every permission off, hiding every card these values
                // control.
                if (viewModel != null) {
                    viewModelDcrCountVisible = viewModel.isTeamDcrCountVisible();
                    viewModelReportAttendanceAllowed = viewModel.isReportAttendanceAllowed();
                    viewModelDoctorVisitPlanAllowed = viewModel.isDoctorVisitPlanAllowed();
                    viewModelOrderAmountVisible = viewModel.isTeamOrderAmountVisible();
                    viewModelSampleAllocationsAllowed = viewModel.isSampleAllocationsAllowed();
                    viewModelRxCountVisible = viewModel.isTeamRxCountVisible();
                    viewModelLeaveAccountAllowed = viewModel.isLeaveAccountAllowed();
                    viewModelZaltaRoAllowed = viewModel.isZaltaRoAllowed();
                } else {
                    viewModelDcrCountVisible = false;
                    viewModelReportAttendanceAllowed = false;
                    viewModelDoctorVisitPlanAllowed = false;
                    viewModelOrderAmountVisible = false;
                    viewModelSampleAllocationsAllowed = false;
                    viewModelRxCountVisible = false;
                    viewModelLeaveAccountAllowed = false;
                    viewModelZaltaRoAllowed = false;
                }
                // Each team value sets one of a pair of derived bits: for the DCR count, true sets
                // 0x10000 and false sets 0x8000, and the lower bit later asks for the self value.
                // The next three blocks do the same for order amount, Rx count and the zaltaRo
                // card.
                if (viewModelDirtyFlags != 0) {
                    if (viewModelDcrCountVisible) {
                            dirtyFlags |= 0x10000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelOrderAmountVisible) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelRxCountVisible) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelZaltaRoAllowed) {
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                viewModelDcrCountVisible = false;
                viewModelReportAttendanceAllowed = false;
                viewModelDoctorVisitPlanAllowed = false;
                viewModelOrderAmountVisible = false;
                viewModelSampleAllocationsAllowed = false;
                viewModelRxCountVisible = false;
                viewModelLeaveAccountAllowed = false;
                viewModelZaltaRoAllowed = false;
            }
            // Mask 0x19 re-reads the toast LiveData when it changed, when the view model was
            // replaced, or when everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> viewModelToastMessage;
                if (viewModel != null) {
                    viewModelToastMessage = viewModel.getToastMessage();
                } else {
                    viewModelToastMessage = null;
                }
                // Registers this LiveData as local field 0 so its later changes reach
                // onChangeTitle; a different instance replaces the earlier registration and null
                // removes it.
                updateLiveDataRegistration(0, viewModelToastMessage);
                if (viewModelToastMessage != null) {
                    viewModelToastMessageGetValue = viewModelToastMessage.getValue();
                } else {
                    viewModelToastMessageGetValue = null;
                }
            } else {
                viewModelToastMessageGetValue = null;
            }
            // Mask 0x1a reads the show-notice LiveData and the attendance submit permission
            // together, because the notice views need both.
            long showNoticeDirtyFlags = dirtyFlags & 0x1aL;
            if (showNoticeDirtyFlags != 0) {
                LiveData<Boolean> viewModelShowNotice;
                if (viewModel != null) {
                    viewModelShowNotice = viewModel.getShowNotice();
                    viewModelSubmitAttendanceAllowed = viewModel.isSubmitAttendanceAllowed();
                } else {
                    viewModelShowNotice = null;
                    viewModelSubmitAttendanceAllowed = false;
                }
                updateLiveDataRegistration(1, viewModelShowNotice);
                if (showNoticeDirtyFlags != 0) {
                    // Submit allowed sets 0x40 and 0x1000, which later let the notice value
                    // through; not allowed sets 0x20 and 0x800, leaving both notice booleans
                    // false.
                    if (viewModelSubmitAttendanceAllowed) {
                            dirtyFlags = dirtyFlags | 0x40L | 0x1000L;
                    } else {
                            dirtyFlags = dirtyFlags | 0x20L | 0x800L;
                    }
                }
                // The value stays boxed here; a null value becomes false only where safeUnbox is
                // applied below.
                if (viewModelShowNotice != null) {
                    viewModelShowNoticeGetValue = viewModelShowNotice.getValue();
                } else {
                    viewModelShowNoticeGetValue = null;
                }
            } else {
                viewModelShowNoticeGetValue = null;
                viewModelSubmitAttendanceAllowed = false;
            }
            // Mask 0x1c re-reads the error message LiveData, which is registered as local field 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> viewModelErrorMessage;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.getErrorMessage();
                } else {
                    viewModelErrorMessage = null;
                }
                updateLiveDataRegistration(2, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageGetValue = viewModelErrorMessage.getValue();
                } else {
                    viewModelErrorMessageGetValue = null;
                }
            } else {
                viewModelErrorMessageGetValue = null;
            }
        } else {
            viewModelDcrCountVisible = false;
            viewModelReportAttendanceAllowed = false;
            viewModelErrorMessageGetValue = null;
            viewModelToastMessageGetValue = null;
            viewModelShowNoticeGetValue = null;
            viewModelDoctorVisitPlanAllowed = false;
            viewModelOrderAmountVisible = false;
            viewModelSampleAllocationsAllowed = false;
            viewModelRxCountVisible = false;
            viewModelLeaveAccountAllowed = false;
            viewModelZaltaRoAllowed = false;
            viewModelSubmitAttendanceAllowed = false;
        }

        // each team value, when false, falls back to the matching self value
        boolean dcrCountVisible = (dirtyFlags & 0x8000L) != 0 && viewModel != null ? viewModel.isSelfDcrCountVisible() : false;
        // Worked example for Rx: team false sets 0x80, so a self value of true makes
        // rxCountVisible true. Team true sets 0x100 instead, the self value is not read, and the
        // visibility block below forces true.
        boolean rxCountVisible = (dirtyFlags & 0x80L) != 0 && viewModel != null ? viewModel.isSelfRxCountVisible() : false;
        boolean noticeShown;
        boolean noticeHidden;
        // 0x1040 is set only when submitting attendance is allowed, and safeUnbox turns a null
        // notice into false. With submit allowed and the notice true, noticeShown is true and
        // noticeHidden false, so the label shows and the button hides.
        if ((dirtyFlags & 0x1040L) != 0) {
            noticeShown = ViewDataBinding.safeUnbox(viewModelShowNoticeGetValue);
            noticeHidden = (dirtyFlags & 0x1000L) != 0 ? !noticeShown : false;
        } else {
            noticeHidden = false;
            noticeShown = false;
        }
        // The zaltaRo card falls back to isZaltaRoV3Allowed, read only when isZaltaRoAllowed
        // returned false.
        boolean zaltaRoVisible = (dirtyFlags & 0x2000L) != 0 && viewModel != null ? viewModel.isZaltaRoV3Allowed() : false;
        boolean orderAmountVisible = (dirtyFlags & 0x200L) != 0 && viewModel != null ? viewModel.isSelfOrderAmountVisible() : false;
        long noticeDirtyFlags = dirtyFlags & 0x1aL;
        // When the notice inputs are dirty but submitting attendance is not allowed, the button
        // and label are both hidden whatever the notice value is.
        if (noticeDirtyFlags != 0) {
            if (!viewModelSubmitAttendanceAllowed) {
                noticeShown = false;
            }
            if (!viewModelSubmitAttendanceAllowed) {
                noticeHidden = false;
            }
        } else {
            noticeHidden = false;
            noticeShown = false;
        }
        long visibilityDirtyFlags = dirtyFlags & 0x18L;
        // Without a view-model or full-invalidation bit these booleans reset to false, but the
        // same mask also blocks the setVisible calls, so the views keep their state.
        if (visibilityDirtyFlags != 0) {
            if (viewModelRxCountVisible) {
                rxCountVisible = true;
            }
            if (viewModelOrderAmountVisible) {
                orderAmountVisible = true;
            }
            if (viewModelZaltaRoAllowed) {
                zaltaRoVisible = true;
            }
            if (viewModelDcrCountVisible) {
                dcrCountVisible = true;
            }
        } else {
            orderAmountVisible = false;
            dcrCountVisible = false;
            rxCountVisible = false;
            zaltaRoVisible = false;
        }

        // All card visibilities are written together, only when the view model changed or
        // everything was invalidated.
        if (visibilityDirtyFlags != 0) {
            BindingAdapters.setVisible(this.allocatedSampleCard, viewModelSampleAllocationsAllowed);
            BindingAdapters.setVisible(this.orderCountContainer, orderAmountVisible);
            BindingAdapters.setVisible(this.prescriberCountContainer, rxCountVisible);
            BindingAdapters.setVisible(this.dcrCountContainer, dcrCountVisible);
            BindingAdapters.setVisible(this.todaysTaskCard, viewModelDoctorVisitPlanAllowed);
            BindingAdapters.setVisible(this.zaltaRoCard, zaltaRoVisible);
            BindingAdapters.setVisible(this.firstCard, viewModelReportAttendanceAllowed);
            BindingAdapters.setVisible(this.secondCard, viewModelLeaveAccountAllowed);
        }
        if (noticeDirtyFlags != 0) {
            BindingAdapters.setVisible(this.attendanceButton, noticeHidden);
            BindingAdapters.setVisible(this.attendanceLabel, noticeShown);
            // The toggle layout takes the raw Boolean notice value rather than the
            // permission-gated booleans, so it follows the notice even when submitting is not
            // allowed.
            BindingAdapters.setVisible(this.toggleLayout, viewModelShowNoticeGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The title shows the toast message LiveData value; a null view model or LiveData
            // gives null text.
            BindingAdapters.setText(this.titleText, viewModelToastMessageGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The subtitle shows the error message value, with the same null handling as the
            // title.
            BindingAdapters.setText(this.subtitleText, viewModelErrorMessageGetValue);
        }
        // The progress text uses no view-model input, so only the full-invalidation bit 0x10 sets
        // it. It is formatted from a resource string and the constant 48 via
        // UiUtils.formatWithObject.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setText(this.progressText,
                    UiUtils.formatWithObject(this.getRoot().getContext(),
                    this.progressText.getResources().getString(R.string.tv_progress), 48));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
