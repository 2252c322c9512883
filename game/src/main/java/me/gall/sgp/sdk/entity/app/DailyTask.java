/*
 * Serializable description of one daily task and the player's standing on it: identity, chained
 * pre and next task ids, reward, goal, type, campaign, start and end times, minimum level, status
 * and current progress. Four int status codes run from -1 for disabled through 0, 1 and 2 for
 * unfinished, completed and reward claimed. Fields are only stored and read through getters and
 * setters. The class never compares currentProgress with goal or moves status on by itself, so
 * those changes come from the code that calls the setters.
 */
package me.gall.sgp.sdk.entity.app;

import java.io.Serializable;

/**
 * Chaining goes through id strings: preTaskId and nextTaskId hold the id values of other tasks,
 * not references to them.
 */
public class DailyTask implements Serializable {

    /**
     * 任务状态：未结束
     */
    public static final int STATUS_UNFINISHED = 0;

    /**
     * 任务状态：已经结束
     */
    public static final int STATUS_COMPLETED = 1;

    /**
     * 任务状态：已经领取完奖励
     */
    public static final int STATUS_GOT_REWARD = 2;

    /**
     * 任务状态：禁用（尚未开启）
     */
    public static final int STATUS_DISABLED = -1;

    /**
     * Fixed at 1L so the serialized form stays readable after fields are added; a change here
     * makes older serialized tasks fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 任务id
     */
    private String id;

    /**
     * 任务名字
     */
    private String name;

    /**
     * 前置任务id
     */
    private String preTaskId;

    /**
     * 后置任务id
     */
    private String nextTaskId;

    /**
     * 奖励
     */
    private String reward;

    /**
     * 任务目标
     */
    private Integer goal;

    /**
     * 任务类型
     */
    private String type;

    /**
     * 通过什么活动开启
     */
    private Integer campaignId;

    /**
     * 开始时间
     */
    private Long startTime;

    /**
     * 结束时间
     */
    private Long endTime;

    /**
     * 最低等级限制
     */
    private Integer minLevel;

    /**
     * 状态，如果是前置任务，通过该点判断是未完成、已完成未领取、领取完毕。 如果是后置任务，通过该点集合进行排序
     */
    private Integer status;

    /**
     * 当前任务进度
     */
    private Integer currentProgress;

    public Integer getCampaignId() {
        return campaignId;
    }

    /**
     * currentProgress and goal are separate Integers, and nothing here checks that progress stays
     * within goal.
     */
    public Integer getCurrentProgress() {
        return currentProgress;
    }

    /**
     * startTime and endTime are boxed Longs that may be null; this class does not check that
     * endTime comes after startTime.
     */
    public Long getEndTime() {
        return endTime;
    }

    public Integer getGoal() {
        return goal;
    }

    public String getId() {
        return id;
    }

    public Integer getMinLevel() {
        return minLevel;
    }

    public String getName() {
        return name;
    }

    public String getNextTaskId() {
        return nextTaskId;
    }

    public String getPreTaskId() {
        return preTaskId;
    }

    public String getReward() {
        return reward;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Status is an Integer while the STATUS_ codes are int, so comparing with == unboxes it and
     * throws NullPointerException if status was never set.
     */
    public Integer getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setCampaignId(Integer campaignId) {
        this.campaignId = campaignId;
    }

    public void setCurrentProgress(Integer currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setGoal(Integer goal) {
        this.goal = goal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinLevel(Integer minLevel) {
        this.minLevel = minLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextTaskId(String nextTaskId) {
        this.nextTaskId = nextTaskId;
    }

    public void setPreTaskId(String preTaskId) {
        this.preTaskId = preTaskId;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Appends the fields in a fixed order that differs from declaration order, with campaignId
     * after endTime. StringBuilder.append writes null fields as "null", so an unset task still
     * prints.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DailyTask [id=").append(id).append(", name=").append(name).append(", preTaskId=")
                .append(preTaskId).append(", nextTaskId=").append(nextTaskId).append(", reward=").append(reward)
                .append(", goal=").append(goal).append(", type=").append(type).append(", startTime=").append(startTime)
                .append(", endTime=").append(endTime).append(", campaignId=").append(campaignId).append(", minLevel=")
                .append(minLevel).append(", status=").append(status).append(", currentProgress=")
                .append(currentProgress).append("]");
        return builder.toString();
    }

}
