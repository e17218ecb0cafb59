package com.solvovio.client.bean;

import java.util.List;

/**
 * Today's tasks. task_status 0: to do, 1: done (the result can be seen).
 */
public class FxCourseTaskBean {
    public List<Task> tasks;
    public String tip_msg;
    public String empty_text;

    public class Task {
        public String task_id;
        public String title;
        public String desc;
        public String go_text;
        public int task_status;
    }
}
