/*
 * Pairs a department with its chain; deptType is copied from the chain's last element.
 */
package cn.com.pc.cloud.sdk.common.pojo.vo;

import java.util.List;

import lombok.Data;

/**
 * 部门的类型及链路，链路从顶级部门开始
 */
@Data
public class DeptChainBatchVo {
    private Long deptId;
    private String deptType;
    private List<DeptChainVo> chain;
}
