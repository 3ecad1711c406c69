/*
 * Wraps a response of new tasks grouped as a list of lists, plus a flag for mission assignment.
 */
package com.obvalin.model;

import java.util.List;

public class NewTaskData {

    private List<List<NewTask>> new_tasks = null;
    private Integer mission_task_assignment = 0;


    public List<List<NewTask>> getNewTasks() {
        return new_tasks;
    }

    public void setNewTasks(List<List<NewTask>> newTasks) {
        new_tasks = newTasks;
    }

    /**
     * Only a value of exactly 1 enables it; null, the default 0, or any other number disables it.
     */
    public boolean isMissionTaskAssignmentEnabled() {
        return mission_task_assignment != null && mission_task_assignment == 1;
    }
}
