/*
 * Holds one of many unrelated roles in a single object, and the constructor used decides which
 * role it has. Each constructor sets typeTag and puts its inputs into the three untyped slots
 * primaryItem, secondaryItem and tertiaryItem. Every method casts those slots back to the types it
 * expects, so a method only works on an instance built by the matching constructor and otherwise
 * fails with ClassCastException or NullPointerException. The roles include quiz navigation and
 * progress for tags 20 and 21, saving exam results, constraint measuring for tag 4, ViewModel
 * lookup for tag 7, and chapter progress indicators for tag 18. Other roles are builders that
 * check required slots before creating a TransportContext or a ConfigValue.
 */
package app.shared

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

import com.welritor.app.domain.billing.BillingLifecycleObserver
import com.welritor.permisodearmasdemo.R

import twilight.TwilightState
import menuhost.MenuProviderEntry

import navigation.QuizNavigator

import compat.CompatContract

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

import inputcontent.InputContentInfoImpl

import androidx.constraintlayout.solver.widgets.ConstraintWidget
import androidx.constraintlayout.solver.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer

import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure.Measure
import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure.Measurer

import transport.TransportContext
import transport.TransportInternal

import update.ContextProvider
import update.UpdateManagerImpl
import update.UpdateClient
import update.UpdateService

import repository.BillingRepository
import appcore.Provider

import tracking.AnswerTracker

import progress.ProgressUpdate
import navigation.FreeQuizNavigator
import app.collection.ext.ProgressState
import app.buttonnav.ChapterQuizNavigator
import transform.PayloadTransformer
import prefs.PreferenceStore
import telemetry.ClientBuilder
import clientkey.ClientKey
import viewmodel.ViewModelExtras
import extras.CreationExtras
import extras.EmptyExtras
import encoding.Encoder
import encoding.EncodingException
import encoding.ObjectEncoder
import protobuf.ProtobufEncoderContext
import metrics.MetricsMessage
import app.quiz.json.JsonStore
import app.data.AppUtils
import chapter.ChapterState
import chapter.ChapterStep
import exam.ExamSession
import history.ExamRecord
import scheduling.ConfigValue
import payload.Encoding
import transport.Priority
import androidx.constraintlayout.solver.PriorityGoalRow
import app.solver.SolverVariable

/**
 * The interface methods getDescription, getLinkUri, getContentUri and get read the same shared
 * slots as the other roles, so each returns meaningful values only for an instance whose
 * constructor stored the matching types there.
 */
@Suppress("unused", "UNCHECKED_CAST")
class ExamController : InputContentInfoImpl, CompatContract, Provider {

    /**
     * Written by every constructor, directly or through delegation. toString and the navigator
     * helpers read it to decide which types to cast the slots to: 20 means ProgressUpdate, and any
     * other value means ProgressState.
     */
    @JvmField
    var typeTag: Int = 0

    /**
     * Main slot. Depending on the constructor it holds a QuizNavigator, a
     * ConstraintWidgetContainer, CreationExtras, a BillingRepository or the current ChapterStep,
     * or a Priority after setPriority.
     */
    @JvmField
    var primaryItem: Any? = null

    /**
     * Second slot. It holds, for example, the AnswerTracker, the ViewModelStore, the chapter step
     * list or the AppUpdateManager, or the backend name after setBackendName.
     */
    @JvmField
    var secondaryItem: Any? = null

    /**
     * Third slot. It holds, for example, the ProgressUpdate or ProgressState, the ViewModel
     * factory, the reusable Measure, the LocationManager or the menu provider list.
     */
    @JvmField
    var tertiaryItem: Any? = null

    /**
     * Leaves all three slots null, so buildContext throws until setBackendName and setPriority
     * have filled secondaryItem and primaryItem. tertiaryItem may stay null there because it is
     * passed on as a nullable byte array.
     */
    constructor(type: Int) {
        typeTag = type
    }

    /**
     * Rejects null at once with NullPointerException, so a stored priority is never null. If this
     * is never called, buildContext reports priority as missing instead.
     */
    fun setPriority(priority: Priority?) {
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        primaryItem = priority
    }

    /**
     * Reads the navigator from primaryItem, which the tag 20 and 21 constructors fill with a
     * FreeQuizNavigator or a ChapterQuizNavigator.
     */
    fun currentQuestionId(): Int {
        if (typeTag == 20) {
            return (primaryItem as QuizNavigator).currentQuestionId()
        }
        return (primaryItem as QuizNavigator).currentQuestionId()
    }

    /**
     * The container's minimum sizes are zeroed before the new size is applied, so setWidth and
     * setHeight are not raised to the old minimums. They are then restored, with negative saved
     * values clamped to 0; a saved minWidth of -5 comes back as 0. The layout pass then runs, with
     * the given optimization level, on the container in primaryItem set by the tag 4 constructor,
     * which may differ from the argument.
     */
    fun solveLinearSystem(container: ConstraintWidgetContainer, optimizationLevel: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight
        val layout = primaryItem as ConstraintWidgetContainer
        layout.optimizationLevel = optimizationLevel
        layout.layout()
    }

    /**
     * The launcher comes from primaryItem and the update manager from secondaryItem, both set by
     * the Context and launcher constructor. The info is passed in rather than read from the
     * request kept in tertiaryItem.
     */
    fun startUpdateFlow(info: AppUpdateInfo) {
        val launcher = primaryItem as ActivityResultLauncher<IntentSenderRequest>?
        val flags = (0 or 1 or 2).toByte()
        if (flags.toInt() != 3) {
            val builder = StringBuilder()
            if (flags.toInt() and 1 == 0) {
                builder.append(" appUpdateType")
            }
            if (flags.toInt() and 2 == 0) {
                builder.append(" allowAssetPackDeletion")
            }
            throw IllegalStateException("Missing required properties:" + builder.toString())
        }
        // Default options for an immediate update; isUpdateTypeAllowed below checks the given info
        // against exactly these options.
        val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
        // The flow is launched only when a launcher exists and an immediate update is allowed;
        // the update manager itself never starts a second flow from the same AppUpdateInfo.
        if (launcher != null && info.isUpdateTypeAllowed(options)) {
            (secondaryItem as AppUpdateManager).startUpdateFlowForResult(info, launcher, options)
        }
    }

    /**
     * The list is cleared first so repeated calls do not accumulate widgets. It keeps widgets with
     * behavior MATCH_CONSTRAINT on either axis, and the graph is flagged for a new measure pass.
     */
    fun updateHierarchy(container: ConstraintWidgetContainer) {
        (secondaryItem as ArrayList<Any?>).clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i]
            val behaviors = widget.mListDimensionBehaviors
            // Index 0 of mListDimensionBehaviors is the horizontal behaviour and index 1 the
            // vertical, the same order measure() relies on. A widget is added once even when both
            // sides match.
            if (behaviors[0] == DimensionBehaviour.MATCH_CONSTRAINT || behaviors[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                (secondaryItem as ArrayList<Any?>).add(widget)
            }
        }
        container.invalidateMeasures()
    }

    /**
     * Tag 20 reads a ProgressUpdate from tertiaryItem and every other tag reads a ProgressState,
     * so only the two tracker constructors give a usable result.
     */
    fun getProgressQuestionId(): Int {
        if (typeTag == 20) {
            return (tertiaryItem as ProgressUpdate).questionId
        }
        return (tertiaryItem as ProgressState).questionId
    }

    /**
     * Copies the navigator's awaiting-check flag into the progress object's updateState. The
     * tracker constructors read updateState to choose navigator mode 1 or 0, so a controller later
     * built from the same progress object starts in mode 1 exactly when a check was pending here.
     */
    fun syncUpdateState() {
        if (typeTag == 20) {
            (tertiaryItem as ProgressUpdate).updateState = (primaryItem as QuizNavigator).isAwaitingCheck()
            return
        }
        (tertiaryItem as ProgressState).updateState = (primaryItem as QuizNavigator).isAwaitingCheck()
    }

    /**
     * With the four-argument constructor this is its second argument. An empty slot gives null,
     * and any value that is not a ClipDescription throws ClassCastException.
     */
    override fun getDescription(): ClipDescription? {
        return tertiaryItem as ClipDescription?
    }

    /**
     * Builds a new UpdateManagerImpl on every call from the UpdateService supplied by the Provider
     * in secondaryItem and the context held by the ContextProvider in primaryItem.
     */
    override fun get(): Any? {
        // Both providers are queried before the context is checked, so their get() calls run even
        // when this method then throws.
        val service = (secondaryItem as Provider).get()
        (tertiaryItem as Provider).get() as UpdateClient
        val context = (primaryItem as ContextProvider).holder.context
        // A null context becomes a NullPointerException rather than a null return, as the message
        // about non-nullable provider methods states.
        if (context == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return UpdateManagerImpl(service as UpdateService, context)
    }

    // Nothing to request for this content.
    override fun requestPermission() {}

    /**
     * Returns primaryItem, which the four-argument constructor fills from its third argument;
     * getContentUri returns secondaryItem, which comes from its first argument.
     */
    override fun getLinkUri(): Uri? {
        return primaryItem as Uri?
    }

    /**
     * Always null, whatever the slots hold.
     */
    override fun getInputContentInfo(): Any? {
        return null
    }

    override fun getContentUri(): Uri? {
        return secondaryItem as Uri?
    }

    /**
     * Appends one ExamRecord for the finished session in primaryItem to the records kept in the
     * JsonStore named simulacrum_xx_result, then writes the whole list back. Correct answers are
     * the question count minus the failures. The pass flag holds when the integer failure
     * percentage is at most 20: with 40 questions, 8 failures give 800/40 = 20 and pass, while 9
     * give 900/40 = 22 and fail. No failures count as 0 percent without any division.
     */
    fun saveResult() {
        val store = JsonStore(6, (secondaryItem as AnswerTracker).context, "simulacrum_xx_result")
        val records = store.loadExamRecords()
        // Numbers follow the stored count, so the first saved result gets 1 and the tenth gets 10.
        val number = records.size + 1
        val session = primaryItem as ExamSession
        val record = ExamRecord(
            number, AppUtils.formatCurrentDate(), session.numberOfQuestionsOnExam - session.failedQuestions.size, session.failedQuestions.size,
            (if (!session.failedQuestions.isEmpty()) session.failedQuestions.size * 100 / session.numberOfQuestionsOnExam else 0) <= 20,
            ArrayList(session.failedQuestions)
        )
        records.add(record)
        store.saveExamRecords(records)
        // Cleared only after saving, and the record holds its own copy of the list, so the stored
        // record keeps its failures while the session starts over with none.
        session.failedQuestions.clear()
    }

    /**
     * Appends to the list the View constructor puts in secondaryItem; showStep walks this list in
     * the order the steps were added.
     */
    fun addStep(step: ChapterState) {
        (secondaryItem as MutableList<ChapterState>).add(step)
    }

    /**
     * Collects the names of all missing required slots before throwing, so with both unset the
     * message reads "Missing required properties: backendName priority". The backend name comes
     * from secondaryItem and the priority from primaryItem, while tertiaryItem is passed on as a
     * nullable byte array.
     */
    fun buildContext(): TransportContext {
        var missing: String
        if ((secondaryItem as String?) == null) {
            missing = " backendName"
        } else {
            missing = ""
        }
        if ((primaryItem as Priority?) == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return TransportContext(secondaryItem as String, tertiaryItem as ByteArray?, primaryItem as Priority)
    }

    /**
     * Same pattern with three required slots: secondaryItem as delta, tertiaryItem as
     * maxAllowedDelay and primaryItem as flags. If only flags is unset, the message is "Missing
     * required properties: flags", and no ConfigValue is built.
     */
    fun buildConfigValue(): ConfigValue {
        var missing: String
        if ((secondaryItem as Long?) == null) {
            missing = " delta"
        } else {
            missing = ""
        }
        if ((tertiaryItem as Long?) == null) {
            missing = missing + " maxAllowedDelay"
        }
        if ((primaryItem as Set<*>?) == null) {
            missing = missing + " flags"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ConfigValue(secondaryItem as Long, tertiaryItem as Long, primaryItem as Set<*>)
    }

    /**
     * Writes the message to the stream through the ObjectEncoder that secondaryItem's map holds
     * for MetricsMessage. The context also receives tertiaryItem's map and the ObjectEncoder in
     * primaryItem. The context is built before the lookup, and a missing entry throws
     * EncodingException before any encoding starts.
     */
    @Throws(IOException::class)
    fun encode(message: MetricsMessage, stream: ByteArrayOutputStream) {
        val encoders = secondaryItem as Map<*, *>
        val context = ProtobufEncoderContext(stream, encoders, tertiaryItem as Map<*, *>, primaryItem as ObjectEncoder)
        val encoder: Encoder? = encoders[MetricsMessage::class.java] as ObjectEncoder?
        if (encoder == null) {
            throw EncodingException("No encoder for " + MetricsMessage::class.java.toString())
        }
        encoder.encode(message, context)
    }

    /**
     * Keys the model by a fixed prefix plus the canonical class name, so repeated calls for one
     * class return the instance already in the store. For a class a.b.QuizModel the key is
     * androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.QuizModel. Local and anonymous classes
     * have no canonical name and are rejected.
     */
    fun <T : ViewModel> provideViewModel(modelClass: Class<T>): T {
        val canonicalName = modelClass.canonicalName
        if (canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        return getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName) as T
    }

    /**
     * Wraps the ViewModelStore and factory from the tag 7 constructor in a fresh ViewModelProvider
     * on each call. The store returns the model already kept under key, or else the factory
     * creates one. The CreationExtras in primaryItem are not passed here.
     */
    fun getViewModel(modelClass: Class<*>, key: String): ViewModel {
        return ViewModelProvider(secondaryItem as ViewModelStore, tertiaryItem as ViewModelProvider.Factory)
            .get(key, modelClass as Class<ViewModel>)
    }

    /**
     * Delegates to the navigator in primaryItem for either tracker tag.
     */
    fun remainingCount(): Int {
        if (typeTag == 20) {
            return (primaryItem as QuizNavigator).remainingCount()
        }
        return (primaryItem as QuizNavigator).remainingCount()
    }

    /**
     * Returns the context of the AnswerTracker in secondaryItem, which both tracker constructors
     * set.
     */
    fun getContext(): Context {
        if (typeTag == 20) {
            return (secondaryItem as AnswerTracker).context
        }
        return (secondaryItem as AnswerTracker).context
    }

    /**
     * Uses the LocationManager from the tag 2 constructor. It returns null when the provider is
     * disabled or when any exception is thrown, such as a SecurityException without location
     * permission, and the failure is only logged at debug level.
     */
    fun lastKnownLocation(provider: String): Location? {
        try {
            if ((tertiaryItem as LocationManager).isProviderEnabled(provider)) {
                return (tertiaryItem as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    /**
     * Hands the button to the navigator in primaryItem; bindNext below does the same for the next
     * button.
     */
    fun bindPrevious(button: Button) {
        if (typeTag == 20) {
            (primaryItem as QuizNavigator).bindPrevious(button)
            return
        }
        (primaryItem as QuizNavigator).bindPrevious(button)
    }

    fun bindNext(button: Button) {
        if (typeTag == 20) {
            (primaryItem as QuizNavigator).bindNext(button)
            return
        }
        (primaryItem as QuizNavigator).bindNext(button)
    }

    /**
     * Builds a new AnswerTracker on each call from the TransportContext in tertiaryItem, the
     * TransportInternal in primaryItem and the default payload transformer. The encoding must be
     * in the supported set held in secondaryItem; otherwise an IllegalArgumentException lists that
     * set in its message.
     */
    fun getTransport(encoding: Encoding): AnswerTracker {
        val transformer = PayloadTransformer.DEFAULT
        if (!(secondaryItem as Set<*>).contains(encoding)) {
            throw IllegalArgumentException(
                String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding, secondaryItem as Set<*>
                )
            )
        }
        return AnswerTracker(
            tertiaryItem as TransportContext, "PLAY_BILLING_LIBRARY", encoding, transformer,
            primaryItem as TransportInternal
        )
    }

    /**
     * Asks the navigator in primaryItem whether an answer may be chosen at this point.
     */
    fun canChooseAnswer(): Boolean {
        if (typeTag == 20) {
            return (primaryItem as QuizNavigator).canChooseAnswer()
        }
        return (primaryItem as QuizNavigator).canChooseAnswer()
    }

    /**
     * Only tags 3 and 8 get custom text; every other tag falls back to the superclass toString.
     */
    override fun toString(): String {
        when (typeTag) {
            // Prints the first nine strengthVector entries of the SolverVariable in secondaryItem,
            // followed by the variable itself. With secondaryItem null the text is "[ ] null".
            3 -> {
                val variable = secondaryItem as SolverVariable?
                var text = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        text = text + (secondaryItem as SolverVariable).strengthVector[i] + " "
                    }
                }
                return text + "] " + (secondaryItem as SolverVariable?)
            }
            // Prints the slots the Intent constructor fills: the data uri from secondaryItem, the
            // action from tertiaryItem and the MIME type from primaryItem, leaving out each null
            // one. An intent with only the action a.b.OPEN gives "NavDeepLinkRequest{
            // action=a.b.OPEN }".
            8 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                if ((secondaryItem as Uri?) != null) {
                    builder.append(" uri=")
                    builder.append((secondaryItem as Uri?).toString())
                }
                if ((tertiaryItem as String?) != null) {
                    builder.append(" action=")
                    builder.append(tertiaryItem as String?)
                }
                if ((primaryItem as String?) != null) {
                    builder.append(" mimetype=")
                    builder.append(primaryItem as String?)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * For each theme prefix, points the BillingRepository in primaryItem at the preference store
     * named prefix plus "billing" (theme2 gives theme2billing), reloads it and compares the latest
     * entry's state. It returns false at the first mismatch and true only when at least one theme
     * exists and every theme matched, so an empty theme list gives false. The repository is left
     * on the last store it read.
     */
    fun allPurchasesMatch(state: Int): Boolean {
        var matched = false
        var found = false
        for (prefix in AppUtils.themes) {
            val repository = primaryItem as BillingRepository
            val name = prefix + "billing"
            repository.preferences = PreferenceStore(repository.context as Context, name)
            repository.load()
            if ((primaryItem as BillingRepository).fetchLatest().state != state) {
                return matched
            }
            found = true
        }
        matched = found
        return matched
    }

    /**
     * Fills the reusable Measure from tertiaryItem with the widget's behaviours, current size and
     * the given strategy, calls the measurer, then copies the measured size and baseline back onto
     * the widget. Every input field is reset first because the same Measure object serves all
     * calls. The return value tells the caller whether the measurer asked for a solver pass.
     */
    fun measure(strategy: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        val measure = tertiaryItem as Measure
        val behaviors = widget.mListDimensionBehaviors
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val horizontalMatch = measure.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatch = measure.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        // A side counts as ratio-driven only when it is MATCH_CONSTRAINT and the ratio is
        // positive; a ratio of 0 leaves MATCH_CONSTRAINT for the measurer.
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val defaults = widget.mResolvedMatchConstraintDefault
        // A match-constraint side with a positive ratio and default 4 is handed to the measurer as
        // FIXED instead.
        if (horizontalRatio && defaults[0] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            measure.horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (verticalRatio && defaults[1] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            measure.verticalBehavior = DimensionBehaviour.FIXED
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.baselineDistance = measure.measuredBaseline
        // Overrides the flag just copied from the measurer: a baseline counts only when its
        // distance is positive, so a distance of 0 clears it.
        widget.hasBaseline = widget.baselineDistance > 0
        // Left at SELF_DIMENSIONS after every call; the next call sets its own strategy again
        // before measuring.
        measure.measureStrategy = Measure.SELF_DIMENSIONS
        return measure.measuredNeedsSolverPass
    }

    /**
     * Marks as current the step whose index plus one equals step, then repaints five indicators in
     * the view from tertiaryItem. Indicator k turns green when the current index is between k-1
     * and 4, and stays gray otherwise. Index 2 makes indicators 1 to 3 green and 4 and 5 gray.
     * Index 5, the step the View constructor leaves current, makes all five gray.
     */
    fun showStep(step: Int) {
        for (item in secondaryItem as List<ChapterState>) {
            val chapterStep = item as ChapterStep
            val index = chapterStep.index
            // Indices 0 to 4 map to the numbers 1 to 5 and any other index maps to 0, so a step of
            // 0 selects the first step whose index is outside 0 to 4. When no step matches, the
            // current step is unchanged.
            val number: Int = when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
            if (number != step) {
                continue
            }
            // Only the first match is used: it is stored in its controller's primaryItem, and the
            // reads of primaryItem below see it when that controller is this object.
            val controller = chapterStep.controller
            when (index) {
                0 -> controller.primaryItem = chapterStep
                1 -> controller.primaryItem = chapterStep
                2 -> controller.primaryItem = chapterStep
                3 -> controller.primaryItem = chapterStep
                4 -> controller.primaryItem = chapterStep
                else -> controller.primaryItem = chapterStep
            }
            break
        }
        // A NullPointerException from any of the five updates is logged and ends the repaint, so
        // the indicators after the failing one keep their previous look.
        try {
            val first = primaryItem as ChapterState
            val firstView = tertiaryItem as View?
            val current = (first as ChapterStep).index
            var lastShape = R.drawable.number_gray_oval_shape
            val firstShape: Int = when (current) {
                0, 1, 2, 3, 4 -> R.drawable.number_green2_oval_shape
                else -> R.drawable.number_gray_oval_shape
            }
            ChapterState.applyStep(firstView, R.id.progress_1, R.string.progress_1, firstShape)
            val second = primaryItem as ChapterState
            val secondView = tertiaryItem as View?
            val secondShape: Int = when ((second as ChapterStep).index) {
                1, 2, 3, 4 -> R.drawable.number_green2_oval_shape
                else -> R.drawable.number_gray_oval_shape
            }
            ChapterState.applyStep(secondView, R.id.progress_2, R.string.progress_2, secondShape)
            val third = primaryItem as ChapterState
            val thirdView = tertiaryItem as View?
            val thirdShape: Int = when ((third as ChapterStep).index) {
                2, 3, 4 -> R.drawable.number_green2_oval_shape
                else -> R.drawable.number_gray_oval_shape
            }
            ChapterState.applyStep(thirdView, R.id.progress_3, R.string.progress_3, thirdShape)
            val fourth = primaryItem as ChapterState
            val fourthView = tertiaryItem as View?
            val fourthShape: Int = when ((fourth as ChapterStep).index) {
                3, 4 -> R.drawable.number_green2_oval_shape
                else -> R.drawable.number_gray_oval_shape
            }
            ChapterState.applyStep(fourthView, R.id.progress_4, R.string.progress_4, fourthShape)
            val fifth = primaryItem as ChapterState
            val fifthView = tertiaryItem as View?
            when ((fifth as ChapterStep).index) {
                4 -> lastShape = R.drawable.number_green2_oval_shape
                else -> {}
            }
            ChapterState.applyStep(fifthView, R.id.progress_5, R.string.progress_5, lastShape)
        } catch (e: NullPointerException) {
            Log.e("ChapterProgressContext", "-------" + e.message)
        }
    }

    fun dispatchMenuSelection(): Boolean {
        // CopyOnWriteArrayList lets providers be added or removed while this loop runs without
        // ConcurrentModificationException. The loop stops at the first provider whose
        // handler.onMenuItemSelected() returns true.
        for (provider in tertiaryItem as CopyOnWriteArrayList<MenuProviderEntry>) {
            if (provider.handler.onMenuItemSelected()) {
                return true
            }
        }
        return false
    }

    /**
     * Rejects null at once; together with setPriority it fills the two slots buildContext
     * requires.
     */
    fun setBackendName(name: String?) {
        if (name == null) {
            throw NullPointerException("Null backendName")
        }
        secondaryItem = name
    }

    /**
     * Passes the flag straight to the navigator in primaryItem and returns its answer.
     */
    fun isMarked(flag: Boolean): Boolean {
        if (typeTag == 20) {
            return (primaryItem as QuizNavigator).isMarked(flag)
        }
        return (primaryItem as QuizNavigator).isMarked(flag)
    }

    /**
     * Tag 2 puts a fresh TwilightState in primaryItem, the context in secondaryItem, and in
     * tertiaryItem the LocationManager that lastKnownLocation reads.
     */
    constructor(context: Context, locationManager: LocationManager) {
        typeTag = 2
        primaryItem = TwilightState()
        secondaryItem = context
        tertiaryItem = locationManager
    }

    /**
     * Tag 0 creates the AppUpdateManager for startUpdateFlow and keeps the result of its
     * appUpdateInfo request in tertiaryItem, so that request starts as soon as the object is
     * built.
     */
    constructor(context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        typeTag = 0
        val manager = AppUpdateManagerFactory.create(context)
        secondaryItem = manager
        tertiaryItem = manager.appUpdateInfo
        primaryItem = launcher
    }

    /**
     * Passes data, action and type in that order, so the four-argument constructor puts them in
     * secondaryItem, tertiaryItem and primaryItem, the layout toString reads for tag 8.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 8)

    /**
     * Tag 18 puts in secondaryItem the step list that addStep and showStep use, and in
     * tertiaryItem the view whose indicators showStep repaints.
     */
    constructor(view: View) {
        typeTag = 18
        secondaryItem = ArrayList<ChapterState>()
        tertiaryItem = view
        // Creates the chapter steps; the last one created stays current.
        primaryItem = ChapterStep(this, 0)
        primaryItem = ChapterStep(this, 1)
        primaryItem = ChapterStep(this, 2)
        primaryItem = ChapterStep(this, 3)
        primaryItem = ChapterStep(this, 4)
        primaryItem = ChapterStep(this, 5)
    }

    /**
     * Tag 17 creates and registers the BillingLifecycleObserver for theme2 only when a lifecycle
     * is given; otherwise secondaryItem stays null. The BillingRepository in primaryItem is what
     * allPurchasesMatch reloads.
     */
    constructor(activity: FragmentActivity, lifecycle: Lifecycle?, listener: LifecycleOwner) {
        typeTag = 17
        tertiaryItem = listener
        if (lifecycle != null) {
            val observer = BillingLifecycleObserver(activity, "theme2")
            secondaryItem = observer
            lifecycle.addObserver(observer)
        }
        primaryItem = BillingRepository(activity)
    }

    /**
     * Both shorter forms end in the CreationExtras constructor, with EmptyExtras as the default
     * extras.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, 0)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, ignored: Int) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * Tag 7: getViewModel reads the store from secondaryItem and the factory from tertiaryItem,
     * while the extras go to primaryItem.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultExtras: CreationExtras) {
        typeTag = 7
        secondaryItem = store
        tertiaryItem = factory
        primaryItem = defaultExtras
    }

    /**
     * Uses the owner's own default factory when the owner has one, and the default factory
     * otherwise.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else ViewModelProvider.NewInstanceFactory(),
        ViewModelExtras.defaultExtras(owner)
    )

    /**
     * Uses the given factory but still takes the default extras from the owner.
     */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(owner.viewModelStore, factory, ViewModelExtras.defaultExtras(owner))

    constructor(adapter: FragmentStateAdapter, fragment: Fragment, container: FrameLayout) {
        typeTag = 9
        primaryItem = adapter
        secondaryItem = fragment
        tertiaryItem = container
    }

    /**
     * Tag 14 puts the fixed API name string in primaryItem, the builder in secondaryItem and the
     * key in tertiaryItem.
     */
    constructor(builder: ClientBuilder, key: ClientKey) {
        typeTag = 14
        primaryItem = "ClientTelemetry.API"
        secondaryItem = builder
        tertiaryItem = key
    }

    /**
     * The slot order differs from the argument order: first goes to secondaryItem, second to
     * tertiaryItem and third to primaryItem, which getContentUri, getDescription and getLinkUri
     * rely on.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        typeTag = type
        secondaryItem = first
        tertiaryItem = second
        primaryItem = third
    }

    /**
     * Tag 5 puts in tertiaryItem the CopyOnWriteArrayList that dispatchMenuSelection walks, an
     * empty HashMap in primaryItem and the callback in secondaryItem.
     */
    constructor(callback: Runnable) {
        typeTag = 5
        tertiaryItem = CopyOnWriteArrayList<MenuProviderEntry>()
        primaryItem = HashMap<Any, Any>()
        secondaryItem = callback
    }

    /**
     * Tag 3 leaves secondaryItem null, so toString for this tag prints "[ ] null" until that slot
     * is assigned.
     */
    constructor(goalRow: PriorityGoalRow, row: PriorityGoalRow) {
        typeTag = 3
        primaryItem = goalRow
        tertiaryItem = row
    }

    /**
     * Tag 4 creates the list for updateHierarchy and one Measure reused by every measure() call,
     * and stores the container that solveLinearSystem lays out.
     */
    constructor(container: ConstraintWidgetContainer) {
        typeTag = 4
        secondaryItem = ArrayList<ConstraintWidget>()
        tertiaryItem = Measure()
        primaryItem = container
    }

    constructor(tracker: AnswerTracker, progress: ProgressUpdate) {
        // Tag 20 makes the navigator helpers treat tertiaryItem as a ProgressUpdate.
        typeTag = 20
        secondaryItem = tracker
        tertiaryItem = progress
        // The navigator is built with mode 1 when the progress is in update state and 0 otherwise.
        primaryItem = if (progress.updateState) FreeQuizNavigator(tracker, progress, 1) else FreeQuizNavigator(tracker, progress, 0)
    }

    constructor(tracker: AnswerTracker, review: ProgressState) {
        // Tag 21 takes the ProgressState branch of those helpers.
        typeTag = 21
        secondaryItem = tracker
        tertiaryItem = review
        // Same rule as the progress constructor: mode 1 for update state, 0 otherwise.
        primaryItem = if (review.updateState) ChapterQuizNavigator(tracker, review, 1) else ChapterQuizNavigator(tracker, review, 0)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ExamController? = null

        @JvmField
        var defaultInstance: ExamController? = null
    }
}
