package com.lornevik.smartstudentmodified.ui;

import android.widget.Spinner;

import com.lornevik.smartstudentmodified.AdSubject.AddSubject;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Adding a subject (AdSubject/AddSubject, from My Subjects' Add Subject button), either
 * from the school's whole catalogue ("All") or level by level ("Relevant": department, course
 * level, branch, division, semester, subject; each list loads when its spinner is touched).
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectAddTest {
    private final AppHost host = new AppHost();

    @Before
    public void openAddSubject() throws Exception {
        PeopleApp.startAndLogin(host);
        host.drawer(4);
        host.waitFor("my subjects", 5000, () -> host.texts().contains("Calculus"));
        host.click("btn_add_subject");
        host.waitFor("the catalogue", 5000, () -> host.current() instanceof AddSubject && count("subject") > 1);
        // the screen asks for the catalogue twice (on create and when "All" gets selected): the
        // second answer refills every spinner, so the choices come after it
        host.settle(500);
    }

    private int count(String spinner) {
        Spinner view = (Spinner) host.view(spinner);
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** Picks the item of the spinner that shows this text. */
    private void choose(String spinner, String text) {
        Spinner view = (Spinner) host.view(spinner);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (text.equals(view.getAdapter().getItem(i))) {
                host.select(spinner, i);
                return;
            }
        }
        throw new AssertionError(text + " is not in " + spinner);
    }

    /** Touches a spinner (which loads its list) and picks the text once the list is there. */
    private void touchAndChoose(String spinner, String text) {
        host.touch(spinner);
        host.waitFor(spinner + " list", 5000, () -> count(spinner) > 1);
        choose(spinner, text);
    }

    private JSONArray annasSubjects(String code) throws Exception {
        JSONArray found = new JSONArray();
        JSONArray links = StubData.table("student_subjects");
        for (int i = 0; i < links.length(); i++) {
            JSONObject link = links.getJSONObject(i);
            if (link.optString("std_PRN").equals("PRN101") && link.optString("subject_code").equals(code))
                found.put(link);
        }
        return found;
    }

    private void addAndWait() {
        host.click("btnAddSubject");
        host.waitFor("the result", 5000, () -> "Subject Added Successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addFromTheWholeCatalogue() throws Exception {
        choose("department", "Computer");
        choose("courseLevel", "UG");
        choose("branch", "Science");
        choose("semester", "2");
        choose("subject", "Data Structures");
        touchAndChoose("teacher", "Rahul Desai");
        addAndWait();
        assertEquals("202", annasSubjects("CS102").getJSONObject(0).optString("teacher_id"));

        // back on My Subjects, pulling the list shows it
        host.back();
        host.pull("refresh_subject_log");
        host.waitFor("the new subject", 5000, () -> host.texts().contains("Data Structures"));
    }

    @Test
    public void addLevelByLevel() throws Exception {
        choose("subType", "Relevant");
        touchAndChoose("department", "Physics");
        touchAndChoose("courseLevel", "UG");
        touchAndChoose("branch", "Science");
        touchAndChoose("division", "A");
        touchAndChoose("semester", "2");
        host.touch("subject");
        host.waitFor("subject list", 5000, () -> count("subject") > 1);
        assertEquals(2, count("subject"));  // "Select Subject" and Optics: only what Anna lacks
        choose("subject", "Optics");
        touchAndChoose("teacher", "Sara Thomas");
        addAndWait();
        assertEquals(1, annasSubjects("PH102").length());
    }

    /** The teacher chosen for one subject is not sent with another subject chosen after it. */
    @Test
    public void aNewSubjectNeedsItsOwnTeacher() throws Exception {
        choose("department", "Computer");
        choose("courseLevel", "UG");
        choose("branch", "Science");
        choose("semester", "2");
        choose("subject", "Data Structures");
        touchAndChoose("teacher", "Meera Kulkarni");
        choose("subject", "Modern History");
        host.settle(300);
        host.click("btnAddSubject");
        host.waitFor("the refusal", 5000, () -> "Please select a teacher".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, annasSubjects("HI201").length());
    }

    @Test
    public void aDepartmentMustBeChosen() throws Exception {
        host.click("btnAddSubject");
        assertEquals("Please Select Department", ShadowToast.getTextOfLatestToast());
        assertTrue(annasSubjects("CS102").length() == 0 && StubData.table("student_subjects").length() == 3);
    }
}
