/*
 * Lets a logged-in student attach a subject, and optionally a teacher, to their record by
 * narrowing a chain of spinners: department, course level, branch, division, semester, subject and
 * teacher. Two modes come from the subType spinner. In "Relevant", each spinner loads its own list
 * from the server on first touch, filtered by the choices made above it. In "All", one request
 * fills every spinner except the teacher at once. Each Retrofit callback stores its list in
 * RetrofitAddSubjectFeatureController and calls a matching display method, which builds the
 * adapter and arms the next spinner's touch listener. Pressing the button validates the selected
 * names and posts them with the subject code and teacher ids.
 */
package com.lornevik.smartstudentmodified.AdSubject;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.AdSubject.Input.InputAddSubject;
import com.lornevik.smartstudentmodified.AdSubject.Input.InputAddSubjectTeacherList;
import com.lornevik.smartstudentmodified.AdSubject.Input.InputRelevantSubjectDetails;
import com.lornevik.smartstudentmodified.AdSubject.Input.InputSubjectDetails;
import com.lornevik.smartstudentmodified.AdSubject.Model.Branch;
import com.lornevik.smartstudentmodified.AdSubject.Model.BranchRelevant;
import com.lornevik.smartstudentmodified.AdSubject.Model.CourseLevel;
import com.lornevik.smartstudentmodified.AdSubject.Model.Department;
import com.lornevik.smartstudentmodified.AdSubject.Model.DepartmentRelevant;
import com.lornevik.smartstudentmodified.AdSubject.Model.Division;
import com.lornevik.smartstudentmodified.AdSubject.Model.RetrofitTeacherModel;
import com.lornevik.smartstudentmodified.AdSubject.Model.Semester;
import com.lornevik.smartstudentmodified.AdSubject.Model.SemesterArrayList;
import com.lornevik.smartstudentmodified.AdSubject.Model.SemesterRelevant;
import com.lornevik.smartstudentmodified.AdSubject.Model.Subject;
import com.lornevik.smartstudentmodified.AdSubject.Model.SubjectRelevant;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputAddSubTeacherList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputAddSubject;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputBranchList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputCourseLevelList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputDeptList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputDivisionList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputSemesterList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputSubjectDetails;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputSubjectList;
import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * One class is the screen, the click handler, the selection handler and the touch handler at once,
 * so every spinner and the button route through the switch statements below, keyed on view id.
 */
public class AddSubject extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {


    /**
     * Selected names used as request fields; each starts null and is set by onItemSelected, so it
     * holds either a real item or the "Select ..." placeholder at index 0 of the current adapter.
     */
    private String teacherName,departmentName,branchName,courseLevelName,divisionName,semesterName,subjectNameString,subTypeString,subject_code;
    /**
     * Ids of the chosen teacher sent by addSubject; they start empty and are emptied again
     * whenever a new subject is picked, so an earlier subject's teacher is never carried over.
     */
    private String teacherId = "", teaMemberId = "";
    private Button btnAddSubject;

    /*--- Student / Teacher Details --*/
    private Student student ;

    /**
     * Snapshot filled by displayDetails from the controller after the "All" request;
     * fetchSubjectDetails builds its own local instance and does not write this field directly.
     */
    private SemesterArrayList semesterArray = new SemesterArrayList();

    /**
     * Reusable buffers cleared and refilled by each response handler before being handed to the
     * controller; they are created as ArrayList, which is what lets the (ArrayList<String>) casts
     * in the callbacks succeed.
     */
    private List<String> deptList = new ArrayList<>();
    private List<String> branchList = new ArrayList<>();
    private List<String> courseLevelList = new ArrayList<>();
    private List<String> divisiontList = new ArrayList<>();
    private List<String> semesterList = new ArrayList<>();
    private List<String> subjectList = new ArrayList<>();

    /**
     * Replaced with the controller's teacher list in displayTeacherDetails; its entries are what
     * the teacher names in teacherSpn come from.
     */
    private List<RetrofitTeacherModel> teacherArrayList = new ArrayList<>();

    private ProgressBar progressbar;

    /**
     * Eight spinners from the layout; subType chooses the mode and the other seven form the
     * selection chain in the order the display methods arm them.
     */
    private Spinner teacherSpn, departmentSpn, semesterSpn, branchSpn, divisionSpn, subjectSpn, courceLevelSpn, subType;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout must be inflated before init looks the views up, and init must run before
        // registerListerners, which calls setters on the spinners it found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_subject_new);
        init();
        registerListerners();
        // Student has to be read before fetchSubjectDetails, because that request takes its school
        // id from this object.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        fetchSubjectDetails();
        // Division is never taken from the division spinner; it is fixed to the logged-in
        // student's own division, and onItemSelected keeps it that way.
        divisionName = LoginFeatureController.getInstance().getSeletedStudent().getDivName();

        divisionName =  student.getDivName();


    }

    /**
     * Wires both listener kinds. Item selection records names; touch starts a fetch. Touch
     * listeners are later removed and re-added by the display methods to move the chain forward.
     */
    private void registerListerners() {
        btnAddSubject.setOnClickListener(this);

        courceLevelSpn.setOnItemSelectedListener(this);
        departmentSpn.setOnItemSelectedListener(this);
        branchSpn.setOnItemSelectedListener(this);
        semesterSpn.setOnItemSelectedListener(this);
        divisionSpn.setOnItemSelectedListener(this);
        subjectSpn.setOnItemSelectedListener(this);
        teacherSpn.setOnItemSelectedListener(this);
        subType.setOnItemSelectedListener(this);

        // Every spinner starts with a touch listener, so before any list has loaded, touching any
        // of them runs its prerequisite checks in onTouch and, if those pass, its fetch.
        subType.setOnTouchListener(this);
        teacherSpn.setOnTouchListener(this);
        departmentSpn.setOnTouchListener(this);
        courceLevelSpn.setOnTouchListener(this);
        branchSpn.setOnTouchListener(this);
        semesterSpn.setOnTouchListener(this);
        divisionSpn.setOnTouchListener(this);
        subjectSpn.setOnTouchListener(this);


    }

    /**
     * Binds the fields to layout views by id; the ids here are the same constants the switch
     * statements compare against.
     */
    private void init() {
        teacherSpn = (Spinner) findViewById(R.id.teacher);
        departmentSpn = (Spinner) findViewById(R.id.department);
        semesterSpn = (Spinner) findViewById(R.id.semester);
        branchSpn = (Spinner) findViewById(R.id.branch);
        divisionSpn = (Spinner) findViewById(R.id.division);
        subjectSpn = (Spinner) findViewById(R.id.subject);
        courceLevelSpn = (Spinner) findViewById(R.id.courseLevel);
        subType = (Spinner) findViewById(R.id.subType);
        btnAddSubject = (Button) findViewById(R.id.btnAddSubject);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled; any other view id falls through the switch without
        // effect.
        int id = v.getId();
        switch (id) {
            // Checks run in chain order and stop at the first unmet one, so only one toast shows
            // per press. The teacher is not checked; with none picked, the request carries empty
            // teacher ids.
            case R.id.btnAddSubject:

                // departmentName, courseLevelName, branchName, semesterName and subjectNameString
                // are only set by onItemSelected. They stay null until each spinner has had an
                // adapter and fired a selection, so a null value is treated like the placeholder.
                if (departmentName == null || departmentName.equals("Select Department"))
                    Toast.makeText(getApplicationContext(), "Please Select Department", Toast.LENGTH_SHORT).show();
                else if (courseLevelName == null || courseLevelName.equals("Select Course Level"))
                    Toast.makeText(getApplicationContext(), "Please Select Course Level", Toast.LENGTH_SHORT).show();
                else if (branchName == null || branchName.equals("Select Branch"))
                    Toast.makeText(getApplicationContext(), "Please Select Branch", Toast.LENGTH_SHORT).show();
                else if (semesterName == null || semesterName.equals("Select Semester"))
                    Toast.makeText(getApplicationContext(), "Please Select Semester", Toast.LENGTH_SHORT).show();
                else if (subjectNameString == null || subjectNameString.equals("Select Subject"))
                    Toast.makeText(getApplicationContext(), "Please Select Subject", Toast.LENGTH_SHORT).show();
                else {
                    // Reached only when department, course level, branch, semester and subject
                    // each hold a non-placeholder name.
                    addSubject();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Each case clears its spinner's adapter first so stale items from an earlier fetch cannot
        // be chosen, then checks the choices above it in chain order and fetches only when all are
        // real selections.
        switch (view.getId()){

            // Subject needs department, course level, branch and semester; division is not checked
            // because divisionName always comes from the student record.
            case R.id.subject:

                // Emptying the adapter before the request means the spinner opens empty until
                // displaySubject installs the new list.
                subjectSpn.setAdapter(null);
                if(departmentName == null || departmentName.equals("Select Department"))
                    Toast.makeText(getApplicationContext(), "Please Select Department", Toast.LENGTH_SHORT).show();
                else if(courseLevelName.equals("Select Course Level"))
                    Toast.makeText(getApplicationContext(), "Please Select Course Level", Toast.LENGTH_SHORT).show();
                else if(branchName.equals("Select Branch"))
                    Toast.makeText(getApplicationContext(), "Please Select Branch", Toast.LENGTH_SHORT).show();
                else if(semesterName.equals("Select Semester"))
                    Toast.makeText(getApplicationContext(), "Please Select Semester", Toast.LENGTH_SHORT).show();
                else
                    getSubjectList();
                break;

            // Division depends on department, course level and branch only; semester sits below
            // division in the chain.
            case R.id.division:
                divisionSpn.setAdapter(null);
                if(departmentName == null || departmentName.equals("Select Department"))
                    Toast.makeText(getApplicationContext(), "Please Select Department", Toast.LENGTH_SHORT).show();
                else if(courseLevelName.equals("Select Course Level"))
                    Toast.makeText(getApplicationContext(), "Please Select Course Level", Toast.LENGTH_SHORT).show();
                else if(branchName.equals("Select Branch"))
                    Toast.makeText(getApplicationContext(), "Please Select Branch", Toast.LENGTH_SHORT).show();
                else
                    getDivisionList();
                break;

            // Department heads the chain, so it needs no checks and its adapter is not cleared
            // here; displayDepartments replaces it when the response arrives.
            case R.id.department:
                getDepartmentsList();
                break;

            // Course level needs only a department; the result is filtered by departmentName in
            // getCourseLevelList.
            case R.id.courseLevel:
                courceLevelSpn.setAdapter(null);
                if(departmentName == null || departmentName.equals("Select Department"))
                    Toast.makeText(getApplicationContext(), "Please Select Department", Toast.LENGTH_SHORT).show();
                else
                    getCourseLevelList();
                break;

            // Branch needs department and course level, matching the two filters sent by
            // getBranchList.
            case R.id.branch:
                branchSpn.setAdapter(null);
                if(departmentName == null || departmentName.equals("Select Department"))
                    Toast.makeText(getApplicationContext(), "Please Select Department", Toast.LENGTH_SHORT).show();
                else if(courseLevelName.equals("Select Course Level"))
                    Toast.makeText(getApplicationContext(), "Please Select Course Level", Toast.LENGTH_SHORT).show();
                else
                    getBranchList();
                break;

            // Semester needs department, course level and branch; division is added to the request
            // from divisionName without a check.
            case R.id.semester:
                semesterSpn.setAdapter(null);
                if(departmentName == null || departmentName.equals("Select Department"))
                    Toast.makeText(getApplicationContext(), "Please Select Department", Toast.LENGTH_SHORT).show();
                else if(courseLevelName.equals("Select Course Level"))
                    Toast.makeText(getApplicationContext(), "Please Select Course Level", Toast.LENGTH_SHORT).show();
                else if(branchName.equals("Select Branch"))
                    Toast.makeText(getApplicationContext(), "Please Select Branch", Toast.LENGTH_SHORT).show();
                else
                    getSemesterList();

                break;

            // Teacher is the last link and needs every earlier choice including a subject, since
            // the teacher request carries subject_code set from the subject selection.
            case R.id.teacher:
                teacherSpn.setAdapter(null);
                if(departmentName == null || departmentName.equals("Select Department"))
                    Toast.makeText(getApplicationContext(), "Please Select Department", Toast.LENGTH_SHORT).show();
                else if(courseLevelName.equals("Select Course Level"))
                    Toast.makeText(getApplicationContext(), "Please Select Course Level", Toast.LENGTH_SHORT).show();
                else if(branchName.equals("Select Branch"))
                    Toast.makeText(getApplicationContext(), "Please Select Branch", Toast.LENGTH_SHORT).show();
                else if(semesterName.equals("Select Semester"))
                    Toast.makeText(getApplicationContext(), "Please Select Semester", Toast.LENGTH_SHORT).show();
                else if(subjectNameString.equals("Select Subject"))
                    Toast.makeText(getApplicationContext(), "Please Select Subject", Toast.LENGTH_SHORT).show();
                else
                    getTeacherList();
                break;

            // Touching the mode spinner does nothing here; its effect comes through
            // onItemSelected.
            case R.id.subType:
                break;
        }

        // Returning false leaves the touch unconsumed, so the Spinner still opens its dropdown
        // after the handler has started a fetch or shown a toast.
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Called when the user picks an item and also when an adapter is installed, because a
        // Spinner selects position 0 then; that is how the name fields get the placeholder text
        // after each load.
        switch (parent.getId()){

            // The mode strings compared below are "Relevant" and "All"; any other value leaves the
            // screen unchanged.
            case R.id.subType:
                subTypeString = (String) parent.getItemAtPosition(position);
                // Relevant mode resets the screen: all seven chain spinners lose their items, and
                // only department is re-armed for touch, so lists load again one step at a time
                // from the top.
                if(subTypeString.equals("Relevant")){
                    departmentSpn.setOnItemSelectedListener(this);
                    courceLevelSpn.setOnItemSelectedListener(this);
                    branchSpn.setOnItemSelectedListener(this);
                    divisionSpn.setOnItemSelectedListener(this);
                    semesterSpn.setOnItemSelectedListener(this);
                    subjectSpn.setOnItemSelectedListener(this);
                    teacherSpn.setOnItemSelectedListener(this);

                    // Clearing the adapters leaves the name fields holding whatever they last
                    // held; they change only when a new adapter fires a selection.
                    departmentSpn.setAdapter(null);
                    courceLevelSpn.setAdapter(null);
                    branchSpn.setAdapter(null);
                    divisionSpn.setAdapter(null);
                    semesterSpn.setAdapter(null);
                    teacherSpn.setAdapter(null);
                    subjectSpn.setAdapter(null);

                    // Re-arming department alone restarts the chain; displayDepartments arms
                    // course level once departments arrive, and so on down to teacher.
                    departmentSpn.setOnTouchListener(this);


                    }
                else if (subTypeString.equals("All")){

                    // All mode clears the teacher list and disarms six chain spinners so touching
                    // them no longer starts per-step fetches; teacherSpn keeps its touch listener,
                    // so teachers are still fetched on demand.
                    teacherSpn.setAdapter(null);
                    departmentSpn.setOnTouchListener(null);
                    courceLevelSpn.setOnTouchListener(null);
                    branchSpn.setOnTouchListener(null);
                    divisionSpn.setOnTouchListener(null);
                    semesterSpn.setOnTouchListener(null);
                    subjectSpn.setOnTouchListener(null);


                    // One request for the school fills department, course level, branch, division,
                    // semester and subject together through displayDetails.
                    fetchSubjectDetails();
                }

                break;

            case R.id.department:
                // Spinner items are Strings in every adapter built here, so the cast holds; index
                // 0 gives the placeholder text that the checks compare against.
                departmentName = (String) parent.getItemAtPosition(position);
                break;

            case R.id.courseLevel:
                courseLevelName = (String) parent.getItemAtPosition(position);
                break;

            case R.id.branch:
                branchName = (String) parent.getItemAtPosition(position);
                break;

            case R.id.division:
                // Division selection is ignored in favour of the student's own division, so
                // whatever item is chosen, requests keep using the student record's value.
                divisionName = LoginFeatureController.getInstance().getSeletedStudent().getDivName();
                break;

            case R.id.semester:
                semesterName = (String) parent.getItemAtPosition(position);
                break;

            case R.id.subject:
                // A placeholder pick leaves subject_code as it was. Any other name is passed to
                // the controller, and the code is read from the subject it returns.
                subjectNameString = (String) parent.getItemAtPosition(position);
                // "Subject Name" is tested alongside "Select Subject" so either placeholder is
                // skipped before the controller lookup.
                if(subjectNameString.equals("Subject Name") || subjectNameString.equals("Select Subject"))
                    ;
                else
                    subject_code = (RetrofitAddSubjectFeatureController.getInstance().getSubject(subjectNameString)).getSubjectCode();
                // A new subject choice clears the teacher list and the chosen teacher, because
                // teachers are fetched per subject code.
                teacherSpn.setAdapter(null);
                // Both ids go back to empty so addSubject cannot send a teacher chosen for a
                // different subject.
                teacherId = "";
                teaMemberId = "";
                break;

            case R.id.teacher:
                // Teacher names come from getTCompleteName on the controller's teacher models; the
                // chosen name is passed back to the controller to find the matching model.
                teacherName = (String) parent.getItemAtPosition(position);

                // The placeholder teacher rows are skipped. teacherId and teaMemberId keep their
                // last values; they start as "" and a new subject empties them.
                if(teacherName.equals("Teacher Name") || teacherName.equals("Select Teacher"))
                    ;
                else {
                    // Ids for the request come from the model the controller returns for the name.
                    // The member id is turned into a String because the request setter takes text.
                    RetrofitTeacherModel retrofitTeacherModel = RetrofitAddSubjectFeatureController.getInstance().getSelectedTeacher(teacherName);
                    teacherId = retrofitTeacherModel.getTId();
                    teaMemberId = String.valueOf(retrofitTeacherModel.getTeacherMemberId());
                }
                break;
        }

    }



    /**
     * No action on an empty selection; the name fields keep their previous values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fills six spinners from the snapshot saved by fetchSubjectDetails, each with a placeholder
     * at index 0. Setting each adapter makes the spinner select index 0, so every name field
     * becomes its placeholder.
     */
    public void displayDetails() {

        // Read back from the controller rather than passed in, so displayDetails shows whatever
        // snapshot the controller last received.
        semesterArray = RetrofitAddSubjectFeatureController.getInstance().getSemesterArray();

        List<String> subj = new ArrayList<>();
        // Subjects come as objects, so their names are copied into a new list; a null subject list
        // still gives a spinner holding just the placeholder.
        ArrayList<Subject> sub = semesterArray.getSubject();
        // Placeholder at index 0 matches the string onClick and onTouch test for, so an untouched
        // subject spinner blocks adding.
        subj.add(0, "Select Subject");
        if (sub != null) {
            for (int i = 0; i < sub.size(); i++) {
                subj.add(sub.get(i).getSubject());
            }
        }
        ArrayAdapter<String> sub_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, subj);
        sub_ada.setDropDownViewResource(R.layout.spinner_item);
        subjectSpn.setAdapter(sub_ada);

        // Placeholder is inserted into the snapshot's own list, shifting the server entries up by
        // one. For example, course levels [UG, PG] become [Select Course Level, UG, PG].
        semesterArray.getCourseLevel().add(0, "Select Course Level");

        ArrayAdapter<String> course_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, semesterArray.getCourseLevel());
        course_ada.setDropDownViewResource(R.layout.spinner_item);
        courceLevelSpn.setAdapter(course_ada);

        // Same pattern as course level: the placeholder string here is exactly what the department
        // checks compare departmentName against.
        semesterArray.getDepartment().add(0, "Select Department");

        ArrayAdapter<String> dept_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, semesterArray.getDepartment());
        dept_ada.setDropDownViewResource(R.layout.spinner_item);
        departmentSpn.setAdapter(dept_ada);

        semesterArray.getBranch().add(0, "Select Branch");
        ArrayAdapter<String> branch_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, semesterArray.getBranch());
        branch_ada.setDropDownViewResource(R.layout.spinner_item);
        branchSpn.setAdapter(branch_ada);

        semesterArray.getDivision().add(0, "Select Division");
        ArrayAdapter<String> div_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, semesterArray.getDivision());
        div_ada.setDropDownViewResource(R.layout.spinner_item);
        divisionSpn.setAdapter(div_ada);

        semesterArray.getSemester().add(0, "Select Semester");
        ArrayAdapter<String> sem_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, semesterArray.getSemester());
        sem_ada.setDropDownViewResource(R.layout.spinner_item);
        semesterSpn.setAdapter(sem_ada);


    }

    /**
     * Builds the teacher spinner from the controller's list with "Select Teacher" first, so a list
     * of two teachers gives three rows.
     */
    public void displayTeacherDetails(){
        // Progress bar is shown here, but the calling onResponse hides it right after this method
        // returns.
        progressbar.setVisibility(View.VISIBLE);

        // Clearing runs before the field is reassigned, so it empties the list object the field
        // held until now.
        teacherArrayList.clear();
        teacherArrayList = RetrofitAddSubjectFeatureController.getInstance().getTeacher();

        List<String> teacher = new ArrayList<>();
        // Placeholder row is one of the two names onItemSelected skips, so picking it keeps the
        // current teacher ids.
        teacher.add(0, "Select Teacher");
        for (int i=0;i<teacherArrayList.size(); i++)
            teacher.add(teacherArrayList.get(i).getTCompleteName());

        ArrayAdapter<String> teacher_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, teacher);
        teacher_ada.setDropDownViewResource(R.layout.spinner_item);
        teacherSpn.setAdapter(teacher_ada);
    }

    /**
     * Each display method in the chain follows one pattern: disarm its own spinner so further
     * touches do not refetch, arm the next spinner, then install the list with a placeholder
     * first.
     */
    public void displayDepartments(){

        // Without this removal, every later touch on department would send the request again and
        // reset the list.
        departmentSpn.setOnTouchListener(null);
        courceLevelSpn.setOnTouchListener(this);

        List<String> dept = RetrofitAddSubjectFeatureController.getInstance().getDepartment();
        // Placeholder is added to the list held by the controller, so a second read of that list
        // would already start with it.
        dept.add(0, "Select Department");

        ArrayAdapter<String>dept_ada = new ArrayAdapter<>(getApplicationContext(),R.layout.spinner_item,dept);
        dept_ada.setDropDownViewResource(R.layout.spinner_item);
        departmentSpn.setAdapter(dept_ada);
    }

    /**
     * Second link: disarms course level and arms branch, so branch can only load after course
     * levels have been shown.
     */
    public void displayCourseLevel(){

        courceLevelSpn.setOnTouchListener(null);
        branchSpn.setOnTouchListener(this);

        List<String> level = RetrofitAddSubjectFeatureController.getInstance().getCourseLevel();
        level.add(0,"Select Course Level");

        ArrayAdapter<String>level_ada = new ArrayAdapter<>(getApplicationContext(),R.layout.spinner_item,level);
        level_ada.setDropDownViewResource(R.layout.spinner_item);
        courceLevelSpn.setAdapter(level_ada);

    }

    /**
     * Third link: arms division next. The division request also needs branchName, which is set
     * once this adapter fires its selection.
     */
    public void displayBranch(){

        branchSpn.setOnTouchListener(null);
        divisionSpn.setOnTouchListener(this);

        List<String> branch = RetrofitAddSubjectFeatureController.getInstance().getBranch();
        branch.add(0,"Select Branch");

        ArrayAdapter<String>branch_ada = new ArrayAdapter<>(getApplicationContext(),R.layout.spinner_item,branch);
        branch_ada.setDropDownViewResource(R.layout.spinner_item);
        branchSpn.setAdapter(branch_ada);

    }

    /**
     * Fourth link: arms semester. The division list shown here does not feed requests, because
     * divisionName comes from the student.
     */
    public void displayDivision(){

        divisionSpn.setOnTouchListener(null);
        semesterSpn.setOnTouchListener(this);

        List<String> div = RetrofitAddSubjectFeatureController.getInstance().getDivision();
        div.add(0,"Select Division");

        ArrayAdapter<String> div_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, div);
        div_ada.setDropDownViewResource(R.layout.spinner_item);
        divisionSpn.setAdapter(div_ada);

    }

    /**
     * Fifth link: arms subject once semesters are showing; subject fetching needs semesterName to
     * be a real choice.
     */
    public void displaySemester(){

        semesterSpn.setOnTouchListener(null);
        subjectSpn.setOnTouchListener(this);

        List<String> sem = RetrofitAddSubjectFeatureController.getInstance().getSemester();
        sem.add(0,"Select Semester");

        ArrayAdapter<String> sem_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, sem);
        sem_ada.setDropDownViewResource(R.layout.spinner_item);
        semesterSpn.setAdapter(sem_ada);

    }

    /**
     * Last list link: arms teacher, whose fetch relies on subject_code set when a subject is
     * selected from this list.
     */
    public void displaySubject(){

        subjectSpn.setOnTouchListener(null);
        teacherSpn.setOnTouchListener(this);

        List<String> subj_n = new ArrayList<>();
        // Relevant subjects are stored as objects; only their names go into the spinner, and the
        // subject code is looked up through the controller on selection.
        ArrayList<SubjectRelevant> subject = RetrofitAddSubjectFeatureController.getInstance().getSubject();

        subj_n.add(0,"Select Subject");

        // A null subject list still produces an adapter containing only "Select Subject", so the
        // spinner is never left without an adapter.
        if (subject != null){

            for (int i=0; i<subject.size();i++){

                subj_n.add(subject.get(i).getSubject());
            }
        }

        ArrayAdapter<String> sub_ada = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, subj_n);
        sub_ada.setDropDownViewResource(R.layout.spinner_item);
        subjectSpn.setAdapter(sub_ada);

    }

    /**
     * First step of Relevant mode: asks for departments with type "department", the school id and
     * the student id. Names from a 200 response go to the controller and then to
     * displayDepartments.
     */
    public void getDepartmentsList() {

        progressbar.setVisibility(View.VISIBLE);
        // A new service proxy is created on each call from the shared client; the same pattern is
        // used by every request in this class.
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);

        InputRelevantSubjectDetails inputRelevantSubjectDetailsrRequest = new InputRelevantSubjectDetails();
        inputRelevantSubjectDetailsrRequest.setSchoolId(student.getSchoolId());
        inputRelevantSubjectDetailsrRequest.setType("department");
        // Member id is the student's numeric id as text; every relevant-list request sends it with
        // the same type-tagged input class.
        inputRelevantSubjectDetailsrRequest.setMemberId(String.valueOf(student.getId()));


        Log.e("TAG", "request 33: " + new Gson().toJson(inputRelevantSubjectDetailsrRequest));
        Call<OutputDeptList> call = service.getDeptList(inputRelevantSubjectDetailsrRequest);
        // Asynchronous call; the callback runs later on the main thread, which is why it can touch
        // views directly and why the name fields may have changed by then.
        call.enqueue(new Callback<OutputDeptList>() {
            @Override
            public void onResponse(Call<OutputDeptList> call, retrofit2.Response<OutputDeptList> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                // A null body means the HTTP response carried no parseable payload, which leads to
                // the generic server error toast.
                if(response.body()!=null) {

                    // Success is judged by the status field inside the body, not the HTTP code;
                    // any other value gives the not-found toast and leaves the spinner without an
                    // adapter.
                    if (response.body().getResponseStatus() == 200) {
                        deptList.clear();

                        if(response.body().getPosts() != null) {

                            List<DepartmentRelevant> departments = response.body().getPosts();
                            for (int i = 0; i < departments.size(); i++) {
                                // Entries with a null department name are skipped, so the spinner
                                // never shows a blank row for them.
                                if(departments.get(i).getDeptName() != null) {
                                    deptList.add(departments.get(i).getDeptName());
                                }

                            }
                            // Stored list is the reused deptList buffer; displayDepartments then
                            // reads it back from the controller and adds the placeholder.
                            RetrofitAddSubjectFeatureController.getInstance().setDepartment((ArrayList<String>) deptList);
                            displayDepartments();
                        }
                        else
                            Toast.makeText(getApplicationContext(), "Department Not Found", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getApplicationContext(), "Department Not Found", Toast.LENGTH_SHORT).show();
                }else {
                    CommonFunctions.showToast("Server Error");
                }
                // Hidden after every onResponse path, including the error toasts; onFailure hides
                // it separately.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputDeptList> call, Throwable t) {
                // Network or parsing failure only hides the progress bar and logs; the touched
                // spinner stays empty and armed, so touching it again retries.
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Requests course levels for the selected department. It is only reached from onTouch after
     * departmentName has passed the placeholder check.
     */
    public void getCourseLevelList() {

        progressbar.setVisibility(View.VISIBLE);

        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputRelevantSubjectDetails inputRelevantSubjectDetailsrRequest = new InputRelevantSubjectDetails();
        inputRelevantSubjectDetailsrRequest.setSchoolId(student.getSchoolId());
        // Department filter comes from the selection field, so it reflects the value at the moment
        // of the touch.
        inputRelevantSubjectDetailsrRequest.setDepartment(departmentName);
        inputRelevantSubjectDetailsrRequest.setType("courseLevel");
        inputRelevantSubjectDetailsrRequest.setMemberId(String.valueOf(student.getId()));


        Log.e("TAG", "request 33: " + new Gson().toJson(inputRelevantSubjectDetailsrRequest));
        Call<OutputCourseLevelList> call = service.getCourseLevelList(inputRelevantSubjectDetailsrRequest);
        call.enqueue(new Callback<OutputCourseLevelList>() {
            @Override
            public void onResponse(Call<OutputCourseLevelList> call, retrofit2.Response<OutputCourseLevelList> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                if(response.body() != null) {
                    // Unlike the department handler, there is no null check on the list here
                    // before it is looped over.
                    if (response.body().getResponseStatus() == 200) {
                        courseLevelList.clear();
                        List<CourseLevel> course = response.body().getPosts();
                        for (int i = 0; i < course.size(); i++) {
                            if (course.get(i).getCourseLevel() != null) {
                                courseLevelList.add(course.get(i).getCourseLevel());
                            }
                        }
                        // Stored buffer feeds displayCourseLevel, which prepends the placeholder
                        // and arms branch.
                        RetrofitAddSubjectFeatureController.getInstance().setCourseLevel((ArrayList<String>) courseLevelList);
                        displayCourseLevel();
                    } else
                        Toast.makeText(getApplicationContext(), "Course Level Not Found", Toast.LENGTH_SHORT).show();
                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputCourseLevelList> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Requests branches filtered by department and course level; success stores names and calls
     * displayBranch.
     */
    public void getBranchList() {

        progressbar.setVisibility(View.VISIBLE);

        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputRelevantSubjectDetails inputRelevantSubjectDetailsrRequest = new InputRelevantSubjectDetails();
        inputRelevantSubjectDetailsrRequest.setSchoolId(student.getSchoolId());
        inputRelevantSubjectDetailsrRequest.setDepartment(departmentName);
        // Course level is added on top of the department filter, so each deeper request carries
        // every choice made above it.
        inputRelevantSubjectDetailsrRequest.setCourseLevel(courseLevelName);
        inputRelevantSubjectDetailsrRequest.setType("branch");
        inputRelevantSubjectDetailsrRequest.setMemberId(String.valueOf(student.getId()));


        Log.e("TAG", "request 33: " + new Gson().toJson(inputRelevantSubjectDetailsrRequest));
        Call<OutputBranchList> call = service.getBranchList(inputRelevantSubjectDetailsrRequest);
        call.enqueue(new Callback<OutputBranchList>() {
            @Override
            public void onResponse(Call<OutputBranchList> call, retrofit2.Response<OutputBranchList> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                if(response.body()!=null) {
                    if (response.body().getResponseStatus() == 200) {
                        branchList.clear();
                        List<BranchRelevant> branch = response.body().getPosts();
                        for (int i = 0; i < branch.size(); i++) {
                            if (branch.get(i).getBranchName() != null) {
                                branchList.add(branch.get(i).getBranchName());
                            }
                        }
                        RetrofitAddSubjectFeatureController.getInstance().setBranch((ArrayList<String>) branchList);
                        displayBranch();
                    } else
                        Toast.makeText(getApplicationContext(), "Branch Not Found", Toast.LENGTH_SHORT).show();
                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputBranchList> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Requests divisions filtered by department, course level and branch; success stores names and
     * calls displayDivision.
     */
    public void getDivisionList() {

        progressbar.setVisibility(View.VISIBLE);

        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputRelevantSubjectDetails inputRelevantSubjectDetailsrRequest = new InputRelevantSubjectDetails();
        inputRelevantSubjectDetailsrRequest.setSchoolId(student.getSchoolId());
        inputRelevantSubjectDetailsrRequest.setDepartment(departmentName);
        inputRelevantSubjectDetailsrRequest.setCourseLevel(courseLevelName);
        inputRelevantSubjectDetailsrRequest.setBranch(branchName);
        inputRelevantSubjectDetailsrRequest.setType("division");
        inputRelevantSubjectDetailsrRequest.setMemberId(String.valueOf(student.getId()));

        Log.e("TAG", "response 33: " + new Gson().toJson(inputRelevantSubjectDetailsrRequest));
        Call<OutputDivisionList> call = service.getDivisionList(inputRelevantSubjectDetailsrRequest);
        call.enqueue(new Callback<OutputDivisionList>() {
            @Override
            public void onResponse(Call<OutputDivisionList> call, retrofit2.Response<OutputDivisionList> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                if(response.body()!=null) {
                    if (response.body().getResponseStatus() == 200) {
                        divisiontList.clear();
                        List<Division> div = response.body().getPosts();
                        for (int i = 0; i < div.size(); i++) {
                            // Both a null name and the literal text "null" are dropped, so a
                            // server that writes nulls as text still produces no such row.
                            if ((div.get(i).getDivisionName() != null) && !"null".equals(div.get(i).getDivisionName())) {
                                divisiontList.add(div.get(i).getDivisionName());
                            }
                        }
                        RetrofitAddSubjectFeatureController.getInstance().setDivision((ArrayList<String>) divisiontList);
                        displayDivision();
                    } else
                        Toast.makeText(getApplicationContext(), "Division Not Found", Toast.LENGTH_SHORT).show();
                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputDivisionList> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Requests semesters filtered by department, course level, branch and the student's division;
     * success stores names and calls displaySemester.
     */
    public void getSemesterList() {

        progressbar.setVisibility(View.VISIBLE);

        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputRelevantSubjectDetails inputRelevantSubjectDetailsrRequest = new InputRelevantSubjectDetails();
        inputRelevantSubjectDetailsrRequest.setSchoolId(student.getSchoolId());
        inputRelevantSubjectDetailsrRequest.setDepartment(departmentName);
        inputRelevantSubjectDetailsrRequest.setCourseLevel(courseLevelName);
        inputRelevantSubjectDetailsrRequest.setBranch(branchName);
        // Division here is the student record's value from onCreate or onItemSelected, never a
        // spinner item.
        inputRelevantSubjectDetailsrRequest.setDivision(divisionName);
        inputRelevantSubjectDetailsrRequest.setType("semester");
        inputRelevantSubjectDetailsrRequest.setMemberId(String.valueOf(student.getId()));

        Log.e("TAG", "response 33: " + new Gson().toJson(inputRelevantSubjectDetailsrRequest));
        Call<OutputSemesterList> call = service.getSemesterList(inputRelevantSubjectDetailsrRequest);
        call.enqueue(new Callback<OutputSemesterList>() {
            @Override
            public void onResponse(Call<OutputSemesterList> call, retrofit2.Response<OutputSemesterList> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                if(response.body()!=null) {
                    if (response.body().getResponseStatus() == 200) {
                        semesterList.clear();
                        // A 200 response with no semesters still moves the chain forward, so the
                        // subject spinner gets armed even though no semester can be chosen.
                        if(response.body().getPosts()== null){
                            Toast.makeText(getApplicationContext(), "No Semester Found", Toast.LENGTH_SHORT).show();
                            // Single empty entry means the spinner shows the placeholder plus one
                            // blank row: [""] becomes [Select Semester, ""] after displaySemester.
                            semesterList.add("");
                        }
                        else {
                            List<SemesterRelevant> sem = response.body().getPosts();
                            for (int i = 0; i < sem.size(); i++) {
                                if (sem.get(i).getSemesterName() != null) {
                                    semesterList.add(sem.get(i).getSemesterName());
                                }
                            }
                        }
                        RetrofitAddSubjectFeatureController.getInstance().setSemester((ArrayList<String>) semesterList);
                        displaySemester();
                    } else
                        Toast.makeText(getApplicationContext(), "Semester Not Found", Toast.LENGTH_SHORT).show();
                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputSemesterList> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Requests subjects filtered by all five earlier fields; the full subject objects are kept so
     * the code can be looked up later by name.
     */
    public void getSubjectList() {

        progressbar.setVisibility(View.VISIBLE);

        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputRelevantSubjectDetails inputRelevantSubjectDetailsrRequest = new InputRelevantSubjectDetails();
        inputRelevantSubjectDetailsrRequest.setSchoolId(student.getSchoolId());
        inputRelevantSubjectDetailsrRequest.setDepartment(departmentName);
        inputRelevantSubjectDetailsrRequest.setCourseLevel(courseLevelName);
        inputRelevantSubjectDetailsrRequest.setBranch(branchName);
        inputRelevantSubjectDetailsrRequest.setDivision(divisionName);
        // Semester is the last filter; onTouch only calls this after semesterName has passed its
        // placeholder check.
        inputRelevantSubjectDetailsrRequest.setSemester(semesterName);
        inputRelevantSubjectDetailsrRequest.setType("subject");
        inputRelevantSubjectDetailsrRequest.setMemberId(String.valueOf(student.getId()));

        Log.e("TAG", "subject  in: " + new Gson().toJson(inputRelevantSubjectDetailsrRequest));
        Call<OutputSubjectList> call = service.getSubjectList(inputRelevantSubjectDetailsrRequest);
        call.enqueue(new Callback<OutputSubjectList>() {
            @Override
            public void onResponse(Call<OutputSubjectList> call, retrofit2.Response<OutputSubjectList> response) {
                Log.e("TAG", "subject out: " + new Gson().toJson(response.body()));
                if(response.body()!=null) {
                    if (response.body().getResponseStatus() == 200) {
                        subjectList.clear();
                        response.body().getPosts();
                        // Posts are stored whole, cast to ArrayList; displaySubject reads the
                        // names back and onItemSelected reads the codes through the controller.
                        RetrofitAddSubjectFeatureController.getInstance().setSubject((ArrayList<SubjectRelevant>) response.body().getPosts());
                        displaySubject();
                    } else
                        Toast.makeText(getApplicationContext(), "Subject Not Found.", Toast.LENGTH_SHORT).show();
                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputSubjectList> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }


    /**
     * All mode: one request by school id returns every list at once. Each list is copied into its
     * buffer and set on a new snapshot, which goes to the controller before displayDetails reads
     * it back.
     */
    private void fetchSubjectDetails() {
        progressbar.setVisibility(View.VISIBLE);
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);

        InputSubjectDetails inputSubjectDetails = new InputSubjectDetails();
        inputSubjectDetails.setSchoolId(student.getSchoolId());
        Log.e("subject in", "response 33: " + new Gson().toJson(inputSubjectDetails));
        Call<OutputSubjectDetails> call = service.getSubjectDetails(inputSubjectDetails);
        call.enqueue(new Callback<OutputSubjectDetails>() {
            @Override
            public void onResponse(Call<OutputSubjectDetails> call, retrofit2.Response<OutputSubjectDetails> response) {
                Log.e("ouput", "response 33: " + new Gson().toJson(response.body()));
                // Local snapshot shadows the field, so a fresh object is built per response and
                // the field is updated only inside displayDetails.
                SemesterArrayList semesterArray = new SemesterArrayList();
                if(response.body() != null) {
                    // A non-200 status shows no toast and changes nothing apart from hiding the
                    // progress bar.
                    if (response.body().getResponseStatus() == 200) {
                        deptList.clear();
                        List<Department> dept = response.body().getDepartments();

                        if (dept != null) {
                            for (int j = 0; j < dept.size(); j++) {
                                deptList.add(dept.get(j).getDeptName());
                            }
                            // Snapshot setter is handed the reused buffer; if a list is absent
                            // from the response, that setter is skipped and the snapshot keeps its
                            // own initial value.
                            semesterArray.setDepartment((ArrayList<String>) deptList);
                        }

                        courseLevelList.clear();

                        if (response.body().getCourseLevel() != null) {
                            List<CourseLevel> course = response.body().getCourseLevel();
                            for (int k = 0; k < course.size(); k++) {
                                courseLevelList.add(course.get(k).getCourseLevel());
                            }
                            semesterArray.setCourseLevel((ArrayList<String>) courseLevelList);
                        } else {
                            // Only the course-level list reports its absence with a toast; the
                            // other lists are skipped silently when null.
                            Toast.makeText(getApplicationContext(), "Course Level", Toast.LENGTH_SHORT).show();
                        }

                        branchList.clear();
                        List<Branch> branch = response.body().getBranches();
                        if (branch != null) {
                            for (int i = 0; i < branch.size(); i++) {
                                branchList.add(branch.get(i).getBranchName());
                            }
                            semesterArray.setBranch((ArrayList<String>) branchList);
                        }

                        divisiontList.clear();
                        List<Division> divisions = response.body().getDivisions();
                        if (divisions != null) {
                            for (int i = 0; i < divisions.size(); i++) {
                                divisiontList.add(divisions.get(i).getDivisionName());
                            }
                            semesterArray.setDivision((ArrayList<String>) divisiontList);
                        }

                        semesterList.clear();
                        List<Semester> semesters = response.body().getSemesters();
                        if (semesters != null) {
                            for (int i = 0; i < semesters.size(); i++) {
                                semesterList.add(semesters.get(i).getSemesterName());
                            }
                            semesterArray.setSemester((ArrayList<String>) semesterList);
                        }

                        // Subjects are set without a null check; displayDetails tolerates a null
                        // subject list by showing just the placeholder.
                        semesterArray.setSubject((ArrayList<Subject>) response.body().getSubjects());

                        // Controller must hold the snapshot before displayDetails runs, because
                        // displayDetails reads it from there instead of taking a parameter.
                        RetrofitAddSubjectFeatureController.getInstance().setSemesterArray(semesterArray);
                        displayDetails();
                    }
                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                // Runs after displayDetails, so the bar hides once all six adapters have been
                // installed.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputSubjectDetails> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Fetches teachers for the chosen subject code and the other selected names. On success the
     * list goes to the controller and displayTeacherDetails fills the teacher spinner.
     */
    public void getTeacherList() {
        /*api call for subject teacher*/
        progressbar.setVisibility(View.VISIBLE);
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputAddSubjectTeacherList inputTeacher = new InputAddSubjectTeacherList();
        // Name strings are sent in fields whose setters are named as ids; the same names go out
        // again in addSubject.
        inputTeacher.setBranchesId(branchName);
        inputTeacher.setCourseLevel(courseLevelName);
        inputTeacher.setSemesterId(semesterName);
        inputTeacher.setDepartmentId(departmentName);
        inputTeacher.setDivisionId(divisionName);
        // Subject code is whatever the last real subject selection set; it is null until a subject
        // has been picked.
        inputTeacher.setSubjcetCode(subject_code);
        inputTeacher.setSchoolId(student.getSchoolId());
        // Same fixed entity literal is sent by addSubject.
        inputTeacher.setEntityId("105");
        Log.e("TAG", "teacher input: " + new Gson().toJson(inputTeacher));
        Call<OutputAddSubTeacherList> call = service.getTeacherList(inputTeacher);
        call.enqueue(new Callback<OutputAddSubTeacherList>() {
            @Override
            public void onResponse(Call<OutputAddSubTeacherList> call, retrofit2.Response<OutputAddSubTeacherList> response) {
                Log.e("TAG", "teacher output: " + new Gson().toJson(response.body()));
                if(response.body() != null) {
                    // Non-200 shows "Teacher Not Available" and leaves the teacher spinner with no
                    // adapter, so it stays empty until another touch.
                    if (response.body().getResponseStatus() == 200) {
                        List<RetrofitTeacherModel> teacher = response.body().getPosts();

                        // Cast relies on the response list being an ArrayList at runtime; another
                        // List type would throw ClassCastException here.
                        RetrofitAddSubjectFeatureController.getInstance().setTeacher((ArrayList<RetrofitTeacherModel>) teacher);

                        displayTeacherDetails();
                    } else
                        Toast.makeText(getApplicationContext(), "Teacher Not Available", Toast.LENGTH_SHORT).show();
                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputAddSubTeacherList> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Posts the final selection. Names, the combined subject string, the student's ids and the
     * teacher ids all come from fields set by earlier callbacks and selections.
     */
    private void addSubject() {

        progressbar.setVisibility(View.VISIBLE);
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputAddSubject input = new InputAddSubject();
        input.setBranchId(branchName);
        input.setCourseLevelId(courseLevelName);
        input.setSemesterId(semesterName);
        input.setDepartmentId(departmentName);
        input.setDivisionId(divisionName);
        // Name and code go together in one field separated by a comma. For example "Physics" with
        // code "PH101" becomes "Physics,PH101"; with no code set, string concatenation writes
        // "null" after the comma.
        input.setSubjcet_code(subjectNameString + "," + subject_code);
        input.setSchoolId(student.getSchoolId());
        // Student id is turned into text for the user id field; applying String.valueOf to a
        // String again returns the same text.
        input.setUserId(String.valueOf(String.valueOf(student.getId())));
        input.setStudentId(student.getS_PRN());
        // Empty strings when no teacher has been chosen since the last subject change.
        input.setT_Id(teacherId);
        input.setMemberId(teaMemberId);
        // Entity id matches the literal sent with the teacher list request.
        input.setEntityId("105");

        Log.e("TAG", "add sub in: " + new Gson().toJson(input));
        Call<OutputAddSubject> call = service.addStudentSubject(input);
        call.enqueue(new Callback<OutputAddSubject>() {
            @Override
            public void onResponse(Call<OutputAddSubject> call, retrofit2.Response<OutputAddSubject> response) {
                Log.e("TAG", "add sub out: " + new Gson().toJson(response.body()));
                if(response.body()!=null) {
                    // Only a status of 200 gives the success toast; any other status shows the
                    // server's own response message instead.
                    if (response.body().getResponseStatus() == 200) {
                        Toast.makeText(getApplicationContext(), "Subject Added Successfully.", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getApplicationContext(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputAddSubject> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }





}
