package app.exam2;

/**
 * Callback invoked when an item of the question progress list is clicked.
 */
public interface OnQuestionSelectedListener {
    /**
     * Receives a 1-based question number, because QuestionProgressAdapter adds 1 to the row index.
     */
    void onQuestionSelected(int position);
}
