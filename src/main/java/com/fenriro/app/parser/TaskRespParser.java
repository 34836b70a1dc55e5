/*
 * Turns a task-list response into a TaskRespVO holding a status object and a list of TaskVO beans,
 * bound by fastjson from the "taskVOList" array text.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.TaskVO;
import com.fenriro.app.vo.response.TaskRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object: 任务列表 解析类
 */
public class TaskRespParser extends BaseParser<TaskRespVO> {

    @Override
    public TaskRespVO parseJSON(String parserStr) throws JSONException {
        // Returned in every case, filled or not.
        TaskRespVO taskRespVO = new TaskRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            String taskVOListStr = json.getString("taskVOList");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            List<TaskVO> taskVOList = JSON.parseArray(taskVOListStr, TaskVO.class);

            taskRespVO.setStateVO(stateVO);
            taskRespVO.setTaskVOList(taskVOList);

        } catch (Exception e) {
            // A failure anywhere above is printed and leaves both fields unset, since storing
            // happens only after both sections are bound.
            e.printStackTrace();
        }
        return taskRespVO;
    }
}
