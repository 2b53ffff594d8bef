/*
 * Both fields stay null when getUserDeptTree finds no current department for the user.
 */
package cn.com.pc.cloud.sdk.common.pojo.vo;

import cn.com.pc.cloud.sdk.common.pojo.dto.DeptTreeDTO;

import java.util.List;

import lombok.Data;

/**
 * 用户当前部门及其部门树
 */
@Data
public class DeptTreeVo {
    private Long currentDeptId;
    private List<DeptTreeDTO> trees;
}
