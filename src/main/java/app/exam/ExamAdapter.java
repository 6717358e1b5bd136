/*
 * Shows a searchable list of SurveyDTO rows in a RecyclerView and opens a details screen when a
 * row is tapped. setExams stores the full list and shows it. The nested filter searches that full
 * list by name and hands its result to showExams, which swaps the displayed list and redraws. The
 * full and displayed lists are kept apart, so each new search starts from every item rather than
 * from the last result.
 */
package app.exam;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.ExamItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamViewHolder>
    implements Filterable {

  public static class ExamViewHolder extends RecyclerView.ViewHolder {
    ExamItemBinding binding;

    public ExamViewHolder(ExamItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  private ExamFilter filter;

  /**
   * Read by getItemCount and onBindViewHolder. showExams keeps it non-null.
   */
  private List<SurveyDTO> displayedExams = new ArrayList<>();
  /**
   * Source for every search; only setExams writes it.
   */
  private List<SurveyDTO> allExams = new ArrayList<>();

  private Context context;

  public ExamAdapter(Context c) {
    this.context = c;
  }

  /**
   * Sends the survey under the key "survey" to the exam details destination. With a context that
   * is not an Activity, the tap does nothing.
   */
  private void openDetail(SurveyDTO survey, View view) {
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("survey", survey);
      Activity activity = (Activity) context;
      NavController controller = Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
      controller.navigate(R.id.dest_exam_details, bundle);
    }
  }

  /**
   * Example: showExams(null) leaves an empty list, so getItemCount returns 0.
   */
  private void showExams(List<SurveyDTO> exams) {
    displayedExams = exams;
    if (displayedExams == null) displayedExams = new ArrayList<>();
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(ExamViewHolder holder, int position) {
    final SurveyDTO exam = displayedExams.get(position);
    holder.binding.setSurvey(exam);
    holder.binding.executePendingBindings();
    // Set on every bind because holders are recycled; a listener left from an earlier position
    // would open the wrong survey.
    holder.itemView.setOnClickListener(view -> openDetail(exam, view));
  }

  @Override
  public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    ExamItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.exam_list_item, parent, false);
    return new ExamViewHolder(binding);
  }

  public void setExams(List<SurveyDTO> exams) {
    this.allExams = exams;
    if (this.allExams == null) this.allExams = new ArrayList<>();
    showExams(exams);
  }

  @Override
  public Filter getFilter() {
    // Created on the first call and reused for later searches.
    if (filter == null) {
      filter = new ExamFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return displayedExams.size();
  }

  public class ExamFilter extends Filter {

    /**
     * Runs on a worker thread, and publishResults is called afterwards on the main thread. An
     * empty or null constraint returns the full list itself; otherwise matches keep their source
     * order.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      int count = 0;
      List<SurveyDTO> searchResults = new ArrayList<>();
      if (constraint == null || constraint.length() == 0) {
        results.values = allExams;
        count = allExams.size();
      } else {
        String term = constraint.toString();
        for (SurveyDTO exam : allExams) {
          if (matchesExam(exam, term)) {
            searchResults.add(exam);
          }
        }
        results.values = searchResults;
        count = searchResults.size();
      }
      results.count = count;
      return results;
    }

    private boolean matchesExam(SurveyDTO exam, String term) {
      if (exam == null) return false;
      // check by name
      return CommonUtils.contains(exam.getName(), term);
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      showExams((List<SurveyDTO>) results.values);
    }
  }
}
