// Stand-in for kotlin-stdlib's SequencesKt.toList(Sequence), under the name DispatcherList calls.
package app.sequences;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceCollectors {
    private SequenceCollectors() {
    }

    public static List toList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
