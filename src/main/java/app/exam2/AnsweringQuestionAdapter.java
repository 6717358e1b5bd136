/*
 * Shows one data-bound swipe item per answering question in a RecyclerView. submitQuestions keeps
 * the given list as both the source and the displayed list, turns null into an empty list and
 * refreshes everything. Each bound row shows either the finish layout or the next layout, decided
 * by comparing its position with totalCount, which comes from setTotalCount rather than from the
 * list size.
 */
package app.exam2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.ExamV2AddSwipeItemBinding;

import java.util.ArrayList;
import java.util.List;

public class AnsweringQuestionAdapter extends RecyclerView.Adapter<AnsweringQuestionAdapter.QuestionViewHolder> {

    private List<AnsweringQuestionDto> questions = new ArrayList<>();

    /**
     * Starts at 0, so until setTotalCount is called the check compares positions with -1 and every
     * row shows the next layout.
     */
    private int totalCount;
    // Data list
    private List<AnsweringQuestionDto> sourceQuestions = new ArrayList<>();

    public AnsweringQuestionAdapter(Context context) {}

    /**
     * Updates the data set and refreshes the adapter.
     *
     * @param list The updated list of questions.
     */
    public void submitQuestions(List<AnsweringQuestionDto> list) {
        // The caller's list is stored by reference, not copied, so later changes to it appear on
        // the next refresh.
        sourceQuestions = list;
        if (sourceQuestions == null) {
            sourceQuestions = new ArrayList<>();
        }
        updateQuestions(list);
    }

    /**
     * Updates the data set and refreshes the adapter.
     *
     * @param list The updated list of questions.
     */
    private void updateQuestions(List<AnsweringQuestionDto> list) {
        questions = list;
        if (questions == null) {
            questions = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ExamV2AddSwipeItemBinding binding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.exam_v2_add_swipe_item, parent, false);
        return new QuestionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        AnsweringQuestionDto question = questions.get(position);
        holder.binding.executePendingBindings();
        // Both layouts are hidden first because holders are recycled; a holder that last showed
        // the finish row would otherwise keep it visible.
        holder.binding.layoutNext.setVisibility(View.GONE);
        holder.binding.layoutFinish.setVisibility(View.GONE);
        // the last question shows the finish view, all others the next view
        if (position == totalCount - 1) {
            holder.binding.layoutFinish.setVisibility(View.VISIBLE);
        } else {
            holder.binding.layoutNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        ExamV2AddSwipeItemBinding binding;

        public QuestionViewHolder(ExamV2AddSwipeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
