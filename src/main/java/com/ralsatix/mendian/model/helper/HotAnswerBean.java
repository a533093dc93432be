/*
 * Pairs a question with its answer text, both Strings stored unchanged.
 */
package com.ralsatix.mendian.model.helper;

/**
 * The answer to one help-centre question.
 */
public class HotAnswerBean {

    private String question;
    /**
     * HTML.
     */
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * The setter keeps the markup as given; nothing here escapes or strips it.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
