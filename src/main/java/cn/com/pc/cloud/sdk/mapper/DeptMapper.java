/*
 * Reads department data from the nmp_manager schema with annotated MyBatis queries, looked up by
 * user, by role-menu grant or by company. Each query drops soft-deleted rows with deleted = 0,
 * though which joined tables are checked differs from query to query.
 */
package cn.com.pc.cloud.sdk.mapper;

import cn.com.pc.cloud.sdk.common.pojo.dto.DeptInfoDTO;
import cn.com.pc.cloud.sdk.common.pojo.dto.RankFieldDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface DeptMapper {
    /**
     * Follows user to user-department link to department to type, and drops rows whose user,
     * department or type is soft-deleted. Aliases map the columns onto DTO property names, and the
     * highest type level comes first.
     */
    @Select({
            "SELECT d.id, d.pid, d.name, d.store_code as storeCode,d.address,d.province_id as provinceId,d.city_id as cityId, d.area_id as areaId,d.remark",
            ",d.org_company_id as companyId,d.dept_type_id as deptTypeId, t.dept_type as deptType, t.type_name as deptTypeName, t.level",
            "FROM nmp_manager.org_user u, nmp_manager.org_user_dept ud, nmp_manager.org_dept d, nmp_manager.org_dept_type t",
            "where u.id = ud.user_id and ud.dept_id=d.id and d.dept_type_id = t.id and u.id = #{userId} and u.deleted = 0 and d.deleted = 0 and t.deleted = 0",
            "order by t.level desc"
    })
    List<DeptInfoDTO> getUserDept(@Param("userId") Long userId);

    @Select({
            "SELECT d.id, d.pid, d.name, d.store_code as storeCode,d.address,d.province_id as provinceId,d.city_id as cityId, d.area_id as areaId,d.remark",
            ",d.org_company_id as companyId,d.dept_type_id as deptTypeId, t.dept_type as deptType, t.type_name as deptTypeName, t.level",
            "FROM nmp_manager.org_user u, nmp_manager.org_user_dept ud, nmp_manager.org_dept d, nmp_manager.org_dept_type t",
            "where u.id = ud.user_id and ud.dept_id=d.id and d.dept_type_id = t.id and u.id = #{userId} and u.deleted = 0 and d.deleted = 0 and t.deleted = 0",
            "order by t.level desc"
    })
    List<DeptInfoDTO> getUserDeptByCompany(@Param("userId") Long companyId);

    /**
     * Unlike getUserDept, this query also reads is_current and drops soft-deleted link rows. It
     * does not join the user table and has no ordering.
     */
    @Select({
            "select d.id, d.name, d.pid, d.dept_type_id, dt.dept_type, dt.type_name, dt.`level`, ud.is_current",
            "from nmp_manager.org_user_dept ud, nmp_manager.org_dept d, nmp_manager.org_dept_type dt",
            "where ud.dept_id = d.id and d.dept_type_id  = dt.id ",
            "and ud.deleted = 0 and d.deleted =0 and dt.deleted = 0 and ud.user_id = #{userId} ",
    })
    List<DeptInfoDTO> getUserAllDept(@Param("userId") Long userId);

    /**
     * Returns the distinct department ids from the user's role assignments whose role grants the
     * menu with value menuCode. A department reached through two roles appears once.
     */
    @Select({
            // 用户角色的部门数据范围过滤
            "select distinct udr.org_dept_id from nmp_manager.org_user_role udr, nmp_manager.org_role_menu rm, nmp_manager.org_menu m",
            "where udr.role_id = rm.role_id and rm.menu_id = m.id",
            "and udr.deleted = 0 and rm.deleted = 0 and m.deleted = 0 ",
            "and udr.user_id = #{userId} and m.value = #{menuCode}"
    })
    List<Long> getUserPermissionDept(@Param("userId") Long userId, @Param("menuCode") String menuCode);

    /**
     * Only id and companyId are read. The join to the type table drops departments whose type row
     * is soft-deleted or missing.
     */
    @Select({
            "<script>",
            "select d.id, d.org_company_id as companyId",
            "from nmp_manager.org_dept d, nmp_manager.org_dept_type dt where d.dept_type_id  = dt.id ",
            "and d.deleted =0 and dt.deleted = 0 and d.id in ",
            "<foreach collection='deptIds' open='(' item='item' separator=',' close=')'>",
            "#{item}",
            "</foreach>",
            "</script>"
    })
    List<DeptInfoDTO> batchDeptInfos(@Param("deptIds") List<Long> deptIds);

    /**
     * Returns all undeleted departments of the company with their type fields, whatever their
     * status.
     */
    @Select({
            "select d.id, d.name, d.pid, d.dept_type_id as deptTypeId, dt.dept_type as deptType, dt.type_name as deptTypeName, dt.level",
            "from nmp_manager.org_dept d, nmp_manager.org_dept_type dt where d.dept_type_id  = dt.id ",
            "and d.deleted =0 and dt.deleted = 0 and d.org_company_id = #{companyId} ",
    })
    List<DeptInfoDTO> getCompanyAllDept(@Param("companyId") Long companyId);

    /**
     * Returns only departments with status = 1. Both the department's own level and the type
     * level, as deptTypeLevel, are read.
     */
    @Select({
            "select d.id,d.pid,d.name,d.level,dt.dept_type as deptType,dt.level as deptTypeLevel",
            "from nmp_manager.org_dept d, nmp_manager.org_dept_type dt",
            " where d.dept_type_id = dt.id and d.status=1 and d.deleted=0 and d.org_company_id = #{companyId}"
    })
    List<DeptInfoDTO> getCompanyDept(@Param("companyId") Long companyId);

    /**
     * fieldId is the negated type level and code is 'region_' plus the level, so level 3 gives
     * fieldId -3 and code region_3. Only types with show_info = 1 count.
     */
    @Select({
            "select d.id,d.pid,d.name,dt.dept_type as deptType,(0-dt.level) fieldId,concat('region','_',dt.level) code ",
            "from nmp_manager.org_dept d, nmp_manager.org_dept_type dt",
            " where d.dept_type_id = dt.id and d.status=1 and dt.show_info = 1 and d.deleted=0  and d.org_company_id = #{companyId}"
    })
    List<RankFieldDTO> getRankFieldByCompany(@Param("companyId") Long companyId);
}
