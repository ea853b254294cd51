package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic;

/**
 * One answer option of a topic.
 */
public class Answer {
    protected String id = "";
    protected String answer = "";
    protected String order = "";
    protected boolean right = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
