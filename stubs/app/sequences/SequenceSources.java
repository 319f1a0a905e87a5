// Stand-in for kotlin-stdlib's SequencesKt.asSequence(Iterator), under the name DispatcherList calls.
package app.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceSources {
    private SequenceSources() {
    }

    public static Sequence asSequence(Iterator iterator) {
        return SequencesKt.asSequence(iterator);
    }
}
