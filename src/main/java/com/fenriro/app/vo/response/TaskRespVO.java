/*
 * Task list answer that pairs a status with TaskVO entries.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.TaskVO;

import java.util.List;

public class TaskRespVO {

	private StateVO stateVO;
	/**
	 * Stored by reference as passed and null until setTaskVOList; toString prints it through the
	 * list's own toString.
	 */
	private List<TaskVO> taskVOList;
	
	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<TaskVO> getTaskVOList() {
		return taskVOList;
	}

	public void setTaskVOList(List<TaskVO> taskVOList) {
		this.taskVOList = taskVOList;
	}

	@Override
	public String toString() {
		return "TaskRespVO{stateVO=" + stateVO + ", taskVOList=" + taskVOList + "}";
	}
	
}
