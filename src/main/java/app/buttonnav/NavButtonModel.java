package app.buttonnav;

import android.view.View;
import android.widget.Button;

import tracking.AnswerTracker;
import app.collection.ext.ProgressState;
import app.pager.SnapController;

import java.util.Collections;
import java.util.List;

public final class NavButtonModel extends SnapController {

    public final int mode2;

    public NavButtonModel(AnswerTracker answerTracker, ProgressState progressState, int mode2) {
        super(answerTracker, progressState);
        this.mode2 = mode2;
    }


    @Override
    public final void onSettled() {
        int mode2=this.mode2;
        switch (mode2){
            case 0:
                final ProgressState progressState = (ProgressState) this.bounds;
                for (final Integer nextIgnore : (List<Integer>) this.getItems()) {
                    final int indexOfIgnoreGroup = progressState.indexOf(nextIgnore);
                    if (indexOfIgnoreGroup == this.getPosition()) {
                        final int nextIndex = indexOfIgnoreGroup + 1;
                        Integer start;
                        if (nextIndex < progressState.size()) {
                            progressState.removeAt(indexOfIgnoreGroup);
                            start = (Integer) progressState.get(indexOfIgnoreGroup);
                        } else {
                            if (nextIndex != progressState.size() || progressState.size() <= 0) {
                                return;
                            }
                            progressState.removeAt(indexOfIgnoreGroup);
                            this.advancePage();
                            final int prevIndex = indexOfIgnoreGroup - 1;
                            if (prevIndex != -1) {
                                start = (Integer) progressState.get(prevIndex);
                            } else {
                                start = (Integer) progressState.get(indexOfIgnoreGroup);
                            }
                        }
                        progressState.questionId = start;
                        break;
                    }
                }
                break;
            default:
                final ProgressState q = (ProgressState) this.bounds;
                q.removeAt(this.getPosition());
                this.advancePage();
                this.setPosition((int) (Math.random() * q.size()));
                q.questionId = (Integer) q.get(this.getPosition());
                break;

        }
    }

    @Override
    public final void onPrevButton(Button nxt) {
        int mode2=this.mode2;
        switch (mode2){
            case 0:
                nxt.setVisibility(((Integer) Collections.max(this.getItems())).intValue() != ((ProgressState) this.bounds).questionId ? View.VISIBLE : View.GONE);
                break;
            default:
                nxt.setVisibility(((ProgressState) this.bounds).size() == 1 ? View.GONE : View.VISIBLE);
                break;
        }
    }


    @Override
    public final void onNextButton(Button nxt) {
        int mode2=this.mode2;
        switch (mode2){
            case 0:
                nxt.setVisibility(((Integer) Collections.min(this.getItems())).intValue() != ((ProgressState) this.bounds).questionId ? View.VISIBLE : View.GONE);
                break;
            default:
                nxt.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public final void onStart() {
        switch (mode2){
            case 0:
                this.resolveSelection();
                for (final Integer nextIgnore : (List<Integer>) this.getItems()) {
                    final ProgressState k = (ProgressState) this.bounds;
                    final int indexOfIgnoreGroup = k.indexOf(nextIgnore);
                    if (indexOfIgnoreGroup == this.getPosition()) {
                        // step back unless the current item is already the smallest one
                        if (!Collections.min(this.getItems()).equals(k.get(indexOfIgnoreGroup))) {
                            this.select(indexOfIgnoreGroup - 1);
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
    public final void onStop() {
        int mode2=this.mode2;
        switch (mode2){
            case 0:
                this.resolveSelection();
                for (final Integer nextIgnore : (List<Integer>) this.getItems()) {
                    final ProgressState k = (ProgressState) this.bounds;
                    final int indexOfIgnoreGroup = k.indexOf(nextIgnore);
                    if (indexOfIgnoreGroup == this.getPosition()) {
                        // step forward unless the current item is already the largest one
                        if (!Collections.max(this.getItems()).equals(k.get(indexOfIgnoreGroup))) {
                            this.select(indexOfIgnoreGroup + 1);
                        }
                        break;
                    }
                }
                break;
            default:
                final ProgressState q = (ProgressState) this.bounds;
                this.setPosition((int) (Math.random() * q.size()));
                // draw again when the current item came up and there is another one
                if (this.getPosition() == q.indexOf(q.questionId) && q.size() > 1) {
                    this.setPosition((int) (Math.random() * q.size()));
                    this.onStop();
                }
                q.questionId = (Integer) q.get(this.getPosition());
                break;

        }
    }

    // The layout half of SnapController (recyclerview's OrientationHelper) has no meaning for a
    // question order.
    @Override public final int getFirstVisible() { throw new UnsupportedOperationException(); }
    @Override public final int getLastVisible() { throw new UnsupportedOperationException(); }
    @Override public final int getItemCount() { throw new UnsupportedOperationException(); }
    @Override public final int getStartOffset(View child) { throw new UnsupportedOperationException(); }
    @Override public final int getCenterOffset(View child) { throw new UnsupportedOperationException(); }
    @Override public final void onPageChanged(int position) { throw new UnsupportedOperationException(); }
    @Override public final int getCurrentIndex() { throw new UnsupportedOperationException(); }
    @Override public final int getPageCount() { throw new UnsupportedOperationException(); }
    @Override public final int getEndOffset(View child) { throw new UnsupportedOperationException(); }
    @Override public final int getLeftBound(View child) { throw new UnsupportedOperationException(); }
    @Override public final int getRightBound(View child) { throw new UnsupportedOperationException(); }
}
