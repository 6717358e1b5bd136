/*
 * Declares the typed view references of fragment_dashboard and the viewModel variable, and leaves
 * the binding logic to a concrete subclass. The subclass passes every view into the protected
 * constructor and implements setViewModel; getViewModel only returns what that subclass stored in
 * mViewModel. inflate and bind go through DataBindingUtil, which picks the concrete class
 * registered for this layout and returns it under this abstract type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard2.DashboardViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of fragment_dashboard: the toolbar header, the attendance toggle, the count
 * containers and cards, the to-do list and the module grid. HomeDashboardBinding binds it.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar activeProgress;
    @NonNull
    public final LinearLayout allocatedSampleCard;
    @NonNull
    public final LinearLayout attendanceButton;
    @NonNull
    public final LinearLayout attendanceLabel;
    @NonNull
    public final ImageView attendanceStatus;
    @NonNull
    public final TextView attendanceTime;
    @NonNull
    public final FragmentContainerView bannerContainer;
    @NonNull
    public final LinearLayout dcrCountContainer;
    @NonNull
    public final TextView lastAttendanceDate;
    @NonNull
    public final TextView lastAttendanceText;
    @NonNull
    public final LinearLayout llFeatures;
    @NonNull
    public final LinearLayout llTodo;
    @NonNull
    public final RecyclerView moduleGrid;
    /**
     * Marked nullable, unlike the other views, so callers must check it before use.
     */
    @Nullable
    public final CustomToolbarBinding navHeader;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final LinearLayout orderCountContainer;
    @NonNull
    public final LinearLayout prescriberCountContainer;
    @NonNull
    public final FragmentContainerView summaryContainer;
    @NonNull
    public final LinearLayout toDoContainer;
    @NonNull
    public final LinearLayout todaysTaskCard;
    @NonNull
    public final LinearLayout updateBanner;
    @NonNull
    public final LinearLayout updateNotice;
    @NonNull
    public final LinearLayout zaltaRoCard;

    /**
     * Not set anywhere in this class; getViewModel returns whatever the subclass's setViewModel
     * stored, and null before that.
     */
    protected DashboardViewModel mViewModel;

    /**
     * The parameters come in a different order from the fields, so a subclass must pass each view
     * in exactly this order. Swapping two LinearLayouts would still compile and bind the wrong
     * view.
     */
    protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar activeProgress, CustomToolbarBinding navHeader, RecyclerView moduleGrid,
            ImageView attendanceStatus, LinearLayout allocatedSampleCard, LinearLayout attendanceButton,
            LinearLayout attendanceLabel, LinearLayout orderCountContainer,
            LinearLayout prescriberCountContainer, LinearLayout dcrCountContainer, LinearLayout llFeatures,
            LinearLayout toDoContainer, LinearLayout todaysTaskCard, LinearLayout zaltaRoCard,
            LinearLayout updateBanner, LinearLayout updateNotice, LinearLayout llTodo,
            NestedScrollView nestedScrollView, TextView lastAttendanceText, TextView attendanceTime,
            TextView lastAttendanceDate, FragmentContainerView summaryContainer,
            FragmentContainerView bannerContainer) {
        // _localFieldCount sizes the table of observables the base class tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeProgress = activeProgress;
        this.navHeader = navHeader;
        this.moduleGrid = moduleGrid;
        this.attendanceStatus = attendanceStatus;
        this.allocatedSampleCard = allocatedSampleCard;
        this.attendanceButton = attendanceButton;
        this.attendanceLabel = attendanceLabel;
        this.orderCountContainer = orderCountContainer;
        this.prescriberCountContainer = prescriberCountContainer;
        this.dcrCountContainer = dcrCountContainer;
        this.llFeatures = llFeatures;
        this.toDoContainer = toDoContainer;
        this.todaysTaskCard = todaysTaskCard;
        this.zaltaRoCard = zaltaRoCard;
        this.updateBanner = updateBanner;
        this.updateNotice = updateNotice;
        this.llTodo = llTodo;
        this.nestedScrollView = nestedScrollView;
        this.lastAttendanceText = lastAttendanceText;
        this.attendanceTime = attendanceTime;
        this.lastAttendanceDate = lastAttendanceDate;
        this.summaryContainer = summaryContainer;
        this.bannerContainer = bannerContainer;
    }

    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

    @Nullable
    public DashboardViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value that is not a DashboardViewModel fails the cast; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the binding class from the layout id, so the returned object is the registered
        // subclass, not this abstract type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, root, attachToRoot);
    }

    public static FragmentDashboardBinding bind(@NonNull View view) {
        // Returns the binding already tagged on the view, or builds one for the view's layout.
        return DataBindingUtil.bind(view);
    }
}
