/*
 * Lombok data holder for a brand attribute's id, name and type.
 */
package cn.com.pc.cloud.sdk.common.pojo.dto;

import lombok.Data;

/**
 * 品牌属性
 */
@Data
public class BrandAttributeDTO {
    private Long id;
    private String name;
    private String type;
}
