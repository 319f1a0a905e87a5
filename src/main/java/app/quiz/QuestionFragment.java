/*
 * Shows one quiz section. onCreate puts the section number from the arguments into
 * SectionViewModel and fetches the answer-list model. onCreateView looks up the views and starts
 * observing the chapter id derived from that section. QuestionButtonListener reads the public
 * fields to drive navigation. Progress is saved in onPause and loaded again in onResume. The
 * stores, navigators, progress, answer list and checker are never assigned in this class, so they
 * must be set before the lifecycle methods that use them run.
 */
package app.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import app.collection.AnswerEntry;
import app.collection.AnswerList;
import base.BaseFragment;
import binding.BuyBinding;
import app.billing.ChapterLoadObserver;
import app.shared.ExamController;
import app.quiz.json.JsonStore;
import app.collection.ext.ProgressState;
import grading.AnswerChecker;
import snapshot.ProgressSnapshot;
import tracking.AnswerTracker;

public class QuestionFragment extends BaseFragment {

    public AnswerList answerList;
    public AnswerEntry answerEntry;
    public AnswerTracker answerTracker;
    public JsonStore questionStateStore;
    /**
     * The check button tests progress.answers for emptiness; the whole object is saved on pause.
     */
    public ProgressState progress;
    public JsonStore progressStore;
    public JsonStore errorStore;
    public ExamController progressNavigator;
    /**
     * quizNavigator drives question moves, while progressNavigator only receives the loaded
     * progress level on resume.
     */
    public ExamController quizNavigator;
    public SectionViewModel sectionViewModel;
    public AnswerListViewModel answersViewModel;
    public RecyclerView answersRecycler;
    public TextView temaryText;
    public TextView subtemaryText;
    public TextView questionNumberText;
    public Button checkButton;
    public Button nextRightButton;
    public Button nextLeftButton;
    public Button errorHistoryButton;
    public TextView correctAnswerText;
    public TextView questionTitleText;
    public TextView remainingQuestionsText;
    public TextView questionErrorsText;
    public TextView chapterErrorsText;
    public TextView chapterRepeatsText;
    public AnswerChecker checker;
    public RelativeLayout zoomContainer;
    public ImageView expandedImageView;
    public ImageView thumbImageView;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        SectionViewModel sectionVM = new ExamController(this).provideViewModel(SectionViewModel.class);
        this.sectionViewModel = sectionVM;
        // 1 is used only when there are no arguments. Arguments without section_number give 0 from
        // Bundle.getInt, so themeTag becomes "theme0".
        int sectionNumber = 1;
        if (getArguments() != null) {
            sectionNumber = getArguments().getInt("section_number");
        }
        // The section is set before the answers model is fetched, so chapterId already has a
        // value when the view is built.
        this.sectionViewModel.sectionNumber.setValue(sectionNumber);
        // themeTag has the same "theme" + number form as the chapter id sent to the results
        // screen; section 2 gives "theme2".
        this.themeTag = "theme" + sectionNumber;
        this.answersViewModel = new ExamController(this).provideViewModel(AnswerListViewModel.class);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On resume the saved progress is loaded again and passed to the navigator, replacing any
        // progress shown on the circles.
        ProgressSnapshot snapshot = this.progressStore.loadProgress();
        // loadProgress must return a snapshot here; a null result would throw when level is read.
        this.progressNavigator.showStep(snapshot.level);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment manager
        // adds the returned root itself.
        View rootView = inflater.inflate(R.layout.fragment_question_placeholder, container, false);
        Log.d("BillingFragment", "onCreateView: ");

        this.productDetailsContainer = rootView.findViewById(R.id.productDetailsContainer);
        this.purchasesButtonContainer = rootView.findViewById(R.id.purchasesButtonContainer);

        this.temaryText = rootView.findViewById(R.id.temary);
        this.subtemaryText = rootView.findViewById(R.id.subtemary);
        this.questionNumberText = rootView.findViewById(R.id.question_number);
        this.correctAnswerText = rootView.findViewById(R.id.correct_answer_indicator);
        this.questionTitleText = rootView.findViewById(R.id.question_title);
        this.answersRecycler = rootView.findViewById(R.id.recycler_selected_check_container);
        this.checkButton = rootView.findViewById(R.id.button_check);
        this.nextRightButton = rootView.findViewById(R.id.button_next_right);
        this.nextLeftButton = rootView.findViewById(R.id.button_next_left);
        this.errorHistoryButton = rootView.findViewById(R.id.button_error_history);
        this.remainingQuestionsText = rootView.findViewById(R.id.remaining_questions);
        this.questionErrorsText = rootView.findViewById(R.id.current_question_errors);
        this.chapterErrorsText = rootView.findViewById(R.id.current_chapter_errors);
        this.chapterRepeatsText = rootView.findViewById(R.id.chapter_repeats);
        this.zoomContainer = rootView.findViewById(R.id.zoom_image_container);
        this.expandedImageView = rootView.findViewById(R.id.expanded_view_image);
        this.thumbImageView = rootView.findViewById(R.id.thumb_view_icon);

        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and receives the latest chapter id as soon as the view starts.
        this.sectionViewModel.chapterId.observe(getViewLifecycleOwner(), new ChapterLoadObserver(this, 2, rootView));
        BuyBinding.bind(this, rootView);

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving on every pause keeps progress and answerList stored even if the fragment never
        // resumes; both stores must be set by this point.
        this.questionStateStore.saveQuestions(this.progress);
        this.errorStore.saveErrors(this.answerList);
    }
}
