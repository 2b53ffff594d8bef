/*
 * Declares department queries for users and companies: direct and full membership lists, trees, id
 * sets widened to related departments, groupings and department chains. Methods that take a
 * permission or menu code accept null for it, as their @Nullable marking shows.
 */
package cn.com.pc.cloud.sdk.service;

import cn.com.pc.cloud.sdk.common.pojo.dto.DeptInfoDTO;
import cn.com.pc.cloud.sdk.common.pojo.dto.DeptTreeDTO;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptChainBatchVo;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptChainVo;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptGroupVo;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptTreeVo;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public interface IDeptService {
    /**
     * 查询用户包含的门店（所属组织）
     */
    List<DeptInfoDTO> getUserDept(Long userId);

    /**
     * 查询某一个部门的部门树
     */
    DeptTreeDTO getDeptTree(Long userId, Long deptId);

    /**
     * 包含所有部门（所属组织）
     */
    List<DeptInfoDTO> getUserAllDept(Long userId);

    /**
     * 查询当前部门树，如果有权限code，那么过滤有权限的数据
     */
    DeptTreeVo getUserDeptTree(Long userId, @Nullable String permissionCode);

    /**
     * 查询企业所有组织
     */
    List<DeptInfoDTO> getCompanyAllDept(Long companyId);

    /**
     * 查询用户所有部门包括拓展部门的部门id
     */
    Set<Long> getUserAllDeptIds(Long userId, @Nullable String menuCode);

    /**
     * 查询用户所有部门所有组织包括上下级的部门id，（正常的用户范围）
     */
    Set<Long> getDeptAllDeptIds(List<Long> deptId);

    /**
     * Takes the same arguments as getUserAllDeptIds, with a nullable menuCode, but returns
     * DeptGroupVo entries instead of a flat id set.
     */
    List<DeptGroupVo> getUserAllDeptGroup(Long userId, @Nullable String menuCode);

    /**
     * Takes the same department id list as getDeptAllDeptIds and returns DeptGroupVo entries.
     */
    List<DeptGroupVo> getDeptAllDeptGroup(List<Long> deptId);

    /**
     * 获取部门所属部门链路（用户授权使用）
     */
    List<DeptChainVo> getDeptChain(Long deptId);

    /**
     * 获取部门所属部门类型及链路（用户授权使用）
     */
    List<DeptChainBatchVo> getDeptChainBatch(List<Long> deptIds);

}
