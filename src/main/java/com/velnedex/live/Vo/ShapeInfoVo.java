/*
 * Student details passed to the web page's receiveUserInfo. The class has setters only, so it is
 * filled in code and read by whatever reads its fields directly. The data covers textbook
 * versions, phone, school, sort number, student id, real name, grade and subject.
 */
package com.velnedex.live.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * 传给网页 receiveUserInfo 的学生信息
 */
public class ShapeInfoVo implements Serializable {
    /**
     * A list, so one student can carry several textbook versions at once.
     */
    private List<VersionIdBean> versionId;
    /**
     * Every id and the phone number are Strings, so int values such as LoginVo's gradeid must be
     * converted before they are set.
     */
    private String cellPhone;
    private String schoolId;
    private String sortNum;
    private String studentId;
    private String realName;
    private String gradeId;
    private String subjectId;

    public void setVersionId(List<VersionIdBean> versionId) {
        this.versionId = versionId;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public static class VersionIdBean implements Serializable {
        /**
         * verid is an int and vername a String, unlike the String ids of the outer class.
         */
        private int verid;
        private String vername;

        public void setVerid(int verid) {
            this.verid = verid;
        }

        public void setVername(String vername) {
            this.vername = vername;
        }
    }
}
