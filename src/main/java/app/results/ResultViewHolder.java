package app.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import app.recycler.BaseViewHolder;

/**
 * One question row in the results list: where the question sits in the syllabus, its number, text,
 * date, image and a nested answer list.
 */
public final class ResultViewHolder extends BaseViewHolder {
    public final TextView chapterName;
    public final TextView temary;
    public final TextView subtemary;
    public final TextView questionNumber;
    public final TextView question;
    public final TextView answerDate;
    public final ImageView thumbIcon;
    /**
     * Holds the nested list of answer checkboxes.
     */
    public final RecyclerView checkBoxContainer;

    public ResultViewHolder(final View view) {
        super(view);
        chapterName = view.findViewById(R.id.chapter_name_results);
        temary = view.findViewById(R.id.temary_results);
        subtemary = view.findViewById(R.id.subtemary_results);
        questionNumber = view.findViewById(R.id.question_number_results);
        answerDate = view.findViewById(R.id.answer_date);
        thumbIcon = view.findViewById(R.id.thumb_view_icon_results);
        question = view.findViewById(R.id.question_results);
        checkBoxContainer = view.findViewById(R.id.recycler_check_box_container);
    }
}
