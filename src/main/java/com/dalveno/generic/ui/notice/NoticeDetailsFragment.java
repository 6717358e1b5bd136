/*
 * Shows one notice, first the copy passed in the arguments and then a fresh copy from the server.
 * onActivityCreated binds the view model's LiveData to the layout, stores the argument notice, and
 * starts NoticeBoardDetailsTask when that notice has an id. onResult replaces the stored notice
 * with a notice returned under the task's tag. Anything else keeps the argument copy on screen.
 */
package com.dalveno.generic.ui.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.notice.NoticeBoardViewModel;
import app.noticeboard.NoticeBoardDetailsTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.NoticeDetailsFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * One notice (dest_notice_details, argument "notice" from NoticeBoardAdapter): shows it through
 * NoticeBoardViewModel and reloads it by id through NoticeBoardDetailsTask.
 */
public class NoticeDetailsFragment extends Fragment implements TaskListener {
    /**
     * Saved in onAttach for the task, which is started in onActivityCreated.
     */
    private Context context;
    private NoticeDetailsFragmentBinding binding;
    private NoticeBoardViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notice_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NoticeBoardViewModel.class);
        viewModel.getNoticeBoard().observe(getViewLifecycleOwner(), binding::setNotice);
        Bundle bundle = getArguments();
        // Null when there are no arguments or no "notice" entry.
        NoticeBoardDTO notice = bundle != null ? (NoticeBoardDTO) bundle.getSerializable("notice") : null;
        // Set even when null, so the layout is bound with no notice rather than left unset.
        viewModel.setNoticeBoard(notice);
        // Without an id nothing is reloaded, and the screen keeps the passed copy or nothing.
        if (notice != null && notice.getId() != null) {
            new NoticeBoardDetailsTask(context, this).loadNoticeBoard(notice.getId());
        }
    }

    /**
     * The task hands the reloaded notice, or an EmptyResult on failure, which keeps the one passed in.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Both the tag and the data type must match. Other results, such as the EmptyResult on
        // failure, fail the instanceof check.
        if (CommonUtils.isEqual(result.getTag(), NoticeBoardDetailsTask.requestTag) && result.getData() instanceof NoticeBoardDTO) {
            viewModel.setNoticeBoard((NoticeBoardDTO) result.getData());
        }
    }
}
