/*
 * Orders the questions held in a ProgressState for navigation: order 0 walks them by position, and
 * any other order draws them at random. Each step finds the current position, picks a new entry
 * and writes its id to progress.questionId. The visibility methods compare that id against the
 * smallest or largest of getItems(). removeAndSelectNext drops the current question and picks its
 * successor.
 */
package app.buttonnav;

import android.view.View;
import android.widget.Button;

import tracking.AnswerTracker;
import app.collection.ext.ProgressState;
import app.pager.SnapController;

import java.util.Collections;
import java.util.List;

public final class NavButtonModel extends SnapController {

    /**
     * 0 selects sequential behaviour in every override; any other value selects random behaviour.
     */
    public final int order;

    public NavButtonModel(AnswerTracker tracker, ProgressState state, int order) {
        super(tracker, state);
        this.order = order;
    }


    @Override
    public final void removeAndSelectNext() {
        switch (order){
            case 0:
                final ProgressState progressState = (ProgressState) this.progress;
                // Scans getItems() for the id sitting at the current position; if none matches,
                // nothing is removed.
                for (final Integer id : (List<Integer>) this.getItems()) {
                    final int index = progressState.indexOf(id);
                    if (index == this.getPosition()) {
                        final int nextIndex = index + 1;
                        Integer nextId;
                        // Removing a middle entry shifts the next one into the same index: for [3,
                        // 5, 8] at position 1, 5 is removed and 8, now at index 1, becomes the
                        // question.
                        if (nextIndex < progressState.size()) {
                            progressState.removeAt(index);
                            nextId = (Integer) progressState.get(index);
                        } else {
                            // Reached only for the last entry, and removing it moves the selection
                            // back one. For example, [3, 5, 8] at position 2 becomes [3, 5] with 5
                            // selected. A sole entry at index 0 reads index 0 again after
                            // restartRoundIfEmpty.
                            if (nextIndex != progressState.size() || progressState.size() <= 0) {
                                return;
                            }
                            progressState.removeAt(index);
                            this.restartRoundIfEmpty();
                            final int prevIndex = index - 1;
                            if (prevIndex != -1) {
                                nextId = (Integer) progressState.get(prevIndex);
                            } else {
                                nextId = (Integer) progressState.get(index);
                            }
                        }
                        progressState.questionId = nextId;
                        break;
                    }
                }
                break;
            default:
                final ProgressState state = (ProgressState) this.progress;
                // Random order removes at the current position, then draws a fresh position in
                // 0..size-1 from the list as it stands after restartRoundIfEmpty.
                state.removeAt(this.getPosition());
                this.restartRoundIfEmpty();
                this.setPosition((int) (Math.random() * state.size()));
                state.questionId = (Integer) state.get(this.getPosition());
                break;

        }
    }

    @Override
    public final void setForwardVisibility(Button button) {
        switch (order){
            case 0:
                // Sequential order hides the forward button once the current question is the
                // largest id in getItems(); random order hides it only when one question is left.
                button.setVisibility(((Integer) Collections.max(this.getItems())).intValue() != ((ProgressState) this.progress).questionId ? View.VISIBLE : View.GONE);
                break;
            default:
                button.setVisibility(((ProgressState) this.progress).size() == 1 ? View.GONE : View.VISIBLE);
                break;
        }
    }


    @Override
    public final void setBackVisibility(Button button) {
        switch (order){
            case 0:
                button.setVisibility(((Integer) Collections.min(this.getItems())).intValue() != ((ProgressState) this.progress).questionId ? View.VISIBLE : View.GONE);
                break;
            default:
                // Random order never shows the back button.
                button.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public final void stepBack() {
        switch (order){
            case 0:
                this.resolveSelection();
                // Only the item whose index matches getPosition() is acted on, and the loop stops
                // right after it.
                for (final Integer id : (List<Integer>) this.getItems()) {
                    final ProgressState state = (ProgressState) this.progress;
                    final int index = state.indexOf(id);
                    if (index == this.getPosition()) {
                        // step back unless the current item is already the smallest one
                        if (!Collections.min(this.getItems()).equals(state.get(index))) {
                            this.select(index - 1);
                        }
                        break;
                    }
                }
                break;
            default:
                break;

        }
    }


    @Override
    public final void stepForward() {
        switch (order){
            case 0:
                this.resolveSelection();
                for (final Integer id : (List<Integer>) this.getItems()) {
                    final ProgressState state = (ProgressState) this.progress;
                    final int index = state.indexOf(id);
                    if (index == this.getPosition()) {
                        // step forward unless the current item is already the largest one
                        if (!Collections.max(this.getItems()).equals(state.get(index))) {
                            this.select(index + 1);
                        }
                        break;
                    }
                }
                break;
            default:
                final ProgressState state = (ProgressState) this.progress;
                this.setPosition((int) (Math.random() * state.size()));
                // draw again when the current item came up and there is another one
                if (this.getPosition() == state.indexOf(state.questionId) && state.size() > 1) {
                    // The recursive call makes its own draw at the top, so this extra draw is
                    // replaced. Recursion ends once a draw differs from the current question,
                    // which happens each time with chance (size-1)/size.
                    this.setPosition((int) (Math.random() * state.size()));
                    this.stepForward();
                }
                // After the recursion returns, this line rereads the same final position, so
                // questionId matches the recursive call's choice.
                state.questionId = (Integer) state.get(this.getPosition());
                break;

        }
    }

    // The layout half of SnapController (recyclerview's OrientationHelper) has no meaning for a
    // question order.
    @Override public final int getEnd() { throw new UnsupportedOperationException(); }
    @Override public final int getEndAfterPadding() { throw new UnsupportedOperationException(); }
    @Override public final int getMode() { throw new UnsupportedOperationException(); }
    @Override public final int getDecoratedEnd(View child) { throw new UnsupportedOperationException(); }
    @Override public final int getDecoratedStart(View child) { throw new UnsupportedOperationException(); }
    @Override public final void offsetChildren(int amount) { throw new UnsupportedOperationException(); }
    @Override public final int getTotalSpace() { throw new UnsupportedOperationException(); }
    @Override public final int getEndPadding() { throw new UnsupportedOperationException(); }
    @Override public final int getDecoratedMeasurement(View child) { throw new UnsupportedOperationException(); }
    @Override public final int getTransformedEndWithDecoration(View child) { throw new UnsupportedOperationException(); }
    @Override public final int getTransformedStartWithDecoration(View child) { throw new UnsupportedOperationException(); }
}
