/*
 * Singleton store for lists and selections shared between screens: student lists, a manager list,
 * the selected student and manager, a paging offset, a total count and the value kept by
 * setgroup_mnemonic. The private constructor makes getInstance the only way in; it creates the
 * instance on first use, with every list empty and both selections null. Setters store the
 * caller's list object itself, so the clear methods and logout empty whatever list was last set.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import com.lornevik.smartstudentmodified.RequestPointsTeacher.ManagerListModel;
import com.lornevik.smartstudentmodified.models.Student;

import java.util.ArrayList;

public class RetrofitStudentFeatureController {


    private static RetrofitStudentFeatureController _StudentFeatureController = null;
    private ArrayList<ManagerListModel> managerListModelArrayList = new ArrayList<ManagerListModel>();
    private ArrayList<Student> _studentList;
    private ArrayList<Student> _subjectWiseStudentList;
    private ArrayList<Student> _filteredList;

    private final String _TAG = getClass().getSimpleName();
    private Student _selectedStudent;
    /**
     * The assign-points activity and fragment read this without a null check, so a manager must be
     * chosen before those screens open; logout sets it back to null.
     */
    private ManagerListModel selectedManager;
    private int lastOffsetId = 0;
    private int totalCount = 0;
    private String name;


    private RetrofitStudentFeatureController() {

        _studentList = new ArrayList<>();
        _subjectWiseStudentList = new ArrayList<Student>();
        _filteredList = new ArrayList<>();
        _selectedStudent = null;
        selectedManager = null;
    }

    public static RetrofitStudentFeatureController getInstance() {
        if (_StudentFeatureController == null) {
            _StudentFeatureController = new RetrofitStudentFeatureController();
        }
        return _StudentFeatureController;
    }

    public ArrayList<Student> getStudentList() {
        return _studentList;
    }

    public void set_studentList(ArrayList<Student> _studentList) {
        this._studentList = _studentList;
    }


    public Student getSelectedStudent() {
        return _selectedStudent;
    }

    public void setSelectedStudent(Student _selectedStudent) {
        this._selectedStudent = _selectedStudent;
    }

    public ArrayList<Student> getFilteredList() {
        return _filteredList;
    }

    public void setFilteredList(ArrayList<Student> _filteredList) {
        this._filteredList = _filteredList;
    }

    public int getLastOffsetId() {
        return lastOffsetId;
    }

    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }


    /**
     * Clearing acts on the current list object, so if a setter was given null, these calls throw.
     */
    public void clearStudentList() {
        _studentList.clear();
    }

    public void clearManagerList() {
        managerListModelArrayList.clear();
    }

    public void clearSubjectStudentList() {
        _subjectWiseStudentList.clear();
    }

    public ArrayList<Student> get_subjectWiseStudentList() {
        return _subjectWiseStudentList;
    }

    public void set_subjectWiseStudentList(ArrayList<Student> _subjectWiseStudentList) {
        this._subjectWiseStudentList = _subjectWiseStudentList;
    }


    public void setgroup_mnemonic(String pSubjectOfferingDetailsLink) {
        // The argument is stored in name, and getgroup_mnemonic returns it.
        name = pSubjectOfferingDetailsLink;
    }


    public String getgroup_mnemonic() {
        return name;
    }

    public ArrayList<ManagerListModel> getManagerListModelArrayList() {
        return managerListModelArrayList;
    }

    public void setManagerListModelArrayList(ArrayList<ManagerListModel> managerListModelArrayList) {
        this.managerListModelArrayList = managerListModelArrayList;
    }

    public ManagerListModel getSelectedManager() {
        return selectedManager;
    }

    public void setSelectedManager(ManagerListModel selectedManager) {
        this.selectedManager = selectedManager;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Empties all four lists, nulls both selections and resets the offset to 0; totalCount and
     * name keep their values.
     */
    public void logout() {
        managerListModelArrayList.clear();
        _studentList.clear();
        _subjectWiseStudentList.clear();
        _filteredList.clear();
        _selectedStudent = null;
        selectedManager = null;
        lastOffsetId = 0;
    }



}
