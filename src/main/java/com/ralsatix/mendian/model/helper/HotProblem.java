/*
 * Holds a total count and a list of ListBean rows, each an id and a question text.
 * SearchHisHelpBean extends this class, so changing its fields changes that type too.
 */
package com.ralsatix.mendian.model.helper;

import java.util.List;

/**
 * One page of the help-centre questions of a type.
 */
public class HotProblem {

    private int total;
    /**
     * total is set separately and is not derived from the size of list.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String question;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
