/*
 * Lombok data holder for rows from getRankFieldByCompany, which DeptUtil.getRankFieldParent walks
 * upward.
 */
package cn.com.pc.cloud.sdk.common.pojo.dto;

import lombok.Data;

/**
 * 企业的层级字段
 */
@Data
public class RankFieldDTO {
    private Long id;
    private Long pid;
    private String name;
    private String deptType;
    private Long fieldId;
    private String code;
}
