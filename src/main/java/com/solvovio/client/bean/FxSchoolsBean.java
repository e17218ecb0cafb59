package com.solvovio.client.bean;

import java.util.List;

/**
 * Schools matching a name (schools), or one school with its classes (school).
 */
public class FxSchoolsBean {
    public List<School> schools;
    public School school;

    public class School {
        public String school_id;
        public String name;
        public List<SchoolClass> school_classes;
    }

    public class SchoolClass {
        public String class_id;
        public String class_name;
    }
}
