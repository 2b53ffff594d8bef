/*
 * deptIds is a set, so overlapping department scopes within one company merge.
 */
package cn.com.pc.cloud.sdk.common.pojo.vo;

import java.util.Set;

import lombok.Data;

/**
 * 按企业分组的部门id
 */
@Data
public class DeptGroupVo {
    private Long companyId;
    private Set<Long> deptIds;
}
