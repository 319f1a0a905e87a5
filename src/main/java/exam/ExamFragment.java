package exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.SwitchObserver;
import app.quiz.json.JsonStore;
import app.quiz.json.QuizJsonAdapter;
import app.quiz.json.StoreBase;
import com.welritor.app.ExamHelpActivity;
import com.welritor.permisodearmasdemo.R;
import records.PurchaseRecord;
import app.storage.JsonSource;
import app.shared.ExamController;
import state.ExamTimerState;
import tracking.AnswerTracker;

import java.io.IOException;
import java.util.ArrayList;

public class ExamFragment extends Fragment {
    public ExamSession examState;
    public ExamHelpState helpState;
    public ExamTimerState timerState;
    public ExamViewModel viewModel;
    public JsonStore examStateStore;
    public JsonStore helpStore;
    public JsonStore examStore;
    public AnswerTracker contextHolder;
    public ExamTimer examTimer;
    public RecyclerView questionsList;
    public TextView simulatorCompletedText;
    public RelativeLayout zoomContainer;
    public ImageView expandedImage;
    public TextView completedText;
    public ExamController examController;
    public ExamItemAdapter questionAdapter;
    public static final int REQUEST_DEFAULT = 0;

    @Override
    public final View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        Chronometer chronometer;
        int versionCode;
        boolean started;
        long pauseOffset;
        boolean onPause;
        View root =
            inflater.inflate(
                R.layout.exam_fragment,
                container,
                false);
        chronometer 
            = (Chronometer) root.findViewById(R.id.chronometer);
        this.examStateStore 
            = new JsonStore(3, this.requireContext(), "chronometer");
        JsonReader jsonReader =
            this.examStateStore.store.input().openReader();
        versionCode = 0;
        started = false;
        pauseOffset = 0L;
        onPause = false;
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String fieldName = jsonReader.nextName();
                switch (fieldName) {
                    case "version_code":
                        versionCode = 
                            jsonReader.nextInt();
                        break;
                    case "started":
                        started = 
                            jsonReader.nextBoolean();
                        break;
                    case "pauseOffset":
                        pauseOffset = 
                            jsonReader.nextLong();
                        break;
                    case "onPause":
                        onPause = 
                            jsonReader.nextBoolean();
                        break;
                    // Unknown keys are skipped so extra fields from other versions do not break
                    // parsing.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StoreBase.close(jsonReader);
        }
        this.timerState =
            new ExamTimerState(
                versionCode, started, pauseOffset, onPause);
        this.timerState.checkVersion();
        // An outdated state is stamped with version 93, migrated and written back right away, so
        // the next load reads the current format.
        if (this.timerState.outdated) {
            this.timerState.versionCode = 93;
            JsonStore store1 = this.examStateStore;
            ExamTimerState mergedState = 
                (ExamTimerState) this.timerState.migrate(
                    this.timerState);
            store1.saveTimer(mergedState);
            this.timerState = mergedState;
        }
        this.examTimer 
            = new ExamTimer(
                chronometer, this.timerState);
        View simulatorCompletedView 
            = root.findViewById(
                R.id.tv_simulator_has_completado);
        this.simulatorCompletedText = 
            (TextView) simulatorCompletedView;
        View questionsRecyclerView 
            = root.findViewById(
                R.id.recycler_exam_container);
        this.questionsList =
            (RecyclerView) questionsRecyclerView;
        this.zoomContainer 
                = (RelativeLayout) root
                    .findViewById(
                        R.id.zoom_image_exam_container);
        this.expandedImage 
                = (ImageView) root.findViewById(
                    R.id.expanded_view_image_exam);
        View completedTextView 
            = root.findViewById(
                R.id.tv_cuestionario_completado);
        this.completedText = 
            (TextView) completedTextView;
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context1 = this.requireContext();
        AnswerTracker contextHolder 
            = new AnswerTracker(context1, null);
        this.contextHolder = contextHolder;
        Context context2 = this.requireContext();
        JsonStore examStore 
            = new JsonStore(5, context2, "simulacrum_xxx");
        this.examStore = examStore;
        JsonSource source = examStore.store;
        QuizJsonAdapter adapter 
            = new QuizJsonAdapter(source, 11);
        JsonReader jsonReader = source.input().openReader();
        int versionCode = 0;
        int questionnaireRepeat = 0;
        ArrayList fullQuestions = null;
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String fieldName = jsonReader.nextName();
                if (fieldName.equals("version_code")) {
                    versionCode = jsonReader.nextInt();
                } else if (fieldName
                        .equals("questionnaire_repeat")) {
                    questionnaireRepeat = jsonReader.nextInt();
                } else if (fieldName
                        .equals("full_questions")
                        && jsonReader.peek() != JsonToken.NULL) {
                    fullQuestions 
                        = adapter.readIntList(jsonReader);
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StoreBase.close(jsonReader);
        }
        ExamHelpState examHelpState 
            = new ExamHelpState(
                versionCode, questionnaireRepeat, fullQuestions
            );
        examHelpState.checkVersion();
        if (examHelpState.outdated) {
            examHelpState.versionCode = 93;
            ExamHelpState migratedHelpState = 
                (ExamHelpState) examHelpState.migrate(examHelpState);
            examStore.saveQuestionnaire(migratedHelpState);
            examHelpState = migratedHelpState;
        }

        this.helpState = examHelpState;
        Context context3 = this.requireContext();
        JsonStore helpStore 
            = new JsonStore(4, context3, "simulacrum_xx");
        this.helpStore = helpStore;
        JsonSource helpSource = helpStore.store;
        QuizJsonAdapter helpAdapter
            = new QuizJsonAdapter(helpSource, 9);
        JsonReader helpReader = helpSource.input().openReader();
        int sessionVersion = 0;
        boolean sessionStarted = false;
        int questionsOnExam = 0;
        ArrayList questions = null;
        ArrayList failedQuestions = null;
        try {
            helpReader.beginObject();
            while (helpReader.hasNext()) {
                String fieldName = helpReader.nextName();
                if (fieldName.equals("version_code")) {
                    sessionVersion = helpReader.nextInt();
                } else if (fieldName.equals("started")) {
                    sessionStarted = helpReader.nextBoolean();
                } else if (fieldName
                        .equals("number_of_questions_on_exam")) {
                    questionsOnExam = helpReader.nextInt();
                } else if (fieldName.equals("questions")
                        && helpReader.peek() != JsonToken.NULL) {
                    questions = 
                        helpAdapter.readIntList(helpReader);
                } else if (fieldName.equals("failed_questions")
                        && helpReader.peek() != JsonToken.NULL) {
                    failedQuestions = 
                        helpAdapter.readIntList(helpReader);
                } else {
                    helpReader.skipValue();
                }
            }
            helpReader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StoreBase.close(helpReader);
        }

        ExamSession examSession
            = new ExamSession(
                sessionVersion, sessionStarted, questionsOnExam, questions, failedQuestions);
        examSession.checkVersion();
        // Same migration rule as the timer state: stamp 93, migrate, then save immediately.
        if (examSession.outdated) {
            examSession.versionCode = 93;
            ExamSession migratedSession = 
                (ExamSession) examSession.migrate(examSession);
            helpStore.saveExamSession(migratedSession);
            examSession = migratedSession;
        }

        this.examState = examSession;
        AnswerTracker tracker 
            = this.contextHolder;
        ExamHelpState help = this.helpState;
        ExamController controller =
            new ExamController(
                tracker, help, examSession, 19);
        this.examController = controller;
        RelativeLayout zoomLayout = this.zoomContainer;
        ImageView zoomImage = this.expandedImage;
        PurchaseRecord zoomRecord =
            new PurchaseRecord(zoomLayout, zoomImage);
        ExamViewModel examViewModel =
            (ExamViewModel) new ExamController(this).provideViewModel(ExamViewModel.class);
        this.viewModel = examViewModel;
        if (examViewModel.examResult == null) {
            examViewModel.examResult = new MutableLiveData();
        }
        // Observing is bound to the view lifecycle, and the value is posted straight after, so the
        // observer gets the current session.
        examViewModel.examResult.observe(this.getViewLifecycleOwner(), new SwitchObserver(2, this));
        this.viewModel.examResult.setValue(this.examState);
        this.questionsList
            .setHasFixedSize(false);
        LinearLayoutManager layoutManager 
            = new LinearLayoutManager(this.requireContext());
        this.questionsList.setLayoutManager(layoutManager);
        // The adapter gets the session's own question list, so sorting in the adapter and clearing
        // on timeout both change the session.
        this.questionAdapter =
            new ExamItemAdapter(
                getActivity(),
                getLifecycle(),
                getViewLifecycleOwner(),
                this.contextHolder,
                this.examState.questions,
                zoomRecord,
                new ExamFragmentRef(this)
            );
        this.questionsList.setAdapter(this.questionAdapter);
        ExamTimer examTimer = this.examTimer;
        ExamFragmentRef examFragmentRef = new ExamFragmentRef(this);
        Chronometer chronometer = examTimer.chronometer;
        chronometer.setOnChronometerTickListener(
            new TimerTickListener(examFragmentRef));

        ExamSession session = this.examState;
        // Help opens only once per session; the flag is set before starting the activity, and it
        // is saved on pause.
        if (session.started) {
            return;
        }
        session.started = true;
        Context context = this.requireContext();
        Intent intent2 = new Intent(context, ExamHelpActivity.class);
        this.startActivity(intent2);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ExamTimer timer = this.examTimer;
        ExamTimerState state = timer.timerState;
        if (!state.paused) {
            if (state.running) {
                if (state.running) {
                    Chronometer chronometer = timer.chronometer;
                    chronometer.stop();
                    // For example, a base 90,000 ms before now gives an offset of 90,000, which
                    // resume subtracts from the new now.
                    state.pauseOffset = 
                        SystemClock.elapsedRealtime() 
                        - chronometer.getBase();
                    state.running = false;
                }
                state.paused = true;
            }
        }
        this.examStateStore.saveTimer(this.timerState);
        this.examStore.saveQuestionnaire(this.helpState);
        this.helpStore.saveExamSession(this.examState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ExamTimer timer = this.examTimer;
        ExamTimerState state = timer.timerState;
        if (state.paused || !state.running) {
            if (!state.running) {
                long newBase 
                    = SystemClock.elapsedRealtime() 
                    - state.pauseOffset;
                Chronometer chronometer = timer.chronometer;
                chronometer.setBase(newBase);
                chronometer.start();
                state.running = true;
            }
            state.paused = false;
        }
    }
}
