/*
 * Checks what the launcher shows first. On a first run it shows the grade choice, and once a grade
 * is saved it goes straight to the main screen. The environment screen saves its choice and then
 * moves on to the grade choice.
 */
package com.ralsatix.mendian.start;

import static org.junit.Assert.assertEquals;

import com.ralsatix.mendian.EnvironmentalActivity;
import com.ralsatix.mendian.MemberMainActivity;
import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.ChooseGradeActivity;
import com.ralsatix.mendian.utils.PreferencesUtils;

import org.junit.Test;

/** The launcher and the start-up screens. */
public class StartTest extends AppTestCase {

    @Test
    public void firstRunChoosesAGradeThenShowsTheMainScreen() {
        // the application asks for the config (with the grade list) as it starts
        d.waitFor(() -> !PreferencesUtils.getString(PreferencesUtils.GRADE_DATA, "").isEmpty(), 5000);
        d.launch();
        d.top(ChooseGradeActivity.class);
        // The second grade button stores grade 2, which lets the next launch skip the grade
        // screen.
        d.tap("grade_choose_two");
        d.top(MemberMainActivity.class);
        assertEquals(2, PreferencesUtils.getInt(PreferencesUtils.CHOOSE_GRADE, 0));

        d.launch();
        d.top(MemberMainActivity.class);
    }

    @Test
    public void theEnvironmentChosenIsSavedAndTheStartFollows() {
        d.start(EnvironmentalActivity.class);
        d.tap("测试环境");
        assertEquals("test", PreferencesUtils.getString("environmental", ""));
        // No grade has been saved in this test, so the environment choice is followed by the grade
        // screen.
        d.top(ChooseGradeActivity.class);
    }
}
