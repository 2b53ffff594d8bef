/*
 * Spring service that answers brand attribute lookups by passing the id list straight to
 * BrandAttributeMapper.
 */
package cn.com.pc.cloud.sdk.service.impl;

import cn.com.pc.cloud.sdk.common.pojo.dto.BrandAttributeDTO;
import cn.com.pc.cloud.sdk.mapper.BrandAttributeMapper;
import cn.com.pc.cloud.sdk.service.IBrandAttributeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 品牌属性表 服务实现类
 * </p>
 *
 */
@Service
public class BrandAttributeServiceImpl implements IBrandAttributeService {
    /**
     * Spring injects the mapper into this field.
     */
    @Autowired
    BrandAttributeMapper brandAttributeMapper;

    @Override
    public List<BrandAttributeDTO> listByIds(List<Long> idList) {
        // There is no filtering or caching here, so the result is the mapper's list as returned.
        return brandAttributeMapper.listByIds(idList);
    }
}
