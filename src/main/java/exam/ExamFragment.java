/*
 * Runs the timed exam screen, restoring and saving three JSON-backed states: the chronometer
 * state, the question pool and the exam session. onCreateView reads the timer state and builds the
 * ExamTimer, and onViewCreated then reads the pool and session and wires up the controller,
 * view-model observer, question list and tick listener. onPause freezes the chronometer into
 * pauseOffset and writes all three states back, and onStart resumes the chronometer from that
 * offset. The public fields are read by ExamItemAdapter and TimerTickListener through
 * ExamFragmentRef. onViewCreated relies on onCreateView having already set examTimer and the
 * views.
 */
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
    public ExamQuestionPool questionPool;
    public ExamTimerState timerState;
    public ExamViewModel viewModel;
    public JsonStore timerStore;
    public JsonStore sessionStore;
    public JsonStore poolStore;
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
        // The view is not attached to the container here; the fragment framework attaches it
        // later.
        View root =
            inflater.inflate(
                R.layout.exam_fragment,
                container,
                false);
        chronometer 
            = root.findViewById(R.id.chronometer);
        // The chronometer state is read before any view is bound, because ExamTimer needs it at
        // construction.
        this.timerStore 
            = new JsonStore(3, this.requireContext(), "chronometer");
        JsonReader jsonReader =
            this.timerStore.store.input().openReader();
        // These defaults apply to any field that is missing from the stored object. They also keep
        // whatever was read before an IOException stopped the parse.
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
                    // Unknown keys are skipped so that the reader stays positioned on the next
                    // name.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in every case, including after a parse failure.
            StoreBase.close(jsonReader);
        }
        this.timerState =
            new ExamTimerState(
                versionCode, started, pauseOffset, onPause);
        // checkVersion sets outdated. When it is set, the state gets version code 93, is migrated,
        // written back at once, and the migrated object replaces the loaded one.
        this.timerState.checkVersion();
        if (this.timerState.outdated) {
            this.timerState.versionCode = 93;
            JsonStore store = this.timerStore;
            ExamTimerState migratedState = 
                (ExamTimerState) this.timerState.migrate(
                    this.timerState);
            store.saveTimer(migratedState);
            this.timerState = migratedState;
        }
        // ExamTimer keeps this same ExamTimerState object. Later changes made through
        // examTimer.timerState are therefore the ones onPause saves through this.timerState.
        this.examTimer 
            = new ExamTimer(
                chronometer, this.timerState);
        this.simulatorCompletedText 
            = root.findViewById(
                R.id.tv_simulator_has_completado);
        this.questionsList 
            = root.findViewById(
                R.id.recycler_exam_container);
        this.zoomContainer 
                = root
                    .findViewById(
                        R.id.zoom_image_exam_container);
        this.expandedImage 
                = root.findViewById(
                    R.id.expanded_view_image_exam);
        this.completedText 
            = root.findViewById(
                R.id.tv_cuestionario_completado);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The tracker is kept in a field because both the controller and the question adapter take
        // it.
        AnswerTracker contextHolder 
            = new AnswerTracker(this.requireContext(), null);
        this.contextHolder = contextHolder;
        JsonStore poolStore 
            = new JsonStore(5, this.requireContext(), "simulacrum_xxx");
        this.poolStore = poolStore;
        JsonSource poolSource = poolStore.store;
        QuizJsonAdapter poolAdapter 
            = new QuizJsonAdapter(poolSource, 11);
        JsonReader poolReader = poolSource.input().openReader();
        int versionCode = 0;
        int questionnaireRepeat = 0;
        ArrayList fullQuestions = null;
        try {
            poolReader.beginObject();
            while (poolReader.hasNext()) {
                String fieldName = poolReader.nextName();
                if (fieldName.equals("version_code")) {
                    versionCode = poolReader.nextInt();
                } else if (fieldName
                        .equals("questionnaire_repeat")) {
                    questionnaireRepeat = poolReader.nextInt();
                } else if (fieldName
                        .equals("full_questions")
                        && poolReader.peek() != JsonToken.NULL) {
                    fullQuestions 
                        = poolAdapter.readIntList(poolReader);
                } else {
                    poolReader.skipValue();
                }
            }
            poolReader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StoreBase.close(poolReader);
        }
        // The pool goes through the same version check and migrate-then-save step as the timer
        // state. It is stored in the field only after any migration.
        ExamQuestionPool questionPool 
            = new ExamQuestionPool(
                versionCode, questionnaireRepeat, fullQuestions
            );
        questionPool.checkVersion();
        if (questionPool.outdated) {
            questionPool.versionCode = 93;
            ExamQuestionPool migratedPool = 
                (ExamQuestionPool) questionPool.migrate(questionPool);
            poolStore.saveQuestionnaire(migratedPool);
            questionPool = migratedPool;
        }

        this.questionPool = questionPool;
        JsonStore sessionStore 
            = new JsonStore(4, this.requireContext(), "simulacrum_xx");
        this.sessionStore = sessionStore;
        JsonSource sessionSource = sessionStore.store;
        QuizJsonAdapter sessionAdapter
            = new QuizJsonAdapter(sessionSource, 9);
        JsonReader sessionReader = sessionSource.input().openReader();
        int sessionVersion = 0;
        boolean sessionStarted = false;
        int questionsOnExam = 0;
        ArrayList questions = null;
        ArrayList failedQuestions = null;
        try {
            sessionReader.beginObject();
            while (sessionReader.hasNext()) {
                String fieldName = sessionReader.nextName();
                if (fieldName.equals("version_code")) {
                    sessionVersion = sessionReader.nextInt();
                } else if (fieldName.equals("started")) {
                    sessionStarted = sessionReader.nextBoolean();
                } else if (fieldName
                        .equals("number_of_questions_on_exam")) {
                    questionsOnExam = sessionReader.nextInt();
                } else if (fieldName.equals("questions")
                        && sessionReader.peek() != JsonToken.NULL) {
                    questions = 
                        sessionAdapter.readIntList(sessionReader);
                } else if (fieldName.equals("failed_questions")
                        && sessionReader.peek() != JsonToken.NULL) {
                    failedQuestions = 
                        sessionAdapter.readIntList(sessionReader);
                } else {
                    sessionReader.skipValue();
                }
            }
            sessionReader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StoreBase.close(sessionReader);
        }

        ExamSession examSession
            = new ExamSession(
                sessionVersion, sessionStarted, questionsOnExam, questions, failedQuestions);
        examSession.checkVersion();
        if (examSession.outdated) {
            examSession.versionCode = 93;
            ExamSession migratedSession = 
                (ExamSession) examSession.migrate(examSession);
            sessionStore.saveExamSession(migratedSession);
            examSession = migratedSession;
        }

        this.examState = examSession;
        ExamController controller =
            new ExamController(
                this.contextHolder, this.questionPool, examSession, 19);
        this.examController = controller;
        RelativeLayout zoomLayout = this.zoomContainer;
        ImageView zoomImage = this.expandedImage;
        PurchaseRecord zoom =
            new PurchaseRecord(zoomLayout, zoomImage);
        // The view model comes from a separate ExamController built on this fragment. Its
        // examSession live data is created on demand because the field starts out null.
        ExamViewModel examViewModel =
            new ExamController(this).provideViewModel(ExamViewModel.class);
        this.viewModel = examViewModel;
        if (examViewModel.examSession == null) {
            examViewModel.examSession = new MutableLiveData();
        }
        // The observer is tied to the view lifecycle, so LiveData stops delivering to it once this
        // view is destroyed. setValue then pushes the current session to it straight away.
        examViewModel.examSession.observe(this.getViewLifecycleOwner(), new SwitchObserver(2, this));
        this.viewModel.examSession.setValue(this.examState);
        this.questionsList
            .setHasFixedSize(false);
        LinearLayoutManager layoutManager 
            = new LinearLayoutManager(this.requireContext());
        this.questionsList.setLayoutManager(layoutManager);
        // The adapter gets the session's own questions list rather than a copy. It sorts that list
        // in place, and TimerTickListener later clears it.
        this.questionAdapter =
            new ExamItemAdapter(
                getActivity(),
                getLifecycle(),
                getViewLifecycleOwner(),
                this.contextHolder,
                this.examState.questions,
                zoom,
                new ExamFragmentRef(this)
            );
        this.questionsList.setAdapter(this.questionAdapter);
        ExamTimer examTimer = this.examTimer;
        ExamFragmentRef examFragmentRef = new ExamFragmentRef(this);
        Chronometer chronometer = examTimer.chronometer;
        // Each chronometer tick checks the time limit through the fragment reference.
        chronometer.setOnChronometerTickListener(
            new TimerTickListener(examFragmentRef));

        ExamSession session = this.examState;
        // The help screen opens only for a session that has not yet started. started is set to
        // true first, and onPause persists it, so the screen is not shown again.
        if (session.started) {
            return;
        }
        session.started = true;
        Context context = this.requireContext();
        Intent helpIntent = new Intent(context, ExamHelpActivity.class);
        this.startActivity(helpIntent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ExamTimer timer = this.examTimer;
        ExamTimerState state = timer.timerState;
        // Only a running, unpaused timer is frozen. Example: with base 1,000 and elapsedRealtime
        // 61,000, pauseOffset becomes 60,000 ms. A timer that is already paused keeps the offset
        // it has.
        if (!state.paused) {
            if (state.running) {
                if (state.running) {
                    Chronometer chronometer = timer.chronometer;
                    chronometer.stop();
                    state.pauseOffset = 
                        SystemClock.elapsedRealtime() 
                        - chronometer.getBase();
                    state.running = false;
                }
                state.paused = true;
            }
        }
        // All three states are saved on every pause, so the values survive a process restart.
        this.timerStore.saveTimer(this.timerState);
        this.poolStore.saveQuestionnaire(this.questionPool);
        this.sessionStore.saveExamSession(this.examState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ExamTimer timer = this.examTimer;
        ExamTimerState state = timer.timerState;
        // A timer that is not running restarts from its offset. Example: pauseOffset 60,000 and
        // elapsedRealtime 500,000 give a base of 440,000, so the display resumes at one minute.
        // paused is cleared in either case.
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
