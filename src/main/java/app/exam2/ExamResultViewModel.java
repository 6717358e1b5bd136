/*
 * Holds the exam result screen's answer, exam info and summary values as LiveData read through
 * getters. Every setter uses postValue, so it can be called from a background thread, and
 * observers receive the value later on the main thread, with only the last of several quick posts
 * delivered.
 */
package app.exam2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.dto.examV2.ExamInfoDTO;

public class ExamResultViewModel extends AndroidViewModel {

    // LiveData
    private MutableLiveData<ExamAnswerDto> answer = new MutableLiveData<ExamAnswerDto>();
    private MutableLiveData<ExamInfoDTO> examInfo = new MutableLiveData<ExamInfoDTO>();
    private MutableLiveData<String> examTitle = new MutableLiveData<String>();
    private MutableLiveData<Integer> totalMarks = new MutableLiveData<Integer>();
    private MutableLiveData<Integer> questionCount = new MutableLiveData<Integer>();
    private MutableLiveData<String> message = new MutableLiveData<String>();

    public ExamResultViewModel(@NonNull Application app) {
        super(app);
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<ExamAnswerDto> getAnswer() {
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

    public void setMessage(String message) {
        this.message.postValue(message);
    }

    /**
     * Posted, so getAnswer().getValue() right after this call may still return the old answer.
     */
    public void setAnswer(ExamAnswerDto answer) {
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
}
