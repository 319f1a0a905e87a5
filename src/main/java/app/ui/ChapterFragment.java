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

/**
 * Question screen for a chapter: view models, question state and the views bound from
 * fragment_question_placeholder_free.
 */
public class ChapterFragment extends Fragment {
  public static final int UNSET = 0;
  /**
   * Section used only when no arguments bundle is present.
   */
  private static final int DEFAULT_SECTION = 1;
  public ThemeViewModel themeViewModel;
  public AnswerListViewModel answerViewModel;
  public ExamController questionState;
  public ExamController chapterState;
  public ProgressUpdate progress;
  public AnswerChecker checker;
  public AnswerEntry chapterStore;
  public AnswerTracker questionLiveData;
  public AnswerList answerStore;
  public JsonStore answerSelector;
  public JsonStore progressObserver;
  public JsonStore chapterRepository;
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
    View inflateRootView = layoutInflater.inflate(R.layout.fragment_question_placeholder_free, viewGroup, false);
    this.temaryText = inflateRootView.findViewById(R.id.temary);
    this.subtemaryText = inflateRootView.findViewById(R.id.subtemary);
    this.questionNumberText = inflateRootView.findViewById(R.id.question_number);
    this.correctIndicatorText = inflateRootView.findViewById(R.id.correct_answer_indicator);
    this.questionTitleText = inflateRootView.findViewById(R.id.question_title);
    this.answersRecycler = inflateRootView.findViewById(R.id.recycler_selected_check_container);
    this.checkButton = inflateRootView.findViewById(R.id.button_check);
    this.nextRightButton = inflateRootView.findViewById(R.id.button_next_right);
    this.nextLeftButton = inflateRootView.findViewById(R.id.button_next_left);
    this.errorHistoryButton = inflateRootView.findViewById(R.id.button_error_history);
    this.remainingText = inflateRootView.findViewById(R.id.remaining_questions);
    this.questionErrorsText = inflateRootView.findViewById(R.id.current_question_errors);
    this.chapterErrorsText = inflateRootView.findViewById(R.id.current_chapter_errors);
    this.chapterRepeatsText = inflateRootView.findViewById(R.id.chapter_repeats);
    this.zoomContainer = inflateRootView.findViewById(R.id.zoom_image_container);
    this.expandedImage = inflateRootView.findViewById(R.id.expanded_view_image);
    this.thumbIcon = inflateRootView.findViewById(R.id.thumb_view_icon);
    this.questionErrorsContainer = inflateRootView.findViewById(R.id.current_question_errors_container);
    this.chapterErrorsContainer = inflateRootView.findViewById(R.id.current_chapter_errors_container);
    this.chapterRepeatsContainer = inflateRootView.findViewById(R.id.chapter_repeats_container);
    this.chapterProgressLayout = inflateRootView.findViewById(R.id.chapter_progress_layout);
    this.themeViewModel.themeLabel.observe(getViewLifecycleOwner(), new ChapterLoadObserver(this, 1, inflateRootView));
    return inflateRootView;
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.themeViewModel = (ThemeViewModel) new ExamController(this).provideViewModel(ThemeViewModel.class);
    // Falls back to 1 only when there is no bundle. A bundle without "section_number" yields 0
    // from getInt.
    int i = DEFAULT_SECTION;
    BaseBundle bundle2 = getArguments();
    if (bundle2 != null) {
      i = bundle2.getInt("section_number");
    }
    // Set before answerViewModel is created; themeLabel derives its label from this value.
    this.themeViewModel.themes.setValue(i);
    this.answerViewModel = (AnswerListViewModel) new ExamController(this).provideViewModel(AnswerListViewModel.class);
  }


  @Override
  public final void onPause() {
    super.onPause();
    // answerSelector, progress, progressObserver and answerStore must all be set, or these
    // calls throw NullPointerException.
    this.answerSelector.saveFreeQuestions(this.progress);
    this.progressObserver.saveErrors(this.answerStore);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Reloads saved progress and passes it to chapterState. chapterRepository and chapterState
    // must both be set.
    ProgressSnapshot snapshot = this.chapterRepository.loadProgress();
    this.chapterState.showStep(snapshot.level);
  }
}
