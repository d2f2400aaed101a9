/*
 * Round call task message with an id, a task id, a task name and a count of successes.
 */
package com.zendelia.rxk.bean;

public final class RoundCallMessageBean {
    private final String id;
    private final String taskId;
    private final String taskName;
    private int successSize;

    /**
     * The final string fields start empty, so their getters return empty strings, not null.
     * successSize defaults to 0 and has no setter here.
     */
    public RoundCallMessageBean() {
        id = "";
        taskId = "";
        taskName = "";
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

    public final int getSuccessSize() {
        return this.successSize;
    }

}
