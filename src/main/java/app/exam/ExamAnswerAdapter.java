/*
 * Shows a searchable list of SurveyRespondentDTO rows and opens the exam details screen for a
 * tapped row. setAnswers stores the full list and shows it. The nested filter scans that full list
 * and passes its matches to showAnswers, which replaces the displayed rows and redraws. A row
 * matches when the search text is found in its survey name, its creator's name or code, or its
 * creation date in raw or formatted form.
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
import app.util.DateUtils;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.ExamAnswerItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerAdapter extends RecyclerView.Adapter<ExamAnswerAdapter.ExamAnswerViewHolder>
    implements Filterable {

  private Context context;
  private ExamAnswerFilter filter;

  /**
   * Rows shown now. Never null after showAnswers, since null becomes an empty list.
   */
  private List<SurveyRespondentDTO> displayedAnswers = new ArrayList<>();
  /**
   * Unfiltered source for every search, written only by setAnswers.
   */
  private List<SurveyRespondentDTO> allAnswers = new ArrayList<>();

  public ExamAnswerAdapter(Context c) {
    this.context = c;
  }

  /**
   * Besides the respondent under "survey", puts FROM_ANSWER_LIST set to true in the bundle.
   * Nothing happens unless the context is an Activity.
   */
  private void openDetail(SurveyRespondentDTO survey, View view) {
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("FROM_ANSWER_LIST", true);
      bundle.putSerializable("survey", survey);
      Activity activity = (Activity) context;
      NavController controller = Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
      controller.navigate(R.id.dest_exam_details, bundle);
    }
  }

  private void showAnswers(List<SurveyRespondentDTO> answers) {
    displayedAnswers = answers;
    if (displayedAnswers == null) displayedAnswers = new ArrayList<>();
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(ExamAnswerViewHolder holder, int position) {
    final SurveyRespondentDTO answer = displayedAnswers.get(position);
    holder.binding.setSurveyRespondent(answer);
    holder.binding.executePendingBindings();
    // Reset on every bind, so a recycled holder opens the answer now at this position.
    holder.itemView.setOnClickListener(view -> openDetail(answer, view));
  }

  @Override
  public ExamAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    ExamAnswerItemBinding binding =
        DataBindingUtil.inflate(layoutInflater, R.layout.exam_answer_list_item, parent, false);
    return new ExamAnswerViewHolder(binding);
  }

  /**
   * A null argument leaves an empty list in both fields. Otherwise both fields hold the same list
   * until a filter runs.
   */
  public void setAnswers(List<SurveyRespondentDTO> answers) {
    this.allAnswers = answers;
    if (this.allAnswers == null) this.allAnswers = new ArrayList<>();
    showAnswers(answers);
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new ExamAnswerFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return displayedAnswers.size();
  }

  public class ExamAnswerFilter extends Filter {

    /**
     * Runs off the main thread; publishResults then applies the result on it. An empty or null
     * constraint yields the full list, with its size as count.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      int count = 0;
      List<SurveyRespondentDTO> searchResults = new ArrayList<>();
      if (constraint == null || constraint.length() == 0) {
        results.values = allAnswers;
        count = allAnswers.size();
      } else {
        String term = constraint.toString();
        for (SurveyRespondentDTO answer : allAnswers) {
          if (matchesAnswer(answer, term)) {
            searchResults.add(answer);
          }
        }
        results.values = searchResults;
        count = searchResults.size();
      }
      results.count = count;
      return results;
    }

    /**
     * Checks stop at the first field that contains the term, and a null survey or creator only
     * skips that field. Example: a respondent with no survey whose creator code contains the term
     * matches at the code check, before any date is looked at.
     */
    private boolean matchesAnswer(SurveyRespondentDTO answer, String term) {
      if (answer == null) return false;
      // check by survey name
      if (answer.getSurvey() != null) {
        if (CommonUtils.contains(answer.getSurvey().getName(), term)) return true;
      }
      // check by created by name
      if (answer.getCreatedBy() != null) {
        if (CommonUtils.contains(answer.getCreatedBy().getName(), term)) return true;
        // check by created by code
        if (CommonUtils.contains(answer.getCreatedBy().getCode(), term)) return true;
      }
      // check by created date
      return CommonUtils.contains(answer.getCreatedAt(), term)
          || CommonUtils.contains(DateUtils.formatDate(answer.getCreatedAt()), term);
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      showAnswers((List<SurveyRespondentDTO>) results.values);
    }
  }

  public class ExamAnswerViewHolder extends RecyclerView.ViewHolder {

    ExamAnswerItemBinding binding;

    public ExamAnswerViewHolder(ExamAnswerItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
