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
import exam.ExamHelpState;
import exam.ExamSession;
import history.ExamRecord;

public final class QuizJsonAdapter extends JsonAdapterBase {
    public final int kind;

    public QuizJsonAdapter(CacheJsonSource cacheJsonSource, int kind) {
        super(cacheJsonSource);
        this.kind = kind;
    }

    /**
     * Kind 1 parses each answer inline while every other kind delegates to readAnswer; both
     * produce the same Answer for the same input.
     */
    public final ArrayList readAnswers(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 1:
                ArrayList objects1 = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    // Named hasAnswer but holds the "correct" flag; it defaults to false when the
                    // field is missing.
                    boolean hasAnswer = false;
                    String answer_id = null;
                    while (jsonReader.hasNext()) {
                        String subnextName = jsonReader.nextName();
                        switch (subnextName) {
                            case "correct":
                                hasAnswer = jsonReader.nextBoolean();
                                break;
                            case "answer_id":
                                answer_id = jsonReader.nextString();
                                break;
                            default:
                                jsonReader.skipValue();
                                break;
                        }
                    }
                    jsonReader.endObject();
                    // An object with no "answer_id" still adds an Answer, with a null id.
                    objects1.add(new Answer(answer_id, hasAnswer));
                }
                jsonReader.endArray();
                return objects1;
            case 15:
                ArrayList<Answer> objects15 = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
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
     * Reads a single answer object; unknown keys are skipped, so extra fields in stored JSON do
     * not break parsing, and the field order does not matter.
     */
    public final Answer readAnswer(JsonReader jsonReader) throws IOException {
        String answer_id = null;
        boolean hasAnswer = false;
        switch (this.kind) {
            case 15:
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String subnextName = jsonReader.nextName();
                    switch (subnextName) {
                        case "correct":
                            hasAnswer = jsonReader.nextBoolean();
                            break;
                        case "answer_id":
                            answer_id = jsonReader.nextString();
                            break;
                        default:
                            jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return new Answer(answer_id, hasAnswer);
                default:
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String subnextName = jsonReader.nextName();
                        switch (subnextName) {
                            case "correct":
                                hasAnswer = jsonReader.nextBoolean();
                                break;
                            case "answer_id":
                                answer_id = jsonReader.nextString();
                                break;
                            default:
                                jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    return new Answer(answer_id, hasAnswer);
        }
    }

    /**
     * The element type depends on kind: 0 gives AnswerWithIcon, 17 ChapterItem and any other value
     * SubjectItem, matching the parent objects that readChapters builds for the same kind.
     */
    public final ArrayList readChapterItems(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0:
                ArrayList objects1 = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    // Each missing string field stays null and a missing "correct" stays false.
                    String answer_id = null, answer = null, endIcon = null;
                    boolean correct = false;
                    while (jsonReader.hasNext()) {
                        String subnextName = jsonReader.nextName();
                        switch (subnextName) {
                            case "correct":
                                correct = jsonReader.nextBoolean();
                                break;
                            case "answer_id":
                                answer_id = jsonReader.nextString();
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
                    AnswerWithIcon answerWithIcon = new AnswerWithIcon(answer_id, answer, endIcon, correct);
                    objects1.add(answerWithIcon);
                }
                jsonReader.endArray();
                return objects1;
            case 17:
                ArrayList<ChapterItem> objects17 = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    String title = null, desc = null, subtitle = null, img = null, titleDesc = null, endDesc = null;
                    // Zero is used as the id when the object has no "id" field.
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String subnextName = jsonReader.nextName();
                        switch (subnextName) {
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
                    // The constructor takes title_desc before subtitle, which differs from the
                    // order the keys are listed in the switch above.
                    ChapterItem chapterItem = new ChapterItem(id, title, titleDesc, subtitle, img, desc, endDesc);
                    objects17.add(chapterItem);
                }
                jsonReader.endArray();
                return objects17;
            default:
                ArrayList<SubjectItem> subjectitems = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    String title = null, desc = null, subtitle = null, img = null, titleDesc = null, endDesc = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String subnextName = jsonReader.nextName();
                        switch (subnextName) {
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
                    subjectitems.add(subjectItem);
                }
                jsonReader.endArray();
                return subjectitems;
        }
    }


    /**
     * Each element becomes an AnswerEntry; a missing "answer_date" is kept as an empty string
     * rather than null, unlike the other readers.
     */
    public final ArrayList readQuestionResults(JsonReader jsonReader) throws IOException {
        ArrayList objects = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            jsonReader.beginObject();
            ArrayList<Answer> readAnswer = null;
            // Defaults to "" so the entry never carries a null date even when the key is absent.
            String answer_date = "";
            int question_id = 0, orden_id = 0;
            while (jsonReader.hasNext()) {
                String subnextname = jsonReader.nextName();
                if ("question_id".equals(subnextname)) {
                    question_id = jsonReader.nextInt();
                } else if ("orden_id".equals(subnextname)) {
                    orden_id = jsonReader.nextInt();
                } else if ("answer_date".equals(subnextname)) {
                    answer_date = jsonReader.nextString();
                } else if (subnextname.equals("answers") && jsonReader.peek() != JsonToken.NULL) {
                    // The null check peeks without consuming, so a JSON null for "answers" falls
                    // through to skipValue and the entry keeps a null answer list rather than an
                    // empty one.
                    readAnswer = readAnswers(jsonReader);
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            objects.add(new AnswerEntry(question_id, orden_id, answer_date, readAnswer));
        }
        jsonReader.endArray();
        return objects;
    }

    /**
     * All kinds read a flat array of ints identically; nextInt fails with an exception on a
     * non-integer or out-of-range number.
     */
    public final ArrayList readIntList(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 9:
                ArrayList<Integer> qids = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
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
            default:
                ArrayList objects1 = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    objects1.add(Integer.valueOf(jsonReader.nextInt()));
                }
                jsonReader.endArray();
                return objects1;
        }
    }

    /**
     * Each branch opens a new reader from the cache and returns whatever the parse produced; an
     * IOException is printed and the result is null for the chapter branches, or the records read
     * so far for kind 13.
     */
    public final ArrayList loadList() {
        // Stays null unless readChapters returns, so callers of the non-13 branches must handle a
        // null list after an IOException.
        ArrayList questions = null;
        JsonReader jsonReader = null;
        switch (this.kind) {
            case 0:
                CacheJsonSource cacheJsonSource = (CacheJsonSource) this.source;
                jsonReader = cacheJsonSource.getCache().openReader();
                try {
                    questions = readChapters(jsonReader);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    StoreBase.close(jsonReader);
                }
                return questions;
            // Kind 13 holds a top-level array of exam records rather than chapters, so it loops
            // over readExamRecord itself instead of calling readChapters.
            case 13:
                jsonReader = ((CacheJsonSource) this.source).getCache().openReader();
                // Created before the try so a parse failure part way through still returns the
                // records read up to that point, never null.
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
                return exams;
            case 17:
                jsonReader = ((CacheJsonSource) this.source).getCache().openReader();
                try {
                    questions = readChapters(jsonReader);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    StoreBase.close(jsonReader);
                }
                return questions;
            case 18:
                jsonReader = ((CacheJsonSource) this.source).getCache().openReader();
                try {
                    questions = readChapters(jsonReader);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    StoreBase.close(jsonReader);
                }
                return questions;
                default:
                    jsonReader = ((CacheJsonSource) this.source).getCache().openReader();
                    try {
                        questions = readChapters(jsonReader);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        StoreBase.close(jsonReader);
                    }
                    return questions;
        }
    }

    /**
     * The element type of the returned list depends on kind: 0 gives Question, 17 ChapterGroup, 18
     * DistanceItem and any other value Article.
     */
    public final ArrayList readChapters(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0:
                ArrayList questions = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    ArrayList<AnswerWithIcon> chapterItems = null;
                    String id_2 = null, img = null, chapter = null, chapterId = null, temary = null, subtemary = null, question = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String subnextname = jsonReader.nextName();
                        if (subnextname.equals("id")) {
                            id = jsonReader.nextInt();
                        } else if (subnextname.equals("id_2")) {
                            id_2 = jsonReader.nextString();
                        } else if (subnextname.equals("img")) {
                            img = jsonReader.nextString();
                        } else if (subnextname.equals("chapter")) {
                            chapter = jsonReader.nextString();
                        } else if (subnextname.equals("chapter_id")) {
                            chapterId = jsonReader.nextString();
                        } else if (subnextname.equals("temary")) {
                            temary = jsonReader.nextString();
                        } else if (subnextname.equals("subtemary")) {
                            subtemary = jsonReader.nextString();
                        } else if (subnextname.equals("question")) {
                            question = jsonReader.nextString();
                        } else if (subnextname.equals("answers") && jsonReader.peek() != JsonToken.NULL) {
                            chapterItems = readChapterItems(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    // The Question is built before endObject; the object's fields are all consumed
                    // by then, so the order makes no difference to what is read.
                    questions.add(new Question(id, id_2, img, chapter, chapterId, temary, subtemary, question, chapterItems));
                    jsonReader.endObject();
                }
                jsonReader.endArray();
                return questions;
            case 17:
                ArrayList<ChapterGroup> chapterGroup = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    ArrayList<ChapterItem> chapterItems = null;
                    String img = null, title = null, subtitle = null, desc = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String subnextname = jsonReader.nextName();
                        if (subnextname.equals("id")) {
                            id = jsonReader.nextInt();
                        } else if (subnextname.equals("img")) {
                            img = jsonReader.nextString();
                        } else if (subnextname.equals("title")) {
                            title = jsonReader.nextString();
                        } else if (subnextname.equals("subtitle")) {
                            subtitle = jsonReader.nextString();
                        } else if (subnextname.equals("desc")) {
                            desc = jsonReader.nextString();
                        } else if (subnextname.equals("descriptions") && jsonReader.peek() != JsonToken.NULL) {
                            chapterItems = readChapterItems(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    ChapterGroup group = new ChapterGroup(id, img, title, subtitle, desc, chapterItems);
                    chapterGroup.add(group);
                }
                jsonReader.endArray();
                return chapterGroup;
            case 18:
                ArrayList<DistanceItem> distanceitems = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    String img = null, title = null, distance = null, bullet = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String subnextname = jsonReader.nextName();
                        switch (subnextname) {
                            case "id":
                                id = jsonReader.nextInt();
                                break;
                            case "img":
                                img = jsonReader.nextString();
                                break;
                            case "title":
                                title = jsonReader.nextString();
                                break;
                            // The stored keys are "distancia" and "perdigon"; these names must
                            // match the cached JSON exactly, or the values are skipped and stay
                            // null.
                            case "distancia":
                                distance = jsonReader.nextString();
                                break;
                            case "perdigon":
                                bullet = jsonReader.nextString();
                                break;
                            default:
                                jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    DistanceItem distanceItem = new DistanceItem(id, img, title, distance, bullet);
                    distanceitems.add(distanceItem);
                }
                jsonReader.endArray();
                return distanceitems;
            default:
                ArrayList<Article> articles = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    ArrayList<SubjectItem> chapterItems = null;
                    String img = null, title = null, subtitle = null, desc = null;
                    int id = 0;
                    while (jsonReader.hasNext()) {
                        String subnextname = jsonReader.nextName();
                        if (subnextname.equals("id")) {
                            id = jsonReader.nextInt();
                        } else if (subnextname.equals("img")) {
                            img = jsonReader.nextString();
                        } else if (subnextname.equals("title")) {
                            title = jsonReader.nextString();
                        } else if (subnextname.equals("subtitle")) {
                            subtitle = jsonReader.nextString();
                        } else if (subnextname.equals("desc")) {
                            desc = jsonReader.nextString();
                        } else if (subnextname.equals("descriptions") && jsonReader.peek() != JsonToken.NULL) {
                            chapterItems = readChapterItems(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    articles.add(new Article(id, img, title, subtitle, desc, chapterItems));
                }
                jsonReader.endArray();
                return articles;
        }
    }

    /**
     * Reads one object with the reader positioned at its opening brace and leaves it just past the
     * closing brace, so callers can loop over an array of records.
     */
    public final ExamRecord readExamRecord(JsonReader jsonReader) throws IOException {
        // Absent fields keep these defaults: false, null, null and zero, so a bare {} still builds
        // a record.
        boolean approved = false;
        ArrayList intList = null;
        String date = null;
        int count = 0, correct = 0, incorr = 0;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String subnextname = jsonReader.nextName();
            if (subnextname.equals("id")) {
                // The stored "id" field is read into count and passed as the record's first
                // constructor argument, the same slot writeExamRecords emits under "id".
                count = jsonReader.nextInt();
            } else if (subnextname.equals("date")) {
                date = jsonReader.nextString();
            } else if (subnextname.equals("correct")) {
                correct = jsonReader.nextInt();
            } else if (subnextname.equals("incorrect")) {
                incorr = jsonReader.nextInt();
            } else if (subnextname.equals("approved")) {
                approved = jsonReader.nextBoolean();
            } else if (subnextname.equals("questions") && jsonReader.peek() != JsonToken.NULL) {
                intList = readIntList(jsonReader);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new ExamRecord(count, date, correct, incorr, approved, intList);
    }

    /**
     * Writes answer_id then correct; the readers accept either key order.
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
     * Every element is written through writeAnswer, so an empty list produces [] and a null list
     * is not handled here.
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
     * Writes each record with the same keys readExamRecord reads, so the output can be loaded back
     * by loadList under kind 13.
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
            // A null question list is written as an explicit null instead of omitting the key,
            // which the reader treats the same as a missing one.
            if (exam.questions != null) {
                jsonWriter.name("questions");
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
     * readQuestionResults parses.
     */
    public final void writeErrorReport(JsonWriter jsonWriter, AnswerList answerList) throws IOException {
        List<AnswerEntry> list;
        jsonWriter.beginObject();
        jsonWriter.name("version_code").value(answerList.versionCode);
        // A null error list becomes "error_container": null rather than an empty array.
        if (answerList.entries != null) {
            jsonWriter.name("error_container");
            list = answerList.entries;
            {
                jsonWriter.beginArray();
                for (AnswerEntry answerEntry : list) {
                    jsonWriter.beginObject();
                    jsonWriter.name("question_id").value(answerEntry.questionId);
                    jsonWriter.name("orden_id").value(answerEntry.orderId);
                    jsonWriter.name("answer_date").value(answerEntry.answerDate);
                    List<Answer> answers = answerEntry.answers;
                    // Null answer lists are written as null so a later read reproduces a null
                    // list, not an empty one.
                    if (answers != null) {
                        jsonWriter.name("answers");
                        writeAnswers(jsonWriter, answers);
                    } else {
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
     * Produces an object with version_code, questionnaire_repeat and full_questions, the last as
     * an int array or null.
     */
    public final void writeFullQuestionnaire(JsonWriter jsonwriter, ExamHelpState examhelpstate) throws IOException {
        jsonwriter.beginObject();
        {
            jsonwriter.name("version_code").value(examhelpstate.versionCode);
            jsonwriter.name("questionnaire_repeat").value(examhelpstate.questionnaireRepeat);
            if (examhelpstate.fullQuestions != null) {
                jsonwriter.name("full_questions");
                List<Integer> list = examhelpstate.fullQuestions;
                jsonwriter.beginArray();
                {
                    java.util.Iterator iterator2 = list.iterator();
                    do {
                        if (!iterator2.hasNext())
                            break;
                        // Each element is cast to Integer; a null element would be written as a
                        // JSON null by JsonWriter.
                        jsonwriter.value((Integer) iterator2.next());
                    } while (true);
                }
                jsonwriter.endArray();
            } else {
                jsonwriter.name("full_questions").nullValue();
            }
        }
        jsonwriter.endObject();
    }

    /**
     * Every kind writes the same flat int array, for example [3, 7, 12] for a list of three ids;
     * an empty list gives [].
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
     * Writes the same keys as writeProgressState, with answers written inline in the same
     * answer_id and correct form that writeAnswer uses.
     */
    public final void writeProgressUpdate(JsonWriter jsonwriter, ProgressUpdate progressupdate) throws IOException {
        jsonwriter.beginObject();
        {
            jsonwriter.name("version_code").value(progressupdate.versionCode);
            jsonwriter.name("update_state").value(progressupdate.updateState);
            jsonwriter.name("question_id").value(progressupdate.questionId);
            jsonwriter.name("chapter_repeats").value(progressupdate.chapterRepeats);
            // A null id list is written as "repository_of_questions_by_id": null instead of being
            // left out.
            if (progressupdate.items != null) {
                jsonwriter.name("repository_of_questions_by_id");
                List<Integer> list = progressupdate.items;
                jsonwriter.beginArray();
                {
                    java.util.Iterator iterator2 = list.iterator();
                    do {
                        if (!iterator2.hasNext())
                            break;
                        Integer integer = (Integer) iterator2.next();
                        jsonwriter.value(integer);
                    } while (true);
                }
                jsonwriter.endArray();
            } else {
                jsonwriter.name("repository_of_questions_by_id").nullValue();
            }
            if (progressupdate.answers != null) {
                jsonwriter.name("answers");
                List<Answer> list1 = progressupdate.answers;
                jsonwriter.beginArray();
                {
                    java.util.Iterator iterator1 = list1.iterator();
                    do {
                        if (!iterator1.hasNext())
                            break;
                        Answer answer = (Answer) iterator1.next();
                        jsonwriter.beginObject();
                        jsonwriter.name("answer_id").value(answer.answerId);
                        jsonwriter.name("correct").value(answer.correct);
                        jsonwriter.endObject();
                    } while (true);
                }
                jsonwriter.endArray();
            } else {
                jsonwriter.name("answers").nullValue();
            }
        }
        jsonwriter.endObject();
    }

    /**
     * Keys are written in a fixed order: version_code, update_state, question_id, chapter_repeats,
     * then the id list and answers, each either an array or null.
     */
    public final void writeProgressState(JsonWriter jsonWriter, ProgressState progressState) throws IOException {
        List<Answer> list;
        jsonWriter.beginObject();
        jsonWriter.name("version_code").value(progressState.versionCode);
        jsonWriter.name("update_state").value(progressState.updateState);
        jsonWriter.name("question_id").value(progressState.questionId);
        jsonWriter.name("chapter_repeats").value(progressState.chapterRepeats);
        if (progressState.items != null) {
            jsonWriter.name("repository_of_questions_by_id");
            List<Integer> list_id = progressState.items;
            {
                jsonWriter.beginArray();
                for (Integer id : list_id) {
                    jsonWriter.value(id);
                }
                jsonWriter.endArray();
            }
        } else {
            jsonWriter.name("repository_of_questions_by_id").nullValue();
        }
        if (progressState.answers != null) {
            jsonWriter.name("answers");
            list = progressState.answers;
            {
                jsonWriter.beginArray();
                for (Answer answer : list) {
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
     * Writes version_code, started and number_of_questions_on_exam, then both id lists, each
     * either as an int array or as null.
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
        // failed_questions follows questions; each is written independently, so one may be null
        // while the other is an array.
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
