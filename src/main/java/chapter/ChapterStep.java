package chapter;

import app.shared.ExamController;

/**
 * The progress step index (0..4 for levels 1..5, 5 for level 0), registered with its controller
 * when built.
 */
public final class ChapterStep extends ChapterState {
    public final ExamController controller;
    public final int index;

    public ChapterStep(ExamController controller, int index) {
        this.controller = controller;
        this.index = index;
        // The fields are set before registering, so the controller already sees a complete step
        // when it is added.
        controller.addStep(this);
    }
}
