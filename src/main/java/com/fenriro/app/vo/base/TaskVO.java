/*
 * Describes one task entry: its title, a reward amount as an int, and a completion marker.
 */
package com.fenriro.app.vo.base;

/**
 * @Title: TaskVO  获取任务列表所对应的实体类
 */
public class TaskVO {
    private String taskTitle;
    private int goodMoneyValue;
    /**
     * Completion is an int, not a boolean, and nothing here limits it to 0 or 1.
     */
    private int isComplete;

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public int getGoodMoneyValue() {
        return goodMoneyValue;
    }

    public void setGoodMoneyValue(int goodMoneyValue) {
        this.goodMoneyValue = goodMoneyValue;
    }

    /**
     * The accessors drop the "is" prefix of the field, so JavaBeans tools see the property as
     * "complete" while toString prints it as isComplete.
     */
    public int getComplete() {
        return isComplete;
    }

    public void setComplete(int complete) {
        isComplete = complete;
    }

    @Override
    public String toString() {
        return "TaskVO{" +
                "taskTitle='" + taskTitle + '\'' +
                ", goodMoneyValue=" + goodMoneyValue +
                ", isComplete=" + isComplete +
                '}';
    }
}
