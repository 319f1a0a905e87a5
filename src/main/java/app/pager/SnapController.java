/*
 * Tracks the current question of a round and keeps its list position. It reads and writes progress
 * as whichever type the mode names. The tracker constructors store the tracker and its progress
 * and refill an empty list straight away. select and resolveSelection convert between a question
 * id and its index, and dropAnswered uses both to advance or restart the round. A restart counts a
 * repeat, reloads the tracker's question ids and opens a result screen. Subclasses supply axis
 * measurements and the step and removal hooks, and createHelper builds an AxisHelper for a layout
 * orientation.
 */
package app.pager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.collection.ext.ProgressState;
import app.collection.ListHolder;
import com.welritor.app.FreeResultActivity;
import com.welritor.app.ResultActivity;
import progress.ProgressUpdate;
import navigation.AxisHelper;
import tracking.AnswerTracker;

import java.util.List;

/**
 * Wraps one of two progress states. Under the tracker constructors, progress holds a ProgressUpdate
 * when mode is 1 and a ProgressState otherwise, and every mode switch below casts on that rule.
 * Under the layout constructors (mode 0), owner is the layout and progress a Rect for its bounds.
 */
public abstract class SnapController {
    /**
     * Holds a LayoutManager or an AnswerTracker, depending on the constructor; the round methods
     * cast it to AnswerTracker.
     */
    public final Object owner;

    public SnapController(LayoutManager owner) {
        // Starts at Integer.MIN_VALUE so the initial value differs from -1, which dropAnswered reads as
        // "current item not found".
        position = Integer.MIN_VALUE;
        progress = new Rect();
        this.owner = owner;
    }

    /**
     * kind is not stored; this behaves like the one-argument constructor.
     */
    public SnapController(LayoutManager owner, int kind) {
        this(owner);
    }

    /**
     * The initializer runs before every constructor body, so the layout constructors keep 0 while
     * the tracker constructors overwrite it with 1 or 2.
     */
    public int mode = 0;

    public final Object progress;
    /**
     * Index of questionId as last found by resolveSelection, with -1 meaning absent; select does
     * not update it.
     */
    public int position;
    public SnapController(AnswerTracker owner, final ProgressUpdate state) {
        mode = 1;
        this.owner = owner;
        this.progress = state;

        // Called last because restartRoundIfEmpty dispatches on mode and casts progress, so both must
        // already be assigned.
        restartRoundIfEmpty();
    }

    public SnapController(AnswerTracker owner, final ProgressState state) {
        mode = 2;
        this.owner = owner;
        this.progress = state;

        restartRoundIfEmpty();
    }

    public static AxisHelper createHelper(LayoutManager owner, int orientation) {
        switch (orientation) {
            // LinearLayout.HORIZONTAL is 0 and VERTICAL is 1, so the AxisHelper argument equals
            // the orientation; any other value throws.
            case LinearLayout.HORIZONTAL: return new AxisHelper(owner, 0);
            case LinearLayout.VERTICAL:   return new AxisHelper(owner, 1);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    /**
     * dropAnswered relies on removeAndSelectNext to advance once the current question is found in
     * the list.
     */
    public abstract int getEnd();
    public abstract int getEndAfterPadding();
    public abstract int getMode();
    public abstract int getDecoratedEnd(View child);
    public abstract int getDecoratedStart(View child);
    public abstract void removeAndSelectNext();
    public abstract void stepBack();
    public abstract void stepForward();
    public abstract void setBackVisibility(Button view);
    public abstract void setForwardVisibility(Button view);
    public abstract void offsetChildren(int amount);
    public abstract int getTotalSpace();
    public abstract int getEndPadding();

    public abstract int getDecoratedMeasurement(View child);
    public abstract int getTransformedEndWithDecoration(View child);
    public abstract int getTransformedStartWithDecoration(View child);

    /**
     * Called once per restart by restartRoundIfEmpty, before the list is refilled.
     */
    public final void countRepeat() {
        switch (mode) {
            case 1:
                ((ProgressUpdate) progress).chapterRepeats++;
                break;
            default:
                ((ProgressState) progress).chapterRepeats++;
                break;
        }
    }

    /**
     * A non-empty list leaves everything unchanged. An empty one counts a repeat, takes the
     * tracker's question ids and then starts the result screen. So a tracker built with an empty
     * list opens that screen during construction.
     */
    public final void restartRoundIfEmpty() {
        switch (mode) {
            case 1:
                final ListHolder freeProgress = (ProgressUpdate) progress;
                if (freeProgress.isEmpty()) {
                    countRepeat();
                    freeProgress.items = ((AnswerTracker) owner).getQuestionIds();
                    openResultActivity();
                }
                break;
            default:
                final ListHolder chapterProgress = (ProgressState) progress;
                if (chapterProgress.isEmpty()) {
                    countRepeat();
                    chapterProgress.items = ((AnswerTracker) owner).getQuestionIds();
                    openResultActivity();
                }
                break;
        }

    }

    public final int getPosition() {
        return position;
    }

    /**
     * Returns the items reference held by the progress object, not a copy.
     */
    public final List getItems() {
        switch (mode) {
            case 1:
                return ((ProgressUpdate) progress).items;
            default:
                return ((ProgressState) progress).items;
        }
    }

    public final void select(int index) {
        switch (mode) {
            case 1: {
                final ProgressUpdate freeProgress = (ProgressUpdate) progress;
                // The element is cast to Integer, so a non-Integer element throws
                // ClassCastException. Call resolveSelection before relying on getPosition
                // afterwards.
                freeProgress.questionId = (Integer) freeProgress.get(index);
            }
                break;
            default: {
                final ProgressState chapterProgress = (ProgressState) progress;
                chapterProgress.questionId = (Integer) chapterProgress.get(index);
            }
                break;
        }
    }

    public final void resolveSelection() {
        switch (mode) {
            case 1:
                ProgressUpdate freeProgress = (ProgressUpdate) progress;
                // dropAnswered treats a result of -1 from this lookup as "not in the list".
                setPosition(freeProgress.indexOf(freeProgress.questionId));
                break;
            default:
                ProgressState chapterProgress = (ProgressState) progress;
                setPosition(chapterProgress.indexOf(chapterProgress.questionId));
                break;
        }


    }

    /**
     * A current question missing from the list restarts the round (the list is emptied and refilled
     * as when it runs out); an id found in no round then selects the round's first question.
     */
    public final void dropAnswered() {
        switch (mode) {
            case 1:
                final ProgressUpdate freeProgress = (ProgressUpdate) progress;
                resolveSelection();
                // Example with items [4, 7, 9]: questionId 9 gives position 2, and
                // removeAndSelectNext runs. With questionId 5, the list is refilled from the
                // tracker and the result screen opens. If the new ids contain 5, the recursive
                // call finds it and goes straight to removeAndSelectNext, so it recurses only
                // once. Otherwise select(0) makes the first id current while position stays -1.
                if (getPosition() != -1) {
                    removeAndSelectNext();
                } else {
                    freeProgress.items.clear();
                    restartRoundIfEmpty();
                    if (freeProgress.indexOf(freeProgress.questionId) != -1)
                        dropAnswered(); // retry
                    else select(0);
                }
                break;
            default:
                final ProgressState chapterProgress = (ProgressState) progress;
                resolveSelection();
                if (getPosition() != -1) {
                    removeAndSelectNext();
                } else {
                    // Same steps as the mode 1 branch, applied to the ProgressState.
                    chapterProgress.items.clear();
                    restartRoundIfEmpty();
                    if (chapterProgress.indexOf(chapterProgress.questionId) != -1)
                        dropAnswered(); // retry
                    else select(0);
                }
                break;
        }
    }


    /**
     * Both branches store the value unchanged.
     */
    public final void setPosition(int position) {
        switch (mode) {
            case 1:
                this.position = position;

                break;
            default:
                this.position = position;
                break;
        }


    }

    public final void openResultActivity() {
        // Mode 1 starts FreeResultActivity with no extras; other modes start ResultActivity with
        // the tracker's chapterId under arg_chapter_id.
        switch (mode) {
            case 1: {
                AnswerTracker tracker = (AnswerTracker) owner;
                Context context = tracker.context;
                Intent intent = new Intent(context, FreeResultActivity.class);
                tracker.context.startActivity(intent);
                break;
            }
            default: {
                AnswerTracker tracker = (AnswerTracker) owner;
                Context context = tracker.context;
                String chapterId = tracker.chapterId;
                Intent intent = new Intent(context, ResultActivity.class);
                intent.putExtra("arg_chapter_id", chapterId);
                tracker.context.startActivity(intent);
                break;
            }
        }
    }
}
