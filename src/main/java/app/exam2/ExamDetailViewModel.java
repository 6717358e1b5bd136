/*
 * Holds the exam detail screen state as LiveData that the screen observes through read-only
 * getters and updates through setters. Most setters call postValue, which may be called from any
 * thread and delivers later on the main thread, so several posts before delivery leave only the
 * last value. The two question counters use setValue instead, which must run on the main thread
 * and changes the value at once.
 */
package app.exam2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.dto.examV2.ExamInfoDTO;

public class ExamDetailViewModel extends AndroidViewModel {

    // LiveData
    private MutableLiveData<ExamAnswerDto> answer = new MutableLiveData<ExamAnswerDto>();
    private MutableLiveData<ExamInfoDTO> examInfo = new MutableLiveData<ExamInfoDTO>();
    private MutableLiveData<String> examTitle = new MutableLiveData<String>();
    private MutableLiveData<Integer> totalMarks = new MutableLiveData<Integer>();
    private MutableLiveData<Integer> questionCount = new MutableLiveData<Integer>();
    private MutableLiveData<String> message = new MutableLiveData<String>();
    private MutableLiveData<Integer> totalQuestion = new MutableLiveData<Integer>();
    private MutableLiveData<Integer> answeredQuestion = new MutableLiveData<Integer>();
    private MutableLiveData<String> statusText = new MutableLiveData<String>();
    private MutableLiveData<String> duration = new MutableLiveData<String>();

    public ExamDetailViewModel(@NonNull Application app) {
        super(app);
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<ExamAnswerDto> getExamAnswer() {
        return answer;
    }

    public LiveData<String> getExamTitle() {
        return examTitle;
    }

    public LiveData<ExamInfoDTO> getExamInfo() {
        return examInfo;
    }

    public LiveData<Integer> getQuestionCount() {
        return questionCount;
    }

    public LiveData<Integer> getTotalMarks() {
        return totalMarks;
    }

    public void setMessage(String message) {
        // Posted, so getMessage().getValue() read right after this call can still return the
        // previous message.
        this.message.postValue(message);
    }

    public void setExamAnswer(ExamAnswerDto answer) {
        this.answer.postValue(answer);
    }

    public void setExamTitle(String examTitle) {
        this.examTitle.postValue(examTitle);
    }

    public void setExamInfo(ExamInfoDTO examInfo) {
        this.examInfo.postValue(examInfo);
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount.postValue(questionCount);
    }

    public void setTotalMarks(Integer totalMarks) {
        this.totalMarks.postValue(totalMarks);
    }

    public LiveData<Integer> getTotalQuestion() {
        return totalQuestion;
    }

    /** Counts are set on the main thread, so a read right after the set sees them. */
    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion.setValue(totalQuestion);
    }

    public LiveData<Integer> getAnsweredQuestion() {
        return answeredQuestion;
    }

    /**
     * Uses setValue like setTotalQuestion, so it must run on the main thread; LiveData throws
     * IllegalStateException otherwise.
     */
    public void setAnsweredQuestion(Integer answeredQuestion) {
        this.answeredQuestion.setValue(answeredQuestion);
    }

    public LiveData<String> getStatusText() {
        return statusText;
    }

    /**
     * Posted like the other text fields, so an observer sees only the latest of several quick
     * updates.
     */
    public void setStatusText(String statusText) {
        this.statusText.postValue(statusText);
    }

    public LiveData<String> getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration.postValue(duration);
    }
}
