/*
 * Shows one chapter's free-practice question page. onCreate puts the section number from the
 * arguments into ThemeViewModel and obtains the AnswerListViewModel. onCreateView inflates the
 * layout, keeps each widget in a field and observes the chapter id with a ChapterLoadObserver
 * given this fragment and the root view. onPause saves the question state and the errors, and
 * onResume reloads progress into progressNavigator. ActionClickListener reads the public fields
 * directly.
 */
package app.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.permisodearmasdemo.R;

import app.billing.ChapterLoadObserver;
import app.collection.AnswerEntry;
import app.collection.AnswerList;
import app.quiz.json.JsonStore;
import app.shared.ExamController;
import grading.AnswerChecker;
import progress.ProgressUpdate;
import snapshot.ProgressSnapshot;
import tracking.AnswerTracker;

public class ChapterFragment extends Fragment {
  /**
   * Used when the fragment has no arguments bundle.
   */
  private static final int DEFAULT_SECTION = 1;
  public ThemeViewModel themeViewModel;
  public AnswerListViewModel answerViewModel;
  /**
   * quizNavigator, progressNavigator, progress, checker, answerList and the three stores are not
   * assigned in this class; onPause, onResume and ActionClickListener dereference them, so they
   * must be set before those run.
   */
  public ExamController quizNavigator;
  public ExamController progressNavigator;
  public ProgressUpdate progress;
  public AnswerChecker checker;
  public AnswerEntry answerEntry;
  public AnswerTracker answerTracker;
  public AnswerList answerList;
  public JsonStore questionStateStore;
  public JsonStore errorStore;
  public JsonStore progressStore;
  public TextView temaryText;
  public TextView subtemaryText;
  public TextView questionNumberText;
  public TextView correctIndicatorText;
  public TextView questionTitleText;
  public Button checkButton;
  public Button nextRightButton;
  public Button nextLeftButton;
  public Button errorHistoryButton;
  public TextView remainingText;
  public TextView questionErrorsText;
  public TextView chapterErrorsText;
  public TextView chapterRepeatsText;
  public RecyclerView answersRecycler;
  public RelativeLayout zoomContainer;
  public ImageView expandedImage;
  public ImageView thumbIcon;
  public LinearLayout questionErrorsContainer;
  public LinearLayout chapterErrorsContainer;
  public LinearLayout chapterRepeatsContainer;
  public LinearLayout chapterProgressLayout;

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View rootView = layoutInflater.inflate(R.layout.fragment_question_placeholder_free, viewGroup, false);
    this.temaryText = rootView.findViewById(R.id.temary);
    this.subtemaryText = rootView.findViewById(R.id.subtemary);
    this.questionNumberText = rootView.findViewById(R.id.question_number);
    this.correctIndicatorText = rootView.findViewById(R.id.correct_answer_indicator);
    this.questionTitleText = rootView.findViewById(R.id.question_title);
    this.answersRecycler = rootView.findViewById(R.id.recycler_selected_check_container);
    this.checkButton = rootView.findViewById(R.id.button_check);
    this.nextRightButton = rootView.findViewById(R.id.button_next_right);
    this.nextLeftButton = rootView.findViewById(R.id.button_next_left);
    this.errorHistoryButton = rootView.findViewById(R.id.button_error_history);
    this.remainingText = rootView.findViewById(R.id.remaining_questions);
    this.questionErrorsText = rootView.findViewById(R.id.current_question_errors);
    this.chapterErrorsText = rootView.findViewById(R.id.current_chapter_errors);
    this.chapterRepeatsText = rootView.findViewById(R.id.chapter_repeats);
    this.zoomContainer = rootView.findViewById(R.id.zoom_image_container);
    this.expandedImage = rootView.findViewById(R.id.expanded_view_image);
    this.thumbIcon = rootView.findViewById(R.id.thumb_view_icon);
    this.questionErrorsContainer = rootView.findViewById(R.id.current_question_errors_container);
    this.chapterErrorsContainer = rootView.findViewById(R.id.current_chapter_errors_container);
    this.chapterRepeatsContainer = rootView.findViewById(R.id.chapter_repeats_container);
    this.chapterProgressLayout = rootView.findViewById(R.id.chapter_progress_layout);
    // Observing with the view lifecycle owner stops delivery once the view is destroyed, so a
    // recreated view registers a new observer and leaves no stale one.
    this.themeViewModel.chapterId.observe(getViewLifecycleOwner(), new ChapterLoadObserver(this, 1, rootView));
    return rootView;
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.themeViewModel = new ExamController(this).provideViewModel(ThemeViewModel.class);
    int sectionNumber = DEFAULT_SECTION;
    BaseBundle arguments = getArguments();
    if (arguments != null) {
      // Bundle.getInt returns 0 when the key is absent; TabPagerAdapter puts position + 1, so its
      // first page gives 1.
      sectionNumber = arguments.getInt("section_number");
    }
    // Set before answerViewModel is created; chapterId derives its label from this value.
    this.themeViewModel.sectionNumber.setValue(sectionNumber);
    this.answerViewModel = new ExamController(this).provideViewModel(AnswerListViewModel.class);
  }


  @Override
  public final void onPause() {
    super.onPause();
    // questionStateStore, progress, errorStore and answerList must all be set, or these
    // calls throw NullPointerException.
    this.questionStateStore.saveFreeQuestions(this.progress);
    this.errorStore.saveErrors(this.answerList);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Reloads saved progress and passes it to progressNavigator. progressStore and progressNavigator
    // must both be set.
    ProgressSnapshot snapshot = this.progressStore.loadProgress();
    // Only the snapshot's level is passed on.
    this.progressNavigator.showStep(snapshot.level);
  }
}
