/*
 * Lombok data holder for one department row, used by every mapper query and tree step here.
 * isCurrent equal to 1 marks a user's current department, which getUserDeptTree picks out; the
 * tests show 0 for the others.
 */
package cn.com.pc.cloud.sdk.common.pojo.dto;

import lombok.Data;

/**
 * 部门信息；每个查询只填充它选出的列
 */
@Data
public class DeptInfoDTO {
    private Long id;
    private Long pid;
    private String name;
    private String storeCode;
    private String address;
    private Long provinceId;
    private Long cityId;
    private Long areaId;
    private String remark;
    private Long companyId;
    private Long deptTypeId;
    private String deptType;
    private String deptTypeName;
    private Integer level;
    private Integer deptTypeLevel;
    private Integer isCurrent;
}
