/*
 * Exercises the help centre against the StubServer's help data. One test covers hot questions and
 * the per-type tabs. The other covers a search that leads to an answer, marks that answer useful,
 * and is kept in the search history. usefulOf reads a question's useful count straight from the
 * server, so the test can confirm the mark arrived there.
 */
package com.ralsatix.mendian.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.member.myself.HelpCenterActivity;
import com.ralsatix.mendian.ui.member.myself.HistoryActivity;
import com.ralsatix.mendian.ui.member.myself.HistoryContentActivity;

import org.junit.Test;

/** The help centre: hot questions and questions by type, a search kept in the history, an answer marked useful. */
public class HelpCenterTest extends AppTestCase {

    @Test
    public void hotQuestionsAndQuestionsByType() {
        login();
        d.start(HelpCenterActivity.class);
        assertTrue(d.waitFor(() -> d.find("余额充值后多久到账？") != null && d.find("门店管理") != null, 5000));
        // the first type's questions under the tabs
        assertTrue(d.waitFor(() -> d.find("如何申请提现？") != null, 5000));
        d.tap("门店管理");
        assertTrue(d.waitFor(() -> d.find("怎样开启预约试穿？") != null, 5000));
        // Switching tabs replaces the list, so the first type's question is no longer shown.
        assertNull(d.find("如何申请提现？"));
    }

    @Test
    public void anAnswerFoundBySearchIsReadAndMarkedUseful() {
        login();
        d.start(HelpCenterActivity.class);
        d.tap("problem_help_search");
        d.top(HistoryActivity.class);
        // After the server reset the history is empty, shown by the no-record text.
        assertNotNull(d.find("暂无搜索记录"));
        d.type("problem_help_search", "提现");
        // The search runs on the enter key, and its result list holds the matching question.
        d.enter("problem_help_search");
        assertTrue(d.waitFor(() -> d.find("如何申请提现？") != null, 5000));
        d.tap("如何申请提现？");
        d.top(HistoryContentActivity.class);
        assertTrue(d.waitFor(() -> d.text("history_conten_answer") != null && d.text("history_conten_answer").contains("最低提现金额"), 5000));
        d.tap("有帮助");
        assertTrue(d.waitFor(() -> "感谢支持！".equals(d.text("history_conten_result")), 5000));
        // Question 902 is the one answered. Its count must be exactly 1 after the single tap.
        assertEquals(1, usefulOf(902));
        d.back();
        // Clearing the field brings the history back, and its entry is the submitted term.
        d.type("problem_help_search", "");
        assertTrue(d.waitFor(() -> d.find("text_history") != null, 5000));
        assertEquals("提现", d.text("text_history"));
        // a later visit shows the history
        d.back();
        d.tap("problem_help_search");
        assertEquals("提现", d.text("text_history"));
    }

    /**
     * Walks the help object's questions and returns the useful count for the first matching id, or
     * -1 when no question has it. Values are read as Number because the JSON may hold any numeric
     * type.
     */
    private int usefulOf(int id) {
        for (Object o : (java.util.List<?>) server.db().obj("help").get("questions")) {
            java.util.Map<?, ?> q = (java.util.Map<?, ?>) o;
            if (((Number) q.get("id")).intValue() == id) {
                return ((Number) q.get("useful")).intValue();
            }
        }
        return -1;
    }
}
