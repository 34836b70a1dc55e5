/*
 * Bundles six separately built value objects into one response holder, with a getter and setter
 * for each part and a toString that prints all of them. No setter reads another field, so a caller
 * may fill the parts in any order and leave out the ones it lacks.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.FactoryIntegralBaseNumVO;
import com.fenriro.app.vo.base.MessageBaseVO;
import com.fenriro.app.vo.base.PrizeBaseCountVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.TaskBaseCountVO;
import com.fenriro.app.vo.base.UserBaseVO;

/**
 * Holds six independent parts. Every field stays null until its setter runs, and no setter checks
 * its argument.
 */
public class UserCenterRespVO {

	/**
	 * Fields are declared in the same order that toString prints them.
	 */
	private StateVO stateVO;
	private UserBaseVO userBaseVO;
	private MessageBaseVO messageBaseVO;
	private PrizeBaseCountVO prizeBaseCountVO;
	private TaskBaseCountVO taskBaseCountVO;
	private FactoryIntegralBaseNumVO factoryIntegralBaseNumVO;

	/**
	 * Each getter returns the stored reference itself, so changing a returned object, if its type
	 * allows that, changes what this holder later prints.
	 */
	public StateVO getStateVO() {
		return stateVO;
	}
	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}
	public UserBaseVO getUserBaseVO() {
		return userBaseVO;
	}
	public void setUserBaseVO(UserBaseVO userBaseVO) {
		this.userBaseVO = userBaseVO;
	}
	public MessageBaseVO getMessageBaseVO() {
		return messageBaseVO;
	}
	public void setMessageBaseVO(MessageBaseVO messageBaseVO) {
		this.messageBaseVO = messageBaseVO;
	}
	public PrizeBaseCountVO getPrizeBaseCountVO() {
		return prizeBaseCountVO;
	}
	public void setPrizeBaseCountVO(PrizeBaseCountVO prizeBaseCountVO) {
		this.prizeBaseCountVO = prizeBaseCountVO;
	}
	public TaskBaseCountVO getTaskBaseCountVO() {
		return taskBaseCountVO;
	}
	public void setTaskBaseCountVO(TaskBaseCountVO taskBaseCountVO) {
		this.taskBaseCountVO = taskBaseCountVO;
	}
	public FactoryIntegralBaseNumVO getFactoryIntegralBaseNumVO() {
		return factoryIntegralBaseNumVO;
	}
	public void setFactoryIntegralBaseNumVO(FactoryIntegralBaseNumVO factoryIntegralBaseNumVO) {
		this.factoryIntegralBaseNumVO = factoryIntegralBaseNumVO;
	}
	@Override
	public String toString() {
		// Concatenation turns each unset field into the text null, so a partly filled object still
		// prints without throwing; each set part contributes whatever its own toString returns.
		return "UserCenterRespVO{stateVO=" + stateVO + ", userBaseVO=" + userBaseVO + ", messageBaseVO=" + messageBaseVO
				+ ", prizeBaseCountVO=" + prizeBaseCountVO + ", taskBaseCountVO=" + taskBaseCountVO
				+ ", factoryIntegralBaseNumVO=" + factoryIntegralBaseNumVO + "}";
	}
}
