/*
 * Converts the app's quiz data between JSON and model objects using Android's streaming JsonReader
 * and JsonWriter. The int kind, fixed at construction, chooses which JSON layout the switch-based
 * methods parse or emit. Loading starts at loadList, which opens a reader from the inherited
 * source and hands it to readItems, or for kind 13 calls readExamRecord once per element;
 * readItems descends into readSubItems, readErrorEntries into readAnswers, and readExamRecord into
 * readIntList. Because each nested call switches on the same kind, the child list type follows the
 * parent type. Each reader consumes exactly one JSON value and leaves the reader just past it.
 */
package app.quiz.json;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import base.JsonAdapterBase;
import app.storage.CacheJsonSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.collection.Answer;
import app.collection.AnswerEntry;
import app.collection.AnswerList;
import app.collection.AnswerWithIcon;
import model.Question;
import chapters.ChapterGroup;
import chapters.ChapterItem;
import distances.DistanceItem;
import app.model.Article;
import app.model.SubjectItem;
import progress.ProgressUpdate;
import app.collection.ext.ProgressState;
import exam.ExamQuestionPool;
import exam.ExamSession;
import history.ExamRecord;

/**
 * Uses the inherited source field only in loadList; every other method works on a reader or writer
 * the caller passes in and leaves open.
 */
public final class QuizJsonAdapter extends JsonAdapterBase {
    /**
     * Selects the branch in each switch-based method and, through nested calls, in the helpers
     * they reach. Reading branches exist for kinds 0, 1, 9, 11, 13, 15, 17 and 18, and writing
     * branches for 2, 10, 12, 14 and 16; any other value falls to the default branch. Since it is
     * final, one instance always works with a single layout, and a different layout needs a second
     * adapter.
     */
    public final int kind;

    /**
     * The source goes to the base class; no I/O happens here, and a reader is only opened later in
     * loadList.
     */
    public QuizJsonAdapter(CacheJsonSource cacheJsonSource, int kind) {
        super(cacheJsonSource);
        this.kind = kind;
    }

    /**
     * Reads a JSON array of answer objects starting at the reader's current token and returns them
     * in array order; an empty array gives an empty list, never null. Kind 1 parses each object
     * inline, while kind 15 and every other kind delegate to readAnswer, and all paths keep only
     * answer_id and correct, so the resulting Answer list has the same content whichever kind is
     * set. If the next token is not an array, beginArray throws IllegalStateException.
     */
    public final ArrayList readAnswers(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 1:
                ArrayList answers = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    // The local correct holds the "correct" flag; it defaults to false when the
                    // field is missing.
                    boolean correct = false;
                    // Stays null when an object lacks answer_id, and the Answer is still built
                    // with it.
                    String answerId = null;
                    while (jsonReader.hasNext()) {
                        // A duplicate key overwrites the earlier value, so the last occurrence
                        // wins.
                        String name = jsonReader.nextName();
                        switch (name) {
                            case "correct":
                                correct = jsonReader.nextBoolean();
                                break;
                            case "answer_id":
                                answerId = jsonReader.nextString();
                                break;
                            default:
                                // Unknown keys are skipped together with any nested object or
                                // array they hold, which keeps the reader aligned on the next name
                                // and lets extra fields pass without error.
                                jsonReader.skipValue();
                                break;
                        }
                    }
                    jsonReader.endObject();
                    // Built only after endObject, so each array element yields exactly one Answer;
                    // an empty object {} gives Answer(null, false).
                    answers.add(new Answer(answerId, correct));
                }
                jsonReader.endArray();
                return answers;
            case 15:
                ArrayList<Answer> objects15 = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    // Each readAnswer call consumes one whole object, so the loop advances one
                    // element per iteration until hasNext reports the closing bracket.
                    objects15.add(readAnswer(jsonReader));
                }
                jsonReader.endArray();
                return objects15;
                default:
                    ArrayList<Answer> objects = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        objects.add(readAnswer(jsonReader));
                    }
                    jsonReader.endArray();
                    return objects;
        }
    }

    /**
     * Reads one answer object and leaves the reader just past its closing brace. Both branches
     * parse identically, so the result does not depend on kind. Example:
     * {"answer_id":"b","correct":true,"x":1} gives Answer("b", true) with x skipped, and {} gives
     * Answer(null, false). The reader must be positioned at an object, or beginObject throws
     * IllegalStateException.
     */
    public final Answer readAnswer(JsonReader jsonReader) throws IOException {
        String answerId = null;
        boolean correct = false;
        switch (this.kind) {
            case 15:
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "correct":
                            correct = jsonReader.nextBoolean();
                            break;
                        case "answer_id":
                            answerId = jsonReader.nextString();
                            break;
                        default:
                            jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return new Answer(answerId, correct);
                default:
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        switch (name) {
                            case "correct":
                                correct = jsonReader.nextBoolean();
                                break;
                            case "answer_id":
                                answerId = jsonReader.nextString();
                                break;
                            default:
                                jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    return new Answer(answerId, correct);
        }
    }

    /**
     * The element type depends on kind: 0 gives AnswerWithIcon, 17 ChapterItem and any other value
     * SubjectItem, matching the parent objects that readItems builds for the same kind.
     */
    public final ArrayList readSubItems(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            // Each kind 0 element carries four known keys; missing strings stay null and a missing
            // correct stays false.
            case 0:
                ArrayList answers = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    String answerId = null, answer = null, endIcon = null;
                    boolean correct = false;
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        switch (name) {
                            case "correct":
                                correct = jsonReader.nextBoolean();
                                break;
                            case "answer_id":
                                answerId = jsonReader.nextString();
                                break;
                            case "answer":
                                answer = jsonReader.nextString();
                                break;
                            case "end_icon":
                                endIcon = jsonReader.nextString();
                                break;
                            default:
                                jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    // Arguments go in the order answerId, answer, endIcon, correct. The order of
                    // keys in the JSON does not matter, because every value is buffered in a local
                    // before construction.
                    AnswerWithIcon answerWithIcon = new AnswerWithIcon(answerId, answer, endIcon, correct);
                    answers.add(answerWithIcon);
                }
                jsonReader.endArray();
                return answers;
            case 17:
                ArrayList<ChapterItem> objects17 = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    // As in the default branch, all seven fields are buffered first; absent
                    // strings stay null and an absent id leaves 0.
                    String title = null, desc = null, subtitle = null, img = null, titleDesc = null, endDesc = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        switch (name) {
                            case "subtitle":
                                subtitle = jsonReader.nextString();
                                break;
                            case "title_desc":
                                titleDesc = jsonReader.nextString();
                                break;
                            case "id":
                                // nextInt also accepts a numeric string such as "7", but throws
                                // NumberFormatException for a fractional or out-of-int-range
                                // value.
                                id = jsonReader.nextInt();
                                break;
                            case "img":
                                img = jsonReader.nextString();
                                break;
                            case "desc":
                                desc = jsonReader.nextString();
                                break;
                            case "title":
                                title = jsonReader.nextString();
                                break;
                            case "end_desc":
                                endDesc = jsonReader.nextString();
                                break;
                            default:
                                jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    // Argument order is id, title, titleDesc, subtitle, img, desc, endDesc, which
                    // differs from the order the locals are declared in; swapping two String
                    // arguments would still compile.
                    ChapterItem chapterItem = new ChapterItem(id, title, titleDesc, subtitle, img, desc, endDesc);
                    objects17.add(chapterItem);
                }
                jsonReader.endArray();
                return objects17;
            // Reads the same keys with the same constructor order as the kind 17 branch; only the
            // element type, SubjectItem, differs.
            default:
                ArrayList<SubjectItem> subjectItems = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    String title = null, desc = null, subtitle = null, img = null, titleDesc = null, endDesc = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        switch (name) {
                            case "subtitle":
                                subtitle = jsonReader.nextString();
                                break;
                            case "title_desc":
                                titleDesc = jsonReader.nextString();
                                break;
                            case "id":
                                id = jsonReader.nextInt();
                                break;
                            case "img":
                                img = jsonReader.nextString();
                                break;
                            case "desc":
                                desc = jsonReader.nextString();
                                break;
                            case "title":
                                title = jsonReader.nextString();
                                break;
                            case "end_desc":
                                endDesc = jsonReader.nextString();
                                break;
                            default:
                                jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    SubjectItem subjectItem = new SubjectItem(id, title, titleDesc, subtitle, img, desc, endDesc);
                    subjectItems.add(subjectItem);
                }
                jsonReader.endArray();
                return subjectItems;
        }
    }


    /**
     * Reads an array of answer entries and returns them in order, with an empty array giving an
     * empty list. It does not switch on kind itself, but each entry's answers list goes through
     * readAnswers, which does.
     */
    public final ArrayList readErrorEntries(JsonReader jsonReader) throws IOException {
        ArrayList objects = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            jsonReader.beginObject();
            ArrayList<Answer> answers = null;
            // Unlike the other strings in this class, answer_date starts non-null, so an entry
            // without that key still carries a date string.
            String answerDate = "";
            int questionId = 0, orderId = 0;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if ("question_id".equals(name)) {
                    questionId = jsonReader.nextInt();
                } else if ("orden_id".equals(name)) {
                    orderId = jsonReader.nextInt();
                } else if ("answer_date".equals(name)) {
                    answerDate = jsonReader.nextString();
                } else if (name.equals("answers") && jsonReader.peek() != JsonToken.NULL) {
                    answers = readAnswers(jsonReader);
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Missing question_id or orden_id stay 0.
            objects.add(new AnswerEntry(questionId, orderId, answerDate, answers));
        }
        jsonReader.endArray();
        return objects;
    }

    /**
     * Reads a flat JSON array of ints in order. Each kind branch does the same thing, so kind has
     * no effect on the result. For example, [4, 7, 12] gives 4, 7 and 12, and [] gives an empty
     * list. A null element makes nextInt throw IllegalStateException.
     */
    public final ArrayList readIntList(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 9:
                ArrayList<Integer> qids = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    // Autoboxing here and Integer.valueOf in the other branches produce the same
                    // Integer values.
                    qids.add(jsonReader.nextInt());
                }
                jsonReader.endArray();
                return qids;
            case 11:
                ArrayList<Integer> intList = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    intList.add(Integer.valueOf(jsonReader.nextInt()));
                }
                jsonReader.endArray();
                return intList;
            case 13:
                ArrayList<Integer> questionIds = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    questionIds.add(Integer.valueOf(jsonReader.nextInt()));
                }
                jsonReader.endArray();
                return questionIds;
            case 15:
                ArrayList<Integer> objects = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    objects.add(jsonReader.nextInt());
                }
                jsonReader.endArray();
                return objects;
            // Kinds not listed above, including 0 and 17, land here and parse the same way.
            default:
                ArrayList ids = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    ids.add(Integer.valueOf(jsonReader.nextInt()));
                }
                jsonReader.endArray();
                return ids;
        }
    }

    /**
     * Opens a fresh reader on the source, parses one top-level array, and closes the reader in
     * finally on both success and failure. Only IOException is caught; an IllegalStateException or
     * NumberFormatException from a value of the wrong type still reaches the caller, after the
     * finally block has run.
     */
    public final ArrayList loadList() {
        // Stays null unless readItems returns, so callers of the non-13 branches must handle a
        // null list after an IOException.
        ArrayList list = null;
        // Declared before the switch so each branch can assign it and its finally block can pass
        // it to close.
        JsonReader jsonReader = null;
        switch (this.kind) {
            case 0:
                // For kind 0 this yields the Question list built by readItems.
                jsonReader = this.source.input().openReader();
                try {
                    list = readItems(jsonReader);
                } catch (IOException e) {
                    // The exception is printed and swallowed, so the method returns normally with
                    // list still null, because readItems never returned.
                    e.printStackTrace();
                } finally {
                    // Runs on both the success and the failure path, after the return value has
                    // been fixed.
                    StoreBase.close(jsonReader);
                }
                return list;
            // Kind 13 holds a top-level array of exam records rather than chapters, so it loops
            // over readExamRecord itself instead of calling readItems.
            case 13:
                jsonReader = this.source.input().openReader();
                // Created before the try so that records parsed before a failure survive the
                // catch.
                ArrayList<ExamRecord> exams = new ArrayList<>();
                try {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        exams.add(readExamRecord(jsonReader));
                    }
                    jsonReader.endArray();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    StoreBase.close(jsonReader);
                }
                // This branch never returns null. For example, if reading the third of five
                // records throws IOException, the two records already added are returned.
                return exams;
            // Kinds 17, 18 and the default go through readItems just as kind 0 does; the element
            // type then depends on the branch taken there.
            case 17:
                jsonReader = this.source.input().openReader();
                try {
                    list = readItems(jsonReader);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    StoreBase.close(jsonReader);
                }
                return list;
            case 18:
                jsonReader = this.source.input().openReader();
                try {
                    list = readItems(jsonReader);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    StoreBase.close(jsonReader);
                }
                return list;
                default:
                    jsonReader = this.source.input().openReader();
                    try {
                        list = readItems(jsonReader);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        StoreBase.close(jsonReader);
                    }
                    return list;
        }
    }

    /**
     * Reads the top-level array and builds one parent object per element, with the type chosen by
     * kind: 0 gives Question, 17 ChapterGroup, 18 DistanceItem, and any other value Article.
     * Nested arrays go to readSubItems, whose switch on the same kind picks the matching child
     * type. For kind 13, loadList reads exam records directly and does not call this method.
     */
    public final ArrayList readItems(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0:
                ArrayList questions = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    ArrayList<AnswerWithIcon> answers = null;
                    // The JSON key id_2 is stored as number, and chapter_id is read as a string,
                    // while id is read as an int.
                    String number = null, img = null, chapter = null, chapterId = null, temary = null, subtemary = null, question = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (name.equals("id")) {
                            id = jsonReader.nextInt();
                        } else if (name.equals("id_2")) {
                            number = jsonReader.nextString();
                        } else if (name.equals("img")) {
                            img = jsonReader.nextString();
                        } else if (name.equals("chapter")) {
                            chapter = jsonReader.nextString();
                        } else if (name.equals("chapter_id")) {
                            chapterId = jsonReader.nextString();
                        } else if (name.equals("temary")) {
                            temary = jsonReader.nextString();
                        } else if (name.equals("subtemary")) {
                            subtemary = jsonReader.nextString();
                        } else if (name.equals("question")) {
                            question = jsonReader.nextString();
                        } else if (name.equals("answers") && jsonReader.peek() != JsonToken.NULL) {
                            answers = readSubItems(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    // Adding the Question before endObject is harmless because every field is
                    // already buffered; endObject still runs for each element, which keeps the
                    // reader aligned.
                    questions.add(new Question(id, number, img, chapter, chapterId, temary, subtemary, question, answers));
                    jsonReader.endObject();
                }
                jsonReader.endArray();
                return questions;
            case 17:
                ArrayList<ChapterGroup> chapterGroups = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    ArrayList<ChapterItem> chapterItems = null;
                    String img = null, title = null, subtitle = null, desc = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (name.equals("id")) {
                            id = jsonReader.nextInt();
                        } else if (name.equals("img")) {
                            img = jsonReader.nextString();
                        } else if (name.equals("title")) {
                            title = jsonReader.nextString();
                        } else if (name.equals("subtitle")) {
                            subtitle = jsonReader.nextString();
                        } else if (name.equals("desc")) {
                            desc = jsonReader.nextString();
                        } else if (name.equals("descriptions") && jsonReader.peek() != JsonToken.NULL) {
                            chapterItems = readSubItems(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    ChapterGroup group = new ChapterGroup(id, img, title, subtitle, desc, chapterItems);
                    chapterGroups.add(group);
                }
                jsonReader.endArray();
                return chapterGroups;
            // Kind 18 has no nested array, so this branch never calls readSubItems.
            case 18:
                ArrayList<DistanceItem> distanceItems = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    String img = null, title = null, distance = null, shot = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        switch (name) {
                            case "id":
                                id = jsonReader.nextInt();
                                break;
                            case "img":
                                img = jsonReader.nextString();
                                break;
                            case "title":
                                title = jsonReader.nextString();
                                break;
                            // The JSON keys distancia and perdigon feed the distance and shot
                            // constructor arguments; both are read as strings, not numbers.
                            case "distancia":
                                distance = jsonReader.nextString();
                                break;
                            case "perdigon":
                                shot = jsonReader.nextString();
                                break;
                            default:
                                jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    // Constructor order is id, img, title, distance, shot.
                    DistanceItem distanceItem = new DistanceItem(id, img, title, distance, shot);
                    distanceItems.add(distanceItem);
                }
                jsonReader.endArray();
                return distanceItems;
            // Has the same shape as the kind 17 branch, but parents are Article objects and
            // readSubItems returns SubjectItem children.
            default:
                ArrayList<Article> articles = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    ArrayList<SubjectItem> subjectItems = null;
                    String img = null, title = null, subtitle = null, desc = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (name.equals("id")) {
                            id = jsonReader.nextInt();
                        } else if (name.equals("img")) {
                            img = jsonReader.nextString();
                        } else if (name.equals("title")) {
                            title = jsonReader.nextString();
                        } else if (name.equals("subtitle")) {
                            subtitle = jsonReader.nextString();
                        } else if (name.equals("desc")) {
                            desc = jsonReader.nextString();
                        } else if (name.equals("descriptions") && jsonReader.peek() != JsonToken.NULL) {
                            subjectItems = readSubItems(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    articles.add(new Article(id, img, title, subtitle, desc, subjectItems));
                }
                jsonReader.endArray();
                return articles;
        }
    }

    /**
     * Reads one exam-record object. Missing keys leave id, correct and incorrect at 0, approved
     * false, and date and questions null. It does not consume the surrounding array, which is why
     * loadList loops over it for kind 13.
     */
    public final ExamRecord readExamRecord(JsonReader jsonReader) throws IOException {
        boolean approved = false;
        ArrayList questions = null;
        String date = null;
        int id = 0, correct = 0, incorrect = 0;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("id")) {
                // The stored "id" field is read into id and passed as the record's first
                // constructor argument, the same slot writeExamRecords emits under "id".
                id = jsonReader.nextInt();
            } else if (name.equals("date")) {
                date = jsonReader.nextString();
            } else if (name.equals("correct")) {
                correct = jsonReader.nextInt();
            } else if (name.equals("incorrect")) {
                incorrect = jsonReader.nextInt();
            } else if (name.equals("approved")) {
                approved = jsonReader.nextBoolean();
            } else if (name.equals("questions") && jsonReader.peek() != JsonToken.NULL) {
                // Each readIntList branch parses the same way, so this list is the same whichever
                // kind the adapter has.
                questions = readIntList(jsonReader);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new ExamRecord(id, date, correct, incorrect, approved, questions);
    }

    /**
     * Writes one object with answer_id followed by correct. All three branches are identical, so
     * kind does not change the output, and the readers accept these two keys in either order.
     */
    public final void writeAnswer(JsonWriter jsonWriter, Answer answer) throws IOException {
        switch (this.kind) {
            case 2:
                jsonWriter.beginObject();
                jsonWriter.name("answer_id").value(answer.answerId);
                jsonWriter.name("correct").value(answer.correct);
                jsonWriter.endObject();
                break;
            case 16:
                jsonWriter.beginObject();
                jsonWriter.name("answer_id").value(answer.answerId);
                jsonWriter.name("correct").value(answer.correct);
                jsonWriter.endObject();
                break;
                default:
                    jsonWriter.beginObject();
                    jsonWriter.name("answer_id").value(answer.answerId);
                    jsonWriter.name("correct").value(answer.correct);
                    jsonWriter.endObject();
        }
    }

    /**
     * Writes a JSON array with one writeAnswer object per element, and an empty list gives []. The
     * list must not be null, since the for-each loop would throw NullPointerException;
     * writeErrorReport checks for null and writes nullValue instead of calling this.
     */
    public final void writeAnswers(JsonWriter jsonWriter, List<Answer> list) throws IOException {
        switch (this.kind) {
            case 2:
                jsonWriter.beginArray();
                for (Answer answer : list) {
                    writeAnswer(jsonWriter, answer);
                }
                jsonWriter.endArray();
                break;
            case 16:
                jsonWriter.beginArray();
                for (Answer answer : list) {
                    writeAnswer(jsonWriter, answer);
                }
                jsonWriter.endArray();
                break;
                default:
                    jsonWriter.beginArray();
                    for (Answer answer : list) {
                        writeAnswer(jsonWriter, answer);
                    }
                    jsonWriter.endArray();
        }
    }

    /**
     * Writes all records as one array using the keys readExamRecord reads back: id, date, correct,
     * incorrect, approved and questions. The exams list itself must not be null.
     */
    public final void writeExamRecords(JsonWriter jsonWriter, ArrayList<ExamRecord> exams) throws IOException {
        jsonWriter.beginArray();
        for (ExamRecord exam : exams) {
            jsonWriter.beginObject();
            jsonWriter.name("id").value(exam.id);
            jsonWriter.name("date").value(exam.date);
            jsonWriter.name("correct").value(exam.correct);
            jsonWriter.name("incorrect").value(exam.incorrect);
            jsonWriter.name("approved").value(exam.approved);
            // The questions key is written either way, holding an array or an explicit null, so
            // every object carries the same set of keys.
            if (exam.questions != null) {
                jsonWriter.name("questions");
                // Each writeIntList branch emits the same array, so kind does not affect this
                // output.
                writeIntList(jsonWriter, exam.questions);
            } else {
                jsonWriter.name("questions").nullValue();
            }
            jsonWriter.endObject();
        }
        jsonWriter.endArray();
    }

    /**
     * Writes version_code followed by error_container; each entry uses the same keys that
     * readErrorEntries parses.
     */
    public final void writeErrorReport(JsonWriter jsonWriter, AnswerList answerList) throws IOException {
        // Assigned once from answerList after the null check and then iterated.
        List<AnswerEntry> entries;
        jsonWriter.beginObject();
        jsonWriter.name("version_code").value(answerList.versionCode);
        // A null entries list writes error_container as an explicit null rather than omitting the
        // key.
        if (answerList.entries != null) {
            jsonWriter.name("error_container");
            entries = answerList.entries;
            {
                jsonWriter.beginArray();
                for (AnswerEntry answerEntry : entries) {
                    jsonWriter.beginObject();
                    jsonWriter.name("question_id").value(answerEntry.questionId);
                    // Written as orden_id to match the key readErrorEntries looks for.
                    jsonWriter.name("orden_id").value(answerEntry.orderId);
                    jsonWriter.name("answer_date").value(answerEntry.answerDate);
                    List<Answer> answers = answerEntry.answers;
                    if (answers != null) {
                        jsonWriter.name("answers");
                        writeAnswers(jsonWriter, answers);
                    } else {
                        // An entry with a null answers list writes null, which readErrorEntries
                        // skips, so that entry's answers reads back as null.
                        jsonWriter.name("answers").nullValue();
                    }
                    jsonWriter.endObject();
                }
                jsonWriter.endArray();
            }
        } else {
            jsonWriter.name("error_container").nullValue();
        }
        jsonWriter.endObject();
    }

    /**
     * Writes one object holding version_code, questionnaire_repeat and the full_questions id
     * array, or null for that array when the pool's list is null. Unlike the switch-based writers,
     * the output does not depend on kind.
     */
    public final void writeFullQuestionnaire(JsonWriter jsonWriter, ExamQuestionPool pool) throws IOException {
        jsonWriter.beginObject();
        {
            jsonWriter.name("version_code").value(pool.versionCode);
            jsonWriter.name("questionnaire_repeat").value(pool.questionnaireRepeat);
            if (pool.fullQuestions != null) {
                jsonWriter.name("full_questions");
                List<Integer> list = pool.fullQuestions;
                jsonWriter.beginArray();
                {
                    // Walks the list in its own order, so an empty list writes [].
                    java.util.Iterator iterator = list.iterator();
                    do {
                        if (!iterator.hasNext())
                            break;
                        jsonWriter.value((Integer) iterator.next());
                    } while (true);
                }
                jsonWriter.endArray();
            } else {
                jsonWriter.name("full_questions").nullValue();
            }
        }
        jsonWriter.endObject();
    }

    /**
     * Writes the ids as a flat JSON array in list order. Each branch is the same, so kind does not
     * change the output. For example, [3, 8] writes [3,8], which readIntList reads back as 3 and
     * 8. The ids list must not be null.
     */
    public final void writeIntList(JsonWriter jsonWriter, List<Integer> ids) throws IOException {
        switch (this.kind) {
            case 10:
                jsonWriter.beginArray();
                for (Integer id : ids) {
                    jsonWriter.value(id);
                }
                jsonWriter.endArray();
                break;
            case 12:
                jsonWriter.beginArray();
                for (Integer id : ids) {
                    jsonWriter.value(id);
                }
                jsonWriter.endArray();
                break;
            case 14:
                jsonWriter.beginArray();
                for (Integer id : ids) {
                    jsonWriter.value(id);
                }
                jsonWriter.endArray();
                break;
            case 16:
                jsonWriter.beginArray();
                for (Integer id : ids) {
                    jsonWriter.value(id);
                }
                jsonWriter.endArray();
                break;
                default:
                    jsonWriter.beginArray();
                    for (Integer id : ids) {
                        jsonWriter.value(id);
                    }
                    jsonWriter.endArray();
        }
    }

    /**
     * Writes one progress object: four scalar fields, then the repository_of_questions_by_id array
     * and the answers array, each replaced by an explicit null when its list is null. It does not
     * depend on kind.
     */
    public final void writeProgressUpdate(JsonWriter jsonWriter, ProgressUpdate progressUpdate) throws IOException {
        jsonWriter.beginObject();
        {
            jsonWriter.name("version_code").value(progressUpdate.versionCode);
            jsonWriter.name("update_state").value(progressUpdate.updateState);
            jsonWriter.name("question_id").value(progressUpdate.questionId);
            jsonWriter.name("chapter_repeats").value(progressUpdate.chapterRepeats);
            if (progressUpdate.items != null) {
                jsonWriter.name("repository_of_questions_by_id");
                List<Integer> ids = progressUpdate.items;
                jsonWriter.beginArray();
                {
                    java.util.Iterator iterator = ids.iterator();
                    do {
                        if (!iterator.hasNext())
                            break;
                        Integer id = (Integer) iterator.next();
                        jsonWriter.value(id);
                    } while (true);
                }
                jsonWriter.endArray();
            } else {
                jsonWriter.name("repository_of_questions_by_id").nullValue();
            }
            // Answers are written inline with the same answer_id and correct keys as writeAnswer,
            // but without calling it, so this output is fixed whatever kind is set.
            if (progressUpdate.answers != null) {
                jsonWriter.name("answers");
                List<Answer> answers = progressUpdate.answers;
                jsonWriter.beginArray();
                {
                    java.util.Iterator iterator = answers.iterator();
                    do {
                        if (!iterator.hasNext())
                            break;
                        // The raw iterator returns Object, so each element is cast to Answer
                        // before its fields are read.
                        Answer answer = (Answer) iterator.next();
                        jsonWriter.beginObject();
                        jsonWriter.name("answer_id").value(answer.answerId);
                        jsonWriter.name("correct").value(answer.correct);
                        jsonWriter.endObject();
                    } while (true);
                }
                jsonWriter.endArray();
            } else {
                jsonWriter.name("answers").nullValue();
            }
        }
        jsonWriter.endObject();
    }

    /**
     * Emits the same key layout and order as writeProgressUpdate, here for a ProgressState and
     * with for-each loops in place of explicit iterators, so equal field values produce identical
     * JSON.
     */
    public final void writeProgressState(JsonWriter jsonWriter, ProgressState progressState) throws IOException {
        List<Answer> answers;
        jsonWriter.beginObject();
        jsonWriter.name("version_code").value(progressState.versionCode);
        jsonWriter.name("update_state").value(progressState.updateState);
        jsonWriter.name("question_id").value(progressState.questionId);
        jsonWriter.name("chapter_repeats").value(progressState.chapterRepeats);
        if (progressState.items != null) {
            jsonWriter.name("repository_of_questions_by_id");
            List<Integer> ids = progressState.items;
            {
                jsonWriter.beginArray();
                for (Integer id : ids) {
                    jsonWriter.value(id);
                }
                jsonWriter.endArray();
            }
        } else {
            jsonWriter.name("repository_of_questions_by_id").nullValue();
        }
        // As with the id list, a null answers list still writes the answers key, with a null
        // value.
        if (progressState.answers != null) {
            jsonWriter.name("answers");
            answers = progressState.answers;
            {
                jsonWriter.beginArray();
                for (Answer answer : answers) {
                    jsonWriter.beginObject();
                    jsonWriter.name("answer_id").value(answer.answerId);
                    jsonWriter.name("correct").value(answer.correct);
                    jsonWriter.endObject();
                }
                jsonWriter.endArray();
            }
        } else {
            jsonWriter.name("answers").nullValue();
        }
        jsonWriter.endObject();
    }

    /**
     * Writes version_code, started and number_of_questions_on_exam, then the questions and
     * failed_questions id arrays, each as an explicit null when its list is null. It does not
     * depend on kind.
     */
    public final void writeExamSession(JsonWriter jsonWriter, ExamSession examSession) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("version_code").value(examSession.versionCode);
        jsonWriter.name("started").value(examSession.started);
        jsonWriter.name("number_of_questions_on_exam").value(examSession.numberOfQuestionsOnExam);
        if (examSession.questions != null) {
            jsonWriter.name("questions");
            List<Integer> questions = examSession.questions;
            {
                jsonWriter.beginArray();
                for (Integer integer : questions) {
                    jsonWriter.value(integer);
                }
                jsonWriter.endArray();
            }
        } else {
            jsonWriter.name("questions").nullValue();
        }
        // Handled separately from questions, so a session with an empty failed list writes []
        // while a null list writes null.
        if (examSession.failedQuestions != null) {
            jsonWriter.name("failed_questions");
            List<Integer> failed = examSession.failedQuestions;
            {
                jsonWriter.beginArray();
                for (Integer failedItem : failed) {
                    jsonWriter.value(failedItem);
                }
                jsonWriter.endArray();
            }
        } else {
            jsonWriter.name("failed_questions").nullValue();
        }
        jsonWriter.endObject();
    }
}
