package model;

import java.util.ArrayList;

import app.collection.AnswerWithIcon;

/**
 * One question of the bank (assets/all_themes_es.json): number is the "id_2" shown on screen, img
 * a key of AppUtils.drawableMap, text the question itself.
 */
public final class Question {
    /**
     * id is what exam sessions and error entries store; number is only shown on screen.
     */
    public final int id;
    public final String number;
    public final String img;
    public final String chapter;
    public final String chapterId;
    public final String temary;
    public final String subtemary;
    public final String text;
    /**
     * Several answers may be marked correct; AnswerChecker requires all of them to be chosen.
     */
    public final ArrayList<AnswerWithIcon> answers;

    public Question(int id, String number, String img, String chapter, String chapterId,
                    String temary, String subtemary, String text, ArrayList<AnswerWithIcon> answers) {
        this.id = id;
        this.number = number;
        this.img = img;
        this.chapter = chapter;
        this.chapterId = chapterId;
        this.temary = temary;
        this.subtemary = subtemary;
        this.text = text;
        this.answers = answers;
    }
}
