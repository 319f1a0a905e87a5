/*
 * Looks up once, from the inflated result card, the text fields, icon and nested RecyclerView of
 * one question, so the results adapter can fill them on each bind without searching the view tree
 * again.
 */
package app.ui.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import app.recycler.BaseViewHolder;

/**
 * ViewHolder for one question block in the results list.
 */
public final class QuestionViewHolder extends BaseViewHolder {

    public final TextView chapterName;
    public final TextView temaryText;
    public final TextView subtemaryText;
    public final TextView questionNumber;
    public final TextView answerDate;
    public final ImageView thumbIcon;
    public final TextView questionText;
    public final RecyclerView checkBoxContainer;

    public QuestionViewHolder(View itemView) {
        // findViewById returns null for an id missing from the inflated layout, so that layout
        // must contain all eight ids for the fields to be usable.
        super(itemView);

        chapterName = itemView.findViewById(R.id.chapter_name_results);
        temaryText = itemView.findViewById(R.id.temary_results);
        subtemaryText = itemView.findViewById(R.id.subtemary_results);
        questionNumber = itemView.findViewById(R.id.question_number_results);
        answerDate = itemView.findViewById(R.id.answer_date);
        thumbIcon = itemView.findViewById(R.id.thumb_view_icon_results);
        questionText = itemView.findViewById(R.id.question_results);
        checkBoxContainer = itemView.findViewById(R.id.recycler_check_box_container);

    }
}
