/*
 * Service contract for fetching brand attributes by a list of ids.
 */
package cn.com.pc.cloud.sdk.service;

import cn.com.pc.cloud.sdk.common.pojo.dto.BrandAttributeDTO;

import java.util.List;

/**
 * <p>
 * 品牌属性表 服务类
 * </p>
 *
 */
public interface IBrandAttributeService{
    List<BrandAttributeDTO> listByIds(List<Long> idList);
}
