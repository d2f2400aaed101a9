/*
 * Carries a group call task message: id, task id and name, start and end times, and a loss call
 * threshold, all held as strings.
 */
package com.zendelia.rxk.bean;

public final class GroupCallMessageBean {
    private final String id;
    private final String taskId;
    private final String taskName;
    private final String taskStartTime;
    private final String taskEndTime;
    /**
     * Stored as a String, so callers must parse it before comparing it as a number.
     */
    private final String lossCallThreshold;

    /**
     * Every field is final and set to an empty string here, so an instance built by this
     * constructor returns empty strings, not null.
     */
    public GroupCallMessageBean() {
        id = "";
        taskId = "";
        taskName = "";
        taskStartTime = "";
        taskEndTime = "";
        lossCallThreshold = "";
    }

    public final String getId() {
        return this.id;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    public final String getTaskStartTime() {
        return this.taskStartTime;
    }

    public final String getTaskEndTime() {
        return this.taskEndTime;
    }

    public final String getLossCallThreshold() {
        return this.lossCallThreshold;
    }

}
