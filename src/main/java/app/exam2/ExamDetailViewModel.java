package app.exam2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.dto.examV2.ExamInfoDTO;

/**
 * Holds the exam detail screen's state. Getters return read-only LiveData, so observers can only
 * watch; every write goes through the matching setter below.
 */
public class ExamDetailViewModel extends AndroidViewModel {

    // LiveData
    private MutableLiveData<ExamAnswerDto> answer = new MutableLiveData<ExamAnswerDto>();
    private MutableLiveData<ExamInfoDTO> examInfo = new MutableLiveData<ExamInfoDTO>();
    private MutableLiveData<String> examTitle = new MutableLiveData<String>();
    private MutableLiveData<Integer> totalMarks = new MutableLiveData<Integer>();
    private MutableLiveData<Integer> questionCount = new MutableLiveData<Integer>();
    private MutableLiveData<String> message = new MutableLiveData<String>();

    public ExamDetailViewModel(@NonNull Application app) {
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

    public LiveData<Integer> getTotalMarks() {
        return totalMarks;
    }

    /**
     * Setters take null values as given; nothing is checked or defaulted here.
     */
    public void setMessage(String message) {
        this.message.postValue(message);
    }

    public void setAnswer(ExamAnswerDto answer) {
        this.answer.l(answer);
    }

    public void setExamTitle(String examTitle) {
        this.examTitle.postValue(examTitle);
    }

    public void setExamInfo(ExamInfoDTO examInfo) {
        this.examInfo.l(examInfo);
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount.postValue(questionCount);
    }

    public void setTotalMarks(Integer totalMarks) {
        this.totalMarks.postValue(totalMarks);
    }
}
