/*
 * Builds its view from two levels of observation. onViewCreated observes the segment list,
 * showSegments adds a title and an item layout per segment and observes that segment's
 * sub-segments, and showSubSegments fills each layout with check boxes. Toggling a box runs
 * onChecked, which updates the selected list and reports the result. Check states are read back
 * from selected on every rebuild, so the selection outlives database updates, and
 * setSelectionCallback must be called before the user toggles boxes for those changes to be
 * reported.
 */
package segment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.repository.SegmentRepository;
import app.repository.SubSegmentRepository;
import app.util.CommonUtils;
import model.Segment;
import model.SubSegment;

/**
 * Segment and sub-segment picker embedded by the doctor and chemist forms and filters (placed in
 * their segment_sub_segment_fragment_container). It lists the doctor or chemist segments of the
 * local database, each with its sub-segments as check boxes, and reports every change of the
 * checked sub-segments (and the segments they belong to) through {@link SelectionCallback}.
 */
public class SegmentPickerDialog extends Fragment {

    /**
     * The only value stored in the arguments; it decides which segment query onViewCreated
     * observes.
     */
    private static final String ARG_FOR_DOCTOR = "for_doctor";

    /** Receives the checked segments and sub-segments after each change. */
    public interface SelectionCallback {
        void onSegmentsSelected(List<Segment> segments);

        void onSubSegmentsSelected(List<SubSegment> subSegments);
    }

    /**
     * May stay null; onChecked then still updates the selection but reports nothing.
     */
    private SelectionCallback callback;
    /**
     * Checked sub-segments, which may include ones not currently listed; matched by indexOf, not
     * by equals.
     */
    private List<SubSegment> selected = new ArrayList<>();
    private final List<Segment> segments = new ArrayList<>();
    /**
     * One entry per segment shown, each detaching that segment's sub-segment observer.
     */
    private final List<Runnable> subSegmentRemovals = new ArrayList<>();
    private LinearLayout container;

    /**
     * @param forDoctor lists the doctor segments
     * @param forChemist lists the chemist segments (used when forDoctor is false)
     * @param selected sub-segments checked at the start; null for none
     */
    public static SegmentPickerDialog newInstance(boolean forDoctor, boolean forChemist,
                                                  List<SubSegment> selected) {
        SegmentPickerDialog fragment = new SegmentPickerDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FOR_DOCTOR, forDoctor);
        fragment.setArguments(args);
        // The caller's list is copied, so later checks change only this fragment's list.
        if (selected != null) fragment.selected = new ArrayList<>(selected);
        return fragment;
    }

    public void setSelectionCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        // The layout's root must be a LinearLayout for this cast.
        container = (LinearLayout) inflater.inflate(R.layout.segment_sub_segment_fragment, parent, false);
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SegmentRepository repository =
                SegmentRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
        boolean forDoctor = requireArguments().getBoolean(ARG_FOR_DOCTOR);
        // true observes getAllSegments, false observes getSegmentsWithDetails; either way each
        // emission rebuilds the whole view.
        LiveData<List<Segment>> source = forDoctor
                ? repository.getAllSegments() : repository.getSegmentsWithDetails();
        source.observe(getViewLifecycleOwner(), this::showSegments);
    }

    private void showSegments(List<Segment> list) {
        // Old sub-segment observers are removed first; otherwise they would keep filling item
        // layouts that removeAllViews has just dropped, for as long as the view lives.
        for (Runnable removal : subSegmentRemovals) removal.run();
        subSegmentRemovals.clear();
        container.removeAllViews();
        segments.clear();
        // A null list leaves an empty picker with no segments to report.
        if (list == null) return;
        segments.addAll(list);
        SubSegmentRepository subSegmentRepository =
                SubSegmentRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
        for (Segment segment : list) {
            TextView title = new TextView(requireContext());
            title.setText(segment.getName());
            container.addView(title);
            LinearLayout items = new LinearLayout(requireContext());
            items.setOrientation(LinearLayout.VERTICAL);
            container.addView(items);
            LiveData<List<SubSegment>> subSource = subSegmentRepository.getBySegment(segment.getId());
            // Each observer captures its own items layout, so a sub-segment update redraws only
            // that segment's check boxes.
            Observer<List<SubSegment>> observer = subSegments -> showSubSegments(items, subSegments);
            subSource.observe(getViewLifecycleOwner(), observer);
            subSegmentRemovals.add(() -> subSource.removeObserver(observer));
        }
    }

    private void showSubSegments(LinearLayout items, List<SubSegment> subSegments) {
        items.removeAllViews();
        if (subSegments == null) return;
        for (SubSegment subSegment : subSegments) {
            CheckBox checkBox = new CheckBox(requireContext());
            checkBox.setText(subSegment.getName());
            // The check state is set before any listener is attached, so restoring a selection
            // does not call onChecked.
            checkBox.setChecked(indexOf(subSegment) >= 0);
            checkBox.setOnCheckedChangeListener((button, checked) -> onChecked(subSegment, checked));
            items.addView(checkBox);
        }
    }

    /** Matches a listed sub-segment with a checked one by its id (or the sub-segment id it holds). */
    private int indexOf(SubSegment subSegment) {
        for (int i = 0; i < selected.size(); i++) {
            SubSegment item = selected.get(i);
            // For example, a checked item with id 12 and sub-segment id 3 matches the listed
            // sub-segment 3, as does an item with id 3 and no sub-segment id.
            Long id = item.getSubSegmentId() != null ? item.getSubSegmentId() : item.getId();
            if (CommonUtils.isEqual(id, subSegment.getId())) return i;
        }
        return -1;
    }

    private void onChecked(SubSegment subSegment, boolean checked) {
        int index = indexOf(subSegment);
        // The index test keeps the list free of duplicates and makes unchecking an unlisted item a
        // no-op.
        if (checked && index < 0) selected.add(subSegment);
        if (!checked && index >= 0) selected.remove(index);
        if (callback == null) return;
        List<Segment> checkedSegments = new ArrayList<>();
        // For example, listed segments 5, 7 and 9 and checked items with segment ids 5, 5 and 7
        // report 5 and 7: list order, each segment at most once because of the break.
        for (Segment segment : segments) {
            for (SubSegment item : selected) {
                if (CommonUtils.isEqual(segment.getId(), item.getSegmentId())) {
                    checkedSegments.add(segment);
                    break;
                }
            }
        }
        callback.onSegmentsSelected(checkedSegments);
        // Segments are reported before sub-segments, and the callback gets a copy of the
        // selection.
        callback.onSubSegmentsSelected(new ArrayList<>(selected));
    }
}
