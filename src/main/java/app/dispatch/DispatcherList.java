package app.dispatch;

import app.sequences.SequenceCollectors;
import app.sequences.SequenceSources;

import java.util.List;

public abstract class DispatcherList {
    public static final List dispatchers;

    static {
        // Built once, when the class is first initialized, and never reassigned.
        dispatchers = SequenceCollectors.toList(SequenceSources.asSequence(androidx.activity.h_2.j()));
    }

}
