/*
 * Its fields share names with DeptInfoDTO's, so BeanUtils.copyProperties fills them from a
 * department row.
 */
package cn.com.pc.cloud.sdk.common.pojo.vo;

import lombok.Data;

/**
 * 部门链路中的一个部门
 */
@Data
public class DeptChainVo {
    private Long id;
    private String name;
    private String deptType;
}
