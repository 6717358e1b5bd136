/*
 * Binds a weekend request screen to WeekendRequestViewModel: a scroll view holding a linear layout
 * with four text views, an approve button and two included layouts. Each source of change owns a
 * bit in mDirtyFlags: 0x1 for the title list binding, 0x2 for the approve binding, 0x4 for the
 * request LiveData, 0x8 for edit-enabled, 0x10 for approve-enabled, 0x20 for a new view model and
 * 0x40 for a full invalidation. The change handlers and setViewModel set bits. executeBindings
 * takes and clears the bits under the lock, refreshes only the views whose inputs changed, and
 * then runs both included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.menu.UserPrefs;
import adapter.BindingAdapters;
import app.util.DateUtils;
import app.viewmodel.WeekendRequestViewModel;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.dblPharma.R;

public class WeekendRequestBinding extends BaseDataBinding {
  /**
   * There are nine bound views in all. The static block declares that the layout at index 1
   * includes title_list_layout and approve_layout, and their bindings land at indices 7 and 8.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(9);
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView4;
  private final TextView mboundView5;
  private final ScrollView mboundView0;
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x40, so the
   * first executeBindings refreshes everything once.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes.setIncludes(1, new String[] {"title_list_layout","approve_layout"}, new int[] {7,8}, new int[] {R.layout.title_list_layout,R.layout.approve_layout});
  }
  public WeekendRequestBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private WeekendRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 passed up is the number of observed local slots, matching cases 0 to 4 in
    // onFieldChange. Every bound view has its tag cleared, and both included bindings are attached
    // as contained bindings.
    super(bindingComponent, root, 5
        , (ApproveLayoutBinding) bindings[8]
        , (Button) bindings[6]
        , (TitleListLayoutBinding) bindings[7]
        );
    setContainedBinding(this.approveLayout);
    this.approveButton.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    setContainedBinding(this.titleListLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The binding's own bits are read under the lock. The included bindings are asked afterwards,
    // so a pending change in either child also counts as pending here.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleListLayout.hasPendingBindings()) {
        return true;
    }
    if (approveLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment rather than an OR, so any earlier bits are replaced by 0x40. Every
        // mask in executeBindings includes 0x40, so every block runs on the next pass.
        mDirtyFlags = 64;
    }
    titleListLayout.invalidateAll();
    approveLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Each handler reacts only to fieldId 0. It sets its own bit under the lock and returns true so
   * a rebind follows; any other field id returns false and changes nothing.
   */
  private boolean onChangeTitleList(ApproveLayoutBinding TitleList, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeSaving(LiveData<Boolean> Saving, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeWeekend(LiveData<WeekendRequestDTO> Weekend, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeApprove(TitleListLayoutBinding Approve, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used at registration. Slot 0 is cast to the title list binding and
    // sets 0x1, and slot 1 is cast to the approve binding and sets 0x2. Slots 2, 3 and 4 are the
    // LiveData slots registered in executeBindings. Any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeApprove((TitleListLayoutBinding) object, fieldId);
      case 1 :
        return onChangeTitleList((ApproveLayoutBinding) object, fieldId);
      case 2 :
        return onChangeWeekend((LiveData<WeekendRequestDTO>) object, fieldId);
      case 3 :
        return onChangeLoading((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeSaving((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    // The included bindings receive the same owner, so their own LiveData observers follow the
    // same lifecycle as this binding.
    super.setLifecycleOwner(owner);
    titleListLayout.setLifecycleOwner(owner);
    approveLayout.setLifecycleOwner(owner);
  }

  @Override
  public void setViewModel(WeekendRequestViewModel ViewModel) {
    // Sets bit 0x20, which every refresh mask in executeBindings includes. Swapping the view model
    // therefore re-reads the request, edit-enabled and approve-enabled values together.
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A change that arrives while the views are
    // being updated sets fresh bits for another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    WeekendRequestViewModel viewModel = this.viewModel;

    String androidXDatabindingViewDataBindingUiUtilsFormatDateTimeRequestCreatedAt = null;
    LiveData<Boolean> loadingViewModelEditEnabled = null;
    Boolean requestIsApproved = null;
    WeekendRequestDTO request = null;
    boolean androidXDatabindingViewDataBindingSafeUnboxLoadingViewModelEditEnabled = false;
    Boolean savingViewModelApproveEnabled = null;
    UserDTO requestUser = null;
    String requestCreatedAt = null;
    LiveData<WeekendRequestDTO> weekendViewModelRequest = null;
    String requestEffectiveFrom = null;
    String androidXDatabindingViewDataBindingUiUtilsFormatDateRequestEffectiveFrom = null;
    String weekendTvUserCodeUserNameRequestUserCodeContextRequestUser = null;
    LiveData<Boolean> viewModelApproveEnabled = null;

    // 0x7c is the union of 0x4, 0x8, 0x10, 0x20 and 0x40. When only a child bit (0x1 or 0x2) is
    // set, no view model values are read at all.
    if ((dirtyFlags & 0x7cL) != 0) {



            // For example, a new request value sets only 0x4. Then 0x64 matches while 0x68 and
            // 0x70 do not, so only the four text views are refreshed.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.request
                        weekendViewModelRequest = viewModel.getRequest();
                    }
                    // Registering on every pass keeps slot 2 observing whichever LiveData the
                    // current view model returns, or none when the view model is null.
                    updateLiveDataRegistration(2, weekendViewModelRequest);


                    if (weekendViewModelRequest != null) {
                        // read viewModel.request.getValue()
                        request = weekendViewModelRequest.getValue();
                    }


                    if (request != null) {
                        // read request.isApproved
                        requestIsApproved = request.getIsApproved();
                        // read request.createdAt
                        requestCreatedAt = request.getCreatedAt();
                        // read request.effectiveFrom
                        requestEffectiveFrom = request.getEffectiveFrom();
                        // read request.user
                        requestUser = request.getUser();
                    }


                    // read DateUtils.formatDateTime(request.createdAt)
                    androidXDatabindingViewDataBindingUiUtilsFormatDateTimeRequestCreatedAt = DateUtils.formatDateTime(requestCreatedAt);
                    // read DateUtils.formatDate(request.effectiveFrom)
                    androidXDatabindingViewDataBindingUiUtilsFormatDateRequestEffectiveFrom = DateUtils.formatDate(requestEffectiveFrom);
                    // read UserPrefs.formatUserNameAndCode(root.getContext(), request.user)
                    weekendTvUserCodeUserNameRequestUserCodeContextRequestUser = UserPrefs.formatUserNameAndCode(getRoot().getContext(), requestUser);
            }
            if ((dirtyFlags & 0x68L) != 0) {



                    // Any null link in the chain leaves loadingViewModelEditEnabled null, and the
                    // unboxed flag keeps its default of false.
                    if (viewModel != null) {
                        // read viewModel.getEditEnabled()
                        loadingViewModelEditEnabled = viewModel.getEditEnabled();
                    }
                    updateLiveDataRegistration(3, loadingViewModelEditEnabled);


                    if (loadingViewModelEditEnabled != null) {
                        // read viewModel.getEditEnabled().getValue()
                        androidXDatabindingViewDataBindingSafeUnboxLoadingViewModelEditEnabled = ViewDataBinding.safeUnbox(loadingViewModelEditEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.approveEnabled
                        viewModelApproveEnabled = viewModel.getApproveEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelApproveEnabled);


                    // This value stays boxed, so setButtonEnabled receives null when the view
                    // model, its LiveData or the value is missing.
                    if (viewModelApproveEnabled != null) {
                        // read viewModel.approveEnabled.getValue()
                        savingViewModelApproveEnabled = viewModelApproveEnabled.getValue();
                    }
            }
    }
    // These view updates use the same masks as the reads above, so each view is written only when
    // its inputs were re-read in this pass.
    if ((dirtyFlags & 0x68L) != 0) {
        this.approveLayout.setShowApprove(androidXDatabindingViewDataBindingSafeUnboxLoadingViewModelEditEnabled);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        BindingAdapters.setButtonEnabled(this.approveButton, savingViewModelApproveEnabled);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        BindingAdapters.setText(this.mboundView2, weekendTvUserCodeUserNameRequestUserCodeContextRequestUser);
        // Both date lines fill a resource format string with the DateUtils result. The creation
        // time uses date-time formatting, and the effective-from value uses date only.
        BindingAdapters.setFormattedText(this.mboundView3, mboundView3.getResources().getString(R.string.created_at_tv), androidXDatabindingViewDataBindingUiUtilsFormatDateTimeRequestCreatedAt);
        BindingAdapters.setFormattedText(this.mboundView4, mboundView4.getResources().getString(R.string.weekend_effective_from_tv), androidXDatabindingViewDataBindingUiUtilsFormatDateRequestEffectiveFrom);
        // requestIsApproved stays null when there is no request, and that null is passed to
        // setApprovalStatus as is.
        BindingAdapters.setApprovalStatus(this.mboundView5, requestIsApproved);
    }
    // The title and the non-editable flag depend on nothing that is observed, so they are set only
    // on a full invalidation.
    if ((dirtyFlags & 0x40L) != 0) {
        this.titleListLayout.setTitle(getRoot().getResources().getString(R.string.weekend));
        this.titleListLayout.setEditable(false);
    }
        // These calls run outside every mask, so the included bindings execute their own pending
        // changes on each pass of this binding.
        ViewDataBinding.executeBindingsOn(this.titleListLayout);
        ViewDataBinding.executeBindingsOn(this.approveLayout);
}
}
