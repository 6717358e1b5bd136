/*
 * Keeps the state of one exam answering session. Paper details read once are held in plain fields,
 * while remaining time, total marks, question number, question count and the finished flag are
 * LiveData for the screen to observe. applyPaper copies a paper's totals, title, duration, live
 * window and id in one step. setQuestions sorts the given questions by seq, renumbers them from 1
 * into questionsBySeq and publishes the count, so the map key is the display position rather than
 * the server seq. totalMarks and finished use setValue and need the main thread; the other
 * LiveData setters post.
 */
package app.exam2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.CommonUtils;

import com.dalveno.generic.dto.examV2.AnsweringPaperDTO;
import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamSessionViewModel extends AndroidViewModel {

    public Long examId;
    private String examTitle;
    private String remarks;
    private Integer duration;
    private String examLiveFrom;
    private String examLiveTo;

    private Long answeringPaperId;

    /**
     * Keys are 1-based display positions from setQuestions, not seq values; the getter returns
     * this map itself, so callers read and change the same instance.
     */
    private Map<Integer, AnsweringQuestionDto> questionsBySeq = new HashMap<>();

    private MutableLiveData<Integer> remainingTime = new MutableLiveData<>();
    private MutableLiveData<Integer> totalMarks = new MutableLiveData<>();
    private MutableLiveData<Integer> questionNumber = new MutableLiveData<>();
    private MutableLiveData<Integer> questionCount = new MutableLiveData<>();
    private MutableLiveData<Boolean> finished = new MutableLiveData<>();

    public ExamSessionViewModel(Application application) {
        super(application);
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public void setTotalMarks(Integer totalMarks) {
        this.totalMarks.setValue(totalMarks);
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount.postValue(questionCount);
    }

    public void setExamLiveFrom(String examLiveFrom) {
        this.examLiveFrom = examLiveFrom;
    }

    public void setExamLiveTo(String examLiveTo) {
        this.examLiveTo = examLiveTo;
    }

    public void applyPaper(AnsweringPaperDTO dto) {
        // setTotalMarks uses setValue, so applyPaper must run on the main thread.
        setTotalMarks(dto.getTotalMarks());
        setExamTitle(dto.getExamTitle());
        setDuration(dto.getExamDuration());
        setExamLiveFrom(dto.getExamLiveFrom());
        setExamLiveTo(dto.getExamLiveTo());
        setAnsweringPaperId(dto.getId());
    }

    public Long getAnsweringPaperId() {
        return answeringPaperId;
    }

    public Map<Integer, AnsweringQuestionDto> getQuestionsBySeq() {
        return questionsBySeq;
    }

    public Integer getDuration() {
        return duration;
    }

    public Long getExamId() {
        return examId;
    }

    public LiveData<Boolean> getFinished() {
        return finished;
    }

    public LiveData<Integer> getQuestionNumber() {
        return questionNumber;
    }

    public LiveData<Integer> getRemainingTime() {
        return remainingTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public LiveData<Integer> getQuestionCount() {
        return questionCount;
    }

    public String getExamLiveFrom() {
        return examLiveFrom;
    }

    public String getExamLiveTo() {
        return examLiveTo;
    }

    public void setQuestions(List<AnsweringQuestionDto> questions) {
        // Cleared first, so a null or empty list leaves the map empty; questionCount is then not
        // posted and keeps its old value.
        questionsBySeq.clear();

        if (CommonUtils.isNotEmpty(questions)) {
            // Sorts the caller's list in place; Collections.sort is stable, so questions with
            // equal or both-null seq keep their input order.
            Collections.sort(questions, new Comparator<AnsweringQuestionDto>() {
                @Override
                public int compare(AnsweringQuestionDto q1, AnsweringQuestionDto q2) {
                    if (q1.getSeq() == null && q2.getSeq() == null) return 0;
                    if (q1.getSeq() == null) return 1;  // nulls go last
                    if (q2.getSeq() == null) return -1; // non-null before null
                    return Integer.compare(q1.getSeq(), q2.getSeq());
                }
            });

            // E.g. seqs 5, 2 and null become key 1 (seq 2), key 2 (seq 5) and key 3 (null seq),
            // and 3 is posted as the count.
            int i = 1;
            for (AnsweringQuestionDto dto : questions) {
                questionsBySeq.put(i, dto);
                i++;
            }
            setQuestionCount(questions.size());
        }
    }

    public void setAnsweringPaperId(Long answeringPaperId) {
        this.answeringPaperId = answeringPaperId;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    /**
     * setValue here, so callers must be on the main thread, and observers see the new flag at
     * once.
     */
    public void setFinished(boolean finished) {
        this.finished.setValue(finished);
    }

    public void setQuestionNumber(Integer questionNumber) {
        this.questionNumber.postValue(questionNumber);
    }

    public void setRemainingTime(Integer remainingTime) {
        this.remainingTime.postValue(remainingTime);
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
