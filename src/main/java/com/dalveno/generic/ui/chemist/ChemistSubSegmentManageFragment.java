/*
 * Lets the user choose segments and sub-segments for one chemist and submit the chosen
 * sub-segments. Lifecycle order matters: onAttach stores the context, onCreate uses it to generate
 * a guid, onCreateView inflates the binding, and onActivityCreated gets the view models, reads the
 * chemist id, places the segment picker and starts the observers. The picker's callbacks write the
 * user's choices into SegmentFilterViewModel. On submit, validate checks those lists, and
 * submitChemist sends a ChemistDTO through ChemistUpdater, which reports back through onResult.
 */
package com.dalveno.generic.ui.chemist;

import model.ChemistAddressEntity;
import model.Segment;
import model.SubSegment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.ChemistSubSegmentMapper;
import app.util.CommonUtils;
import app.util.UiUtils;

import chemist.ChemistUpdater;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.ChemistSubSegmentManageFragmentBinding;

import java.util.List;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import segment.SegmentPickerDialog;

import app.chemist2.LoadingViewModel;
import app.chemist2.SegmentFilterViewModel;

public class ChemistSubSegmentManageFragment extends Fragment implements TaskListener {

    /**
     * Fragment-scoped state: selected chemist id, segment groups, chosen segments and
     * sub-segments. It is created in onActivityCreated, so it is null before that callback runs.
     */
    private SegmentFilterViewModel viewModel;
    /**
     * Scoped to the host activity, so other fragments of that activity share it; its loading flag
     * is raised only after a successful submit.
     */
    private LoadingViewModel sharedViewModel;
    private ChemistSubSegmentManageFragmentBinding binding;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate; onCreate depends on it
     * to generate the guid.
     */
    private Context context;
    /**
     * Generated once per fragment instance, so every submission from the same instance carries the
     * same guid.
     */
    private String guid;

    public ChemistSubSegmentManageFragment() {
        // Required empty public constructor
    }

    /**
     * Nothing is sent when validation fails; validate has already shown its own toast by then.
     */
    private void submit() {
        boolean valid = validate();
        if (valid) {
            submitChemist();
        }
    }

    /**
     * When arguments exist but lack "CHEMIST_ID", setSelectedId is still called, with null; when
     * there are no arguments at all, it is not called.
     */
    private void loadChemistId() {
        Bundle args = getArguments();
        if (args != null) {
            Long id = null;
            if (args.containsKey("CHEMIST_ID")) {
                id = args.getLong("CHEMIST_ID");
            }
            viewModel.setSelectedId(id);

        }
    }

    private void bindClickListeners() {
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Runs on every emission of the segment groups, so each change rebuilds the picker from the
     * newest groups.
     */
    private void onSegmentsChanged(List<ChemistAddressEntity> items) {
        viewModel.onSegmentGroupsLoaded(items);
        showSegmentFragment();
    }

    private void onSubSegmentsLoaded(List<Segment> segments) {
    }

    private void onSegmentListLoaded(List<SubSegment> segments) {
    }

    // Places the segment picker in the container and forwards its selections to the view model.
    private void showSegmentFragment() {
        // Read synchronously. On the first call from onActivityCreated, no observer has run yet,
        // so this is whatever value the view model already holds.
        List<ChemistAddressEntity> mappingList = viewModel.getSegmentGroups().getValue();
        boolean primary=false;
        boolean isFirstSelected=true;
        SegmentPickerDialog dialog = SegmentPickerDialog.newInstance(primary, isFirstSelected,
                ChemistSubSegmentMapper.toModelList(mappingList));
        dialog.setSelectionCallback(new SegmentPickerDialog.SelectionCallback() {
            @Override
            public void onSubSegmentsSelected(List<SubSegment> list) {
                viewModel.setSubSegments(list);
            }

            @Override
            public void onSegmentsSelected(List<Segment> list) {
                viewModel.setSegments(list);
            }
        });
        // replace keeps a single picker in the container however often this runs, and the child
        // fragment manager ties the picker to this fragment's lifetime.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.segment_sub_segment_fragment_container, dialog);
        ft.commit();
    }

    private void refreshSegments() {
        showSegmentFragment();
    }

    /**
     * Only the guid, the selected id and the sub-segments mapped to DTOs are sent; the chosen
     * segments are used in validation only. ChemistUpdater delivers its result to onResult,
     * because this fragment is the listener.
     */
    private void submitChemist() {
        ChemistDTO chemist = new ChemistDTO();
        chemist.setGuid(guid);
        chemist.setId(viewModel.getSelectedId().getValue());
        chemist.setChemistSubSegmentList(ChemistSubSegmentMapper.toDtoList(viewModel.getSubSegments().getValue()));
        ChemistUpdater updater = new ChemistUpdater(context, this);
        updater.update(chemist);
    }

    /**
     * These observers are registered after refreshSegments has placed a picker. Once the groups
     * LiveData holds a value, onSegmentsChanged runs and replaces that picker with one built from
     * the loaded groups.
     */
    private void observeData() {
        observeChemistId(viewModel.getSelectedId());
        observeSubSegments(viewModel.getSegments());
        observeSegmentList(viewModel.getSubSegments());
        observeSegments(viewModel.getSegmentGroups());
    }

    private void observeChemistId(LiveData<Long> liveData) {
        // Each new selected id makes the view model load that chemist's details.
        liveData.observe(getViewLifecycleOwner(), viewModel::loadDetail);
    }

    private void observeSegments(LiveData<List<ChemistAddressEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSegmentsChanged);
    }

    private void observeSubSegments(LiveData<List<Segment>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSubSegmentsLoaded);
    }

    private void observeSegmentList(LiveData<List<SubSegment>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSegmentListLoaded);
    }

    // Every selected segment needs a sub-segment at the same position.
    private boolean validate() {
        // Validation applies only when both pickers are enabled; otherwise any selection passes.
        if (viewModel.isSegmentEnabled() && viewModel.isSubSegmentEnabled()) {
            List<Segment> segments = viewModel.getSegments().getValue();
            List<SubSegment> subSegments = viewModel.getSubSegments().getValue();

            int stSize = CommonUtils.size(segments);
            int sbSize = CommonUtils.size(subSegments);

            // Fewer sub-segments than segments fails at once. For example, 3 segments and 2
            // sub-segments gives 2 < 3, so the generic toast is shown.
            if (sbSize < stSize) {
                UiUtils.toastResource(context, R.string.validation_sub_segment);
                return false;
            } else if (CommonUtils.isNotEmpty(segments) && CommonUtils.isNotEmpty(subSegments)) {
                // Reaching this loop means sbSize >= stSize, so subSegments.get(i) stays in range
                // for every segment index.
                for (int i = 0; i < segments.size(); i++) {
                    Segment item = segments.get(i);
                    String segmentName = null;
                    if (item != null) {
                        segmentName = item.getName();
                    }
                    SubSegment subSegment = subSegments.get(i);
                    // A null entry or one without an id counts as unset. The message names the
                    // segment at the same index, or null if that segment entry is null.
                    if (subSegment == null || subSegment.getId() == null) {
                        UiUtils.showToast(context, UiUtils.formatResourceWithString(context,
                                R.string.validation_please_set_tv, segmentName));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onResult(@Nullable TaskResult response) {
        // Responses are ignored when null or when their tag is not the updater's request tag.
        if (response == null) {
            return;
        }
        final Integer currentTag = response.getTag();
        if (CommonUtils.isEqual(currentTag, ChemistUpdater.requestTag)) {
            try {
                Object result = response.getData();
                // An EmptyResult is turned into an exception so the success dialog is skipped. Any
                // failure is printed and reported to the user with a toast.
                if (result instanceof EmptyResult) {
                    throw new Exception();
                }
                // The success dialog also navigates up, leaving this screen.
                sharedViewModel.setLoading(true);
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
                UiUtils.showToast(context, "Submission failed. Please try again.");
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: the binding needs the view model, loadChemistId writes into it, and
        // observeData comes last so the picker already exists when the first emissions arrive.
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SegmentFilterViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
        loadChemistId();
        bindClickListeners();
        refreshSegments();
        observeData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the context stored in onAttach.
        guid = CommonUtils.generateGuid(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chemist_sub_segment_manage_fragment, container, false);
        // Lets LiveData-backed expressions in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Hides the host's bottom bar on every resume; the host must be a HomeActivity or the cast
     * throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }

}
