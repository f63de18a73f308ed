/*
 * Carries the current task as five public strings with getters; status is a string code, so it
 * must be matched as text ("2", not 2), and task_desc carries the task's description.
 */
package com.zenlanex.blindbox.bean;

/**
 * 当前任务。status："0" 可领取任务，"1" 进行中，"2" 可领奖励，"3" 已完成；status_text 是按钮文字，
 * count 是进度文字，background 是背景图地址。
 */
public class TaskInfoBean {

    public String status;
    public String status_text;
    public String background;
    public String count;
    public String task_desc;

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getBackground() {
        return background;
    }

    public String getCount() {
        return count;
    }

    public String getTask_desc() {
        return task_desc;
    }
}
