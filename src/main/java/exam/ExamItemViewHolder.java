package exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import com.welritor.permisodearmasdemo.R;

import java.util.ArrayList;
import java.util.List;

import model.Question;
import tracking.AnswerTracker;

/**
 * One exam row: the question's number, text and picture, its answer list, the answers chosen so
 * far and the check button. questions is the bank the row looks its question up in.
 */
public final class ExamItemViewHolder extends BaseViewHolder {
    public final AnswerTracker contextHolder;
    public final List questions;
    /**
     * Null until a question is bound to the row.
     */
    public Question question;
    public final TextView numberLabel;
    public final TextView textLabel;
    public final ImageView imageView;
    public final RecyclerView answerList;
    /**
     * Starts empty, so the check button shows a toast until an answer is chosen.
     */
    public List choices = new ArrayList<>();
    public final View checkButton;

    public ExamItemViewHolder(View view, AnswerTracker contextHolder) {
        super(view);
        this.contextHolder = contextHolder;
        // The bank list is fetched once, when the holder is built.
        this.questions = contextHolder.getQuestions();
        numberLabel = view.findViewById(R.id.question_number_exam);
        textLabel = view.findViewById(R.id.question_exam);
        imageView = view.findViewById(R.id.thumb_view_icon_exam);
        answerList = view.findViewById(R.id.recycler_radio_button_container);
        checkButton = view.findViewById(R.id.button_check_exam);
    }
}
