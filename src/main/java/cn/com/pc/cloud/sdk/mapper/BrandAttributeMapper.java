/*
 * Loads brand attribute rows by id through an annotated MyBatis query and skips soft-deleted rows.
 */
package cn.com.pc.cloud.sdk.mapper;

import cn.com.pc.cloud.sdk.common.pojo.dto.BrandAttributeDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 品牌属性表 Mapper 接口
 * </p>
 *
 */
public interface BrandAttributeMapper {
    /**
     * The foreach binds each element of idList as its own parameter inside the IN parentheses.
     * Only id, name and type are read.
     */
    @Select({"<script>",
            "select id,name,type",
            "from nmp_manager.org_brand_attribute",
            "where deleted=0 and id in ",
            "<foreach collection='idList' open='(' item='item' separator=',' close=')'>",
            "#{item}",
            "</foreach>",
            "</script>"})
    List<BrandAttributeDTO> listByIds(@Param("idList") List<Long> idList);
}
