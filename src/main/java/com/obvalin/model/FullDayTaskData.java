package com.obvalin.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one day, grouped: routed groups first, then the other groups.
 */
public class FullDayTaskData {
    public List<List<Task>> routed_tasks, data;
    private List<List<NewTask>> new_tasks;
    private Integer mission_task_assignment = 0;

    public List<List<NewTask>> getNewTasks() {
        return new_tasks == null ? new ArrayList<>() : new_tasks;
    }

    public boolean isMissionTaskAssignmentEnabled() {
        return mission_task_assignment != null && mission_task_assignment == 1;
    }
}
