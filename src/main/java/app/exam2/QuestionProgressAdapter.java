/*
 * Draws one card per exam question, colored by state. The card at the position given by
 * setQuestionCount is filled with the primary color, unanswered questions are white with a dim
 * outline, and answered ones use the answered color. submitQuestions replaces the list and redraws
 * every card. setQuestionCount does not redraw, so it should be called before submitQuestions or
 * be followed by a refresh. A click reports the question's 1-based number to the listener.
 */
package app.exam2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.dalveno.generic.dto.examV2.AnsweringOptionDto;
import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.ExamProgressItemBinding;

import java.util.ArrayList;
import java.util.List;

public class QuestionProgressAdapter extends RecyclerView.Adapter<QuestionProgressAdapter.ProgressViewHolder> {

    private List<AnsweringQuestionDto> questions = new ArrayList<>();
    private List<AnsweringQuestionDto> latestQuestions = new ArrayList<>();
    /**
     * 1-based number of the question to highlight; 0 highlights none.
     */
    private int questionCount;
    private Context context;
    private OnQuestionSelectedListener listener;

    public QuestionProgressAdapter(Context context, OnQuestionSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Converts the 0-based position to a 1-based number, so the first card reports 1.
     */
    private void onItemClicked(int position, View view) {
        if (listener != null) {
            listener.onQuestionSelected(position + 1);
        }
    }

    /**
     * A null list becomes an empty one, and the whole list is redrawn.
     */
    private void setQuestions(List<AnsweringQuestionDto> questions) {
        this.questions = questions;
        if (this.questions == null) {
            this.questions = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(QuestionProgressAdapter.ProgressViewHolder holder, int position) {
        AnsweringQuestionDto answeringQuestionDto = questions.get(position);
        holder.binding.setItem(answeringQuestionDto);
        // Applies the bound item immediately, before the card colors below are set by hand.
        holder.binding.executePendingBindings();
        // A question counts as answered when any option is selected; the check stops at the first
        // selected option.
        boolean isQuestionAnswered = false;
        for (AnsweringOptionDto option : answeringQuestionDto.getAnswerOptions()) {
            if (CommonUtils.isTrue(option.getSelected())) {
                isQuestionAnswered = true;
                break;
            }
        }

        // The highlight wins over the answered state: with questionCount 3, the third card
        // (position 2) gets the primary fill even if it is answered.
        if (position == questionCount - 1) {
            // Item at the set position -> primary color fill
            holder.binding.cardQuestion.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
            holder.binding.cardQuestion.setStrokeColor(ContextCompat.getColor(this.context, R.color.colorBlackDim));
            holder.binding.tvQuestion.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        } else if (!isQuestionAnswered) {
            // Unanswered question -> white fill with dim stroke
            holder.binding.cardQuestion.setStrokeColor(ContextCompat.getColor(this.context, R.color.colorBlackDim));
            // The stroke width is in pixels.
            holder.binding.cardQuestion.setStrokeWidth(4);
            holder.binding.cardQuestion.setStrokeColor(ContextCompat.getColor(this.context, R.color.colorBlackDim));
            holder.binding.cardQuestion.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.colorWhite));
            holder.binding.tvQuestion.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextDarkBlack));
        } else {
            holder.binding.cardQuestion.setStrokeColor(ContextCompat.getColor(this.context, R.color.colorExamAnswered));
            holder.binding.cardQuestion.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.colorExamAnswered));
            holder.binding.tvQuestion.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        }

        // position is the index at bind time, which stays correct while the list changes only
        // through setQuestions, since that redraws every row.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));

    }

    @Override
    public QuestionProgressAdapter.ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExamProgressItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.exam_progress_list_item, parent, false);
        return new ProgressViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Keeps its own reference, then passes the same argument to setQuestions, which substitutes an
     * empty list for null.
     */
    public void submitQuestions(List<AnsweringQuestionDto> questions) {
        this.latestQuestions = questions;
        if (this.latestQuestions == null) {
            this.latestQuestions = new ArrayList<>();
        }
        setQuestions(questions);
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ExamProgressItemBinding binding;

        public ProgressViewHolder(ExamProgressItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Each item's id is its position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
