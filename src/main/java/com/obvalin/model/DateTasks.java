package com.obvalin.model;

/**
 * Task counts of one day of a month, as view_tasks sends them.
 */
public class DateTasks {
    public String total_tasks, incomplete_tasks;
}
