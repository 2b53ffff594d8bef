/*
 * Adds child nodes to a department row; Lombok's equals, hashCode and toString also cover the
 * inherited fields.
 */
package cn.com.pc.cloud.sdk.common.pojo.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 部门树节点；level 为节点在树中的深度，根为 1
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DeptTreeDTO extends DeptInfoDTO {
    private List<DeptTreeDTO> children;
}
