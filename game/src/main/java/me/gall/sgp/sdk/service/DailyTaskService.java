/*
 * Declares per-user daily-task operations: listing tasks, running a task by id or by type, and
 * claiming a reward, which can fail with TaskNotCompleteException.
 */
package me.gall.sgp.sdk.service;

import java.util.List;

import me.gall.sgp.node.exception.SgpException;
import me.gall.sgp.node.exception.TaskNotCompleteException;
import me.gall.sgp.sdk.entity.app.DailyTask;

public interface DailyTaskService {
	String getReward(String userId, String taskId) throws TaskNotCompleteException, SgpException;
	List<DailyTask> getDailyTasks(String userId) throws Exception;
	DailyTask excuteTaskByType(String userId, String type) throws Exception;
	DailyTask excuteTask(String userId, String taskId) throws Exception;
}
