/*
 * Shows the user's exams in one list, with two chips that switch between upcoming and past exams,
 * a search box that filters the adapter, and a button that opens a filter dialog. On first
 * creation it starts two presenter fetches, one for upcoming and one for past exams. Both answers
 * come back through onResult, which keeps each list in a field and pushes the one for the selected
 * chip into the view model. Observers on the view model then drive the screen: the exams LiveData
 * fills the adapter, the getLoading value records which chip is selected (true for upcoming) and
 * recolors the chips, and the getSearchQuery value carries the server timestamp that sets the
 * adapter's clock offset.
 */
package com.dalveno.generic.ui.examV2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam3.MyExamListPresenter;
import app.ui.binding.ExamListV2FragmentBinding;
import app.exam2.ExamFilterDialogFragment;
import app.exam2.ExamListAdapter;
import app.exam2.ExamListViewModel;
import app.exam2.ExamFilterSharedViewModel;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.examV2.ExamInfoDTO;
import com.dalveno.generic.response.customResponse.MyExamListCustomResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment instance, its fields and its fragment-scoped ViewModel outlive a destroyed view
 * while it sits on the back stack, so both exam lists are still held when the user comes back.
 */
public class ExamListV2Fragment extends Fragment implements TaskListener {

  private Context context;

  private ExamListAdapter adapter;

  private ExamListV2FragmentBinding binding;

  private ExamListViewModel examViewModel;

  /**
   * Becomes true at the end of the first onActivityCreated, so later view recreations on the same
   * instance neither refetch nor reset the chip selection.
   */
  private boolean initialized = false;
  /**
   * Each list is replaced, not merged, by the latest presenter result of its kind, and it becomes
   * null if that response's content is null.
   */
  private List<ExamInfoDTO> upcomingExams = new ArrayList<>();
  private List<ExamInfoDTO> pastExams = new ArrayList<>();

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Without this call onCreateOptionsMenu is never invoked and the search item never appears.
    setHasOptionsMenu(true);
    binding =
        DataBindingUtil.inflate(inflater, R.layout.exam_list_v2_fragment, container, false);
    binding.setLifecycleOwner(this);

    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Scoped to this fragment, so the selected chip, the shown list and the timestamp survive a
    // view recreation and are re-delivered to the new observers.
    examViewModel = new ViewModelProvider(this).get(ExamListViewModel.class);
    binding.setViewModel(examViewModel);

    ExamFilterSharedViewModel sharedViewModel =
            new ViewModelProvider(requireActivity()).get(ExamFilterSharedViewModel.class);

    // examViewModel must exist before these two calls. The observers are registered before
    // setupRecyclerView creates the adapter, which is why showExams, applyServerTimeStamp and
    // onFilterStateChanged check adapter for null.
    showInitialLoading();
    observeViewModel();

    if (!initialized) {
      loadInitialData();
    }
    // A new adapter is built on every view creation, and the re-registered observers refill it
    // from the view model's current values.
    setupRecyclerView();

    setClickListeners();
    initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.exam_list_v2_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);

    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    // Filtering runs on every keystroke rather than on submit; returning false from both callbacks
    // leaves SearchView's own handling in place.
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String query) {
            if (adapter != null) {
              adapter.getFilter().filter(query);
            }
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String text) {
            return false;
          }
        });
  }

  /**
   * Results whose tag is not MyExamListPresenter.requestCode are ignored. response.isUpcoming()
   * decides which list the content belongs to, so the two answers may arrive in either order.
   */
  @Override
  public void onResult(TaskResult taskResult) {
    if (taskResult == null) {
      return;
    }
    if (!CommonUtils.isEqual(taskResult.getTag(), MyExamListPresenter.requestCode)) {
      return;
    }
    try {
      // An EmptyResult is turned into an exception so it reaches the catch below, which only
      // prints the stack trace and leaves the stored lists as they were; a payload of another type
      // fails the cast and ends the same way.
      if (taskResult.getData() instanceof EmptyResult) {
        throw new Exception();
      }
      MyExamListCustomResponse response = (MyExamListCustomResponse) taskResult.getData();
      if (response != null) {
        List<ExamInfoDTO> exams = response.getResponseData().getContent();

        if (response.isUpcoming()) {
          // Only the upcoming response feeds the server timestamp, which travels through the
          // getSearchQuery LiveData to applyServerTimeStamp.
          examViewModel.setSearchQuery(response.getServerTimeStamp());

          this.upcomingExams = exams;
          // Each list is shown when it arrives only if its chip is selected. Otherwise it is just
          // kept until that chip is tapped.
          if (!Boolean.FALSE.equals(examViewModel.getLoading().getValue())) {
            examViewModel.setExams(exams);
          }

          // The upcoming count goes to setCurrentIndex and the past count to setTotalCount; a null
          // list sets neither.
          if(upcomingExams!=null)
            examViewModel.setCurrentIndex(upcomingExams.size());
        } else {
          this.pastExams = exams;
          // Read together with the upcoming branch, a null selection counts as upcoming: that
          // branch shows its list on anything but FALSE, while this one shows only on FALSE.
          if (Boolean.FALSE.equals(examViewModel.getLoading().getValue())) {
            examViewModel.setExams(exams);
          }

          if(pastExams!=null)
            examViewModel.setTotalCount(pastExams.size());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    // The host must be a HomeActivity. ExamProgressListFragment hides the bottom bar in its own
    // onResume, so this screen shows it again on every resume.
    super.onResume();

    ((HomeActivity) requireActivity()).showBottomBar();
  }

  private void observeServerTimeStamp(LiveData<String> serverTimeStamp) {
    // Tied to the view lifecycle, so the observer goes away with the view and a recreated view
    // does not stack a second one.
    serverTimeStamp.observe(getViewLifecycleOwner(), this::applyServerTimeStamp);
  }

  private void observeFilterState(LiveData<Boolean> isLoading) {
    isLoading.observe(getViewLifecycleOwner(), this::onFilterStateChanged);
  }

  private void showExams(List<ExamInfoDTO> exams) {
    if (adapter != null) {
      adapter.setExams(exams);
    }
  }

  /**
   * Returns early while there is no adapter. For the offset it reads the timestamp back from the
   * view model: a device clock of 10:00:05 against a server time of 10:00:00 gives 5000 ms,
   * positive when the device runs ahead. An unparsable value keeps the previous offset, but the
   * raw string is still passed on as the current date.
   */
  private void applyServerTimeStamp(String serverTimeStamp) {
    if (adapter == null) {
      return;
    }

    Date serverDate = DateUtils.toDate(examViewModel.getSearchQuery().getValue());

    if (serverDate != null) {
      long serverOffset = new Date().getTime() - serverDate.getTime();
      adapter.setServerTimeOffset(serverOffset);
    }

    adapter.setCurrentDate(serverTimeStamp);
  }

  /**
   * If a chip is tapped before its list arrives, the still-empty initial list is shown, and
   * onResult shows the real one later because the chip check then passes.
   */
  private void applyChipFilter(boolean showUpcoming) {
    examViewModel.setExams(showUpcoming ? upcomingExams : pastExams);
    examViewModel.setLoading(showUpcoming);
  }

  private void showFilterDialog() {
    // The child fragment manager ties the dialog to this fragment's lifecycle.
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();

    ExamFilterDialogFragment dialog = ExamFilterDialogFragment.newInstance();

    dialog.show(ft, "filter");
  }

  private void setClickListeners() {
    binding.filterButton.setOnClickListener(this::onFilterClick);
    binding.upcomingChip.setOnClickListener(this::onUpcomingClick);
    binding.pastChip.setOnClickListener(this::onPastClick);
  }

  /**
   * Starts both fetches back to back without waiting. Each uses its own presenter with this
   * fragment as the listener.
   */
  private void loadInitialData() {
      fetchUpcomingExams();
      fetchPastExams();
  }

  private void showInitialLoading() {
    // Selects the upcoming chip only on first creation; afterwards the view model keeps the user's
    // last choice.
    if (!initialized) {
      examViewModel.setLoading(Boolean.TRUE);
    }
  }

  @SuppressWarnings("unused")
  private void onFilterClick(View view) {
    showFilterDialog();
  }

  @SuppressWarnings("unused")
  private void onUpcomingClick(View view) {
    applyChipFilter(true);
  }

  @SuppressWarnings("unused")
  private void onPastClick(View view) {
    applyChipFilter(false);
  }

  /**
   * The chip-selection flag also sets the adapter's navigation block, true while upcoming is
   * selected. The value must not be null, because updateFilterChips takes a primitive boolean.
   */
  private void onFilterStateChanged(Boolean isDialogOpen) {
    if (adapter != null) {
      adapter.setNavigationBlocked(isDialogOpen);
    }
    updateFilterChips(isDialogOpen);
  }

  /**
   * The selected chip gets the primary background with white text, and the other chip gets a white
   * background with black text.
   */
  private void updateFilterChips(boolean upcoming) {
    if (upcoming) {
      binding.upcomingChip.setChipBackgroundColor(
          ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
      binding.upcomingChip.setTextColor(getResources().getColor(R.color.colorWhite));
      binding.pastChip.setChipBackgroundColor(
          ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
      binding.pastChip.setTextColor(getResources().getColor(R.color.colorBlack));
    } else {
      binding.pastChip.setChipBackgroundColor(
          ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
      binding.pastChip.setTextColor(getResources().getColor(R.color.colorWhite));
      binding.upcomingChip.setChipBackgroundColor(
          ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
      binding.upcomingChip.setTextColor(getResources().getColor(R.color.colorBlack));
    }
  }

  private void setupRecyclerView() {
    // Uses the context saved in onAttach, which is always set before the view is created.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);

    binding.examRecycler.setLayoutManager(layoutManager);
    binding.examRecycler.addItemDecoration(
        new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

    adapter = new ExamListAdapter(context);
    binding.examRecycler.setAdapter(adapter);
  }

  private void fetchPastExams() {
      MyExamListPresenter presenter = new MyExamListPresenter(context, this);
      presenter.fetchMyExams(false);
  }

  private void fetchUpcomingExams() {
      MyExamListPresenter presenter = new MyExamListPresenter(context, this);
      presenter.fetchMyExams(true);
  }

  private void observeViewModel() {
    // Registers the chip flag first, then the list, then the timestamp.
    observeFilterState(examViewModel.getLoading());
    observeExamList(examViewModel.getExams());
    observeServerTimeStamp(examViewModel.getSearchQuery());
  }

  private void observeExamList(LiveData<List<ExamInfoDTO>> exams) {
    exams.observe(getViewLifecycleOwner(), this::showExams);
  }
}
