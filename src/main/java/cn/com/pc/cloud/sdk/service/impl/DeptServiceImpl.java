/*
 * Answers department questions for a user or a list of departments by loading a company's whole
 * department list through DeptMapper and working on it in memory. Most methods first resolve the
 * company, then use getScope to widen a department to its vertical line. They either turn that id
 * set into trees with buildTree, or collect it per company into DeptGroupVo sets that union
 * flattens. getUserAllDeptIds and getDeptAllDeptIds are unions over the group methods, and
 * getDeptChain is the single-id case of getDeptChainBatch.
 */
package cn.com.pc.cloud.sdk.service.impl;

import cn.com.pc.cloud.sdk.common.pojo.dto.DeptInfoDTO;
import cn.com.pc.cloud.sdk.common.pojo.dto.DeptTreeDTO;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptChainBatchVo;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptChainVo;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptGroupVo;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptTreeVo;
import cn.com.pc.cloud.sdk.mapper.DeptMapper;
import cn.com.pc.cloud.sdk.service.IDeptService;
import cn.com.pc.cloud.sdk.utils.DeptUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 部门 服务实现类
 * </p>
 *
 */
@Service
public class DeptServiceImpl implements IDeptService {
    /**
     * Field-injected by Spring, so an instance built with new has a null mapper and fails on first
     * use.
     */
    @Autowired
    DeptMapper deptMapper;

    @Override
    public List<DeptInfoDTO> getUserDept(Long userId) {
        return deptMapper.getUserDept(userId);
    }

    /**
     * Takes the company from the first row of getUserDept, which the tests show lists the deepest
     * level first, and returns the first tree built from deptId's scope. A user with no
     * departments, or a deptId that yields no tree there, such as 8 for user 1 in the tests, gives
     * null.
     */
    @Override
    public DeptTreeDTO getDeptTree(Long userId, Long deptId) {
        List<DeptInfoDTO> userDept = deptMapper.getUserDept(userId);
        if (userDept.isEmpty()) {
            return null;
        }
        List<DeptInfoDTO> deptList = deptMapper.getCompanyAllDept(userDept.get(0).getCompanyId());
        List<DeptTreeDTO> trees = buildTree(deptList, getScope(deptId, deptList));
        return trees.isEmpty() ? null : trees.get(0);
    }

    @Override
    public List<DeptInfoDTO> getUserAllDept(Long userId) {
        return deptMapper.getUserAllDept(userId);
    }

    /**
     * Without permissionCode the tree covers only the current department's scope. With one, it
     * covers the scopes of every department the user holds that permission for, and buildTree then
     * keeps only ids from the current company's list. For user 1, current dept 2 gives {1, 2, 4,
     * 5}, while "dept:view" gives {1, 2, 4}.
     */
    @Override
    public DeptTreeVo getUserDeptTree(Long userId, String permissionCode) {
        DeptTreeVo deptTreeVo = new DeptTreeVo();
        // Calling equals on the constant treats a null isCurrent as not current instead of
        // throwing on unboxing.
        DeptInfoDTO current = deptMapper.getUserAllDept(userId).stream()
                .filter(dept -> Integer.valueOf(1).equals(dept.getIsCurrent())).findFirst().orElse(null);
        if (current == null) {
            return deptTreeVo;
        }
        // getUserAllDept does not select the company, batchDeptInfos does
        Long companyId = deptMapper.batchDeptInfos(List.of(current.getId())).get(0).getCompanyId();
        List<DeptInfoDTO> deptList = deptMapper.getCompanyAllDept(companyId);
        Set<Long> ids = permissionCode == null ? getScope(current.getId(), deptList)
                : getUserAllDeptIds(userId, permissionCode);
        deptTreeVo.setCurrentDeptId(current.getId());
        deptTreeVo.setTrees(buildTree(deptList, ids));
        return deptTreeVo;
    }

    @Override
    public List<DeptInfoDTO> getCompanyAllDept(Long companyId) {
        return deptMapper.getCompanyAllDept(companyId);
    }

    @Override
    public Set<Long> getUserAllDeptIds(Long userId, String menuCode) {
        return union(getUserAllDeptGroup(userId, menuCode));
    }

    @Override
    public Set<Long> getDeptAllDeptIds(List<Long> deptId) {
        return union(getDeptAllDeptGroup(deptId));
    }

    /**
     * A null menuCode means every department the user belongs to; otherwise only those the
     * permission query returns. Either way, each department is widened to its scope within its
     * company.
     */
    @Override
    public List<DeptGroupVo> getUserAllDeptGroup(Long userId, String menuCode) {
        List<Long> deptIds = menuCode == null
                ? deptMapper.getUserAllDept(userId).stream().map(DeptInfoDTO::getId).collect(Collectors.toList())
                : deptMapper.getUserPermissionDept(userId, menuCode);
        return getDeptAllDeptGroup(deptIds);
    }

    /**
     * Loads the input rows once and groups them by company in first-seen order. It then fetches
     * each company's list once and merges the scopes of that company's input departments into one
     * set. For [4, 8] the tests get company 1 → {1, 2, 4} and company 2 → {8}. An empty input
     * returns before any query.
     */
    @Override
    public List<DeptGroupVo> getDeptAllDeptGroup(List<Long> deptId) {
        List<DeptGroupVo> groups = new ArrayList<>();
        if (deptId.isEmpty()) {
            return groups;
        }
        // Every row needs a companyId, because groupingBy rejects a null key.
        Map<Long, List<DeptInfoDTO>> companyDept = deptMapper.batchDeptInfos(deptId).stream()
                .collect(Collectors.groupingBy(DeptInfoDTO::getCompanyId, LinkedHashMap::new, Collectors.toList()));
        companyDept.forEach((companyId, depts) -> {
            List<DeptInfoDTO> deptList = deptMapper.getCompanyAllDept(companyId);
            DeptGroupVo group = new DeptGroupVo();
            group.setCompanyId(companyId);
            group.setDeptIds(new HashSet<>());
            depts.forEach(dept -> group.getDeptIds().addAll(getScope(dept.getId(), deptList)));
            groups.add(group);
        });
        return groups;
    }

    /**
     * An id that yields no batch entry, such as 999 in the tests, gives an empty list.
     */
    @Override
    public List<DeptChainVo> getDeptChain(Long deptId) {
        List<DeptChainBatchVo> batch = getDeptChainBatch(List.of(deptId));
        return batch.isEmpty() ? new ArrayList<>() : batch.get(0).getChain();
    }

    /**
     * Adds one entry per row that batchDeptInfos returns, in that row order; ids with no row get
     * no entry.
     */
    @Override
    public List<DeptChainBatchVo> getDeptChainBatch(List<Long> deptIds) {
        List<DeptChainBatchVo> result = new ArrayList<>();
        if (deptIds.isEmpty()) {
            return result;
        }
        // Caches each company's list, so ids that share a company cost one getCompanyAllDept call.
        Map<Long, List<DeptInfoDTO>> companyDept = new HashMap<>();
        for (DeptInfoDTO dept : deptMapper.batchDeptInfos(deptIds)) {
            List<DeptInfoDTO> deptList = companyDept.computeIfAbsent(dept.getCompanyId(), deptMapper::getCompanyAllDept);
            List<DeptChainVo> chain = new ArrayList<>();
            // getParent yields the chain top first, ending with the department itself, e.g. HQ,
            // North, North store 1 for dept 4.
            for (DeptInfoDTO parent : DeptUtil.getParent(dept.getId(), deptList)) {
                DeptChainVo chainVo = new DeptChainVo();
                // Copies the id, name and deptType properties, which both classes share by name.
                BeanUtils.copyProperties(parent, chainVo);
                chain.add(chainVo);
            }
            DeptChainBatchVo batchVo = new DeptChainBatchVo();
            batchVo.setDeptId(dept.getId());
            // 链路以部门本身结尾
            batchVo.setDeptType(chain.get(chain.size() - 1).getDeptType());
            batchVo.setChain(chain);
            result.add(batchVo);
        }
        return result;
    }

    /**
     * 部门本身及其所有上级、下级部门的id
     */
    private Set<Long> getScope(Long deptId, List<DeptInfoDTO> deptList) {
        // Siblings and their branches are left out: for dept 2 the tests get {1, 2, 4, 5}, without
        // 3 or 6. deptId is added directly, so it is in the set even if deptList lacks it.
        Set<Long> ids = new HashSet<>();
        ids.add(deptId);
        DeptUtil.getParent(deptId, deptList).forEach(dept -> ids.add(dept.getId()));
        DeptUtil.getChild(deptId, deptList).forEach(dept -> ids.add(dept.getId()));
        return ids;
    }

    /**
     * 用给定id范围内的部门构建组织树
     */
    private List<DeptTreeDTO> buildTree(List<DeptInfoDTO> deptList, Set<Long> ids) {
        // Only rows of deptList whose id is in ids reach DeptUtil.bulidTree, so ids from other
        // companies have no effect.
        return DeptUtil.bulidTree(deptList.stream().filter(dept -> ids.contains(dept.getId())).collect(Collectors.toList()));
    }

    /**
     * 各分组部门id的并集
     */
    private Set<Long> union(List<DeptGroupVo> groups) {
        // The HashSet merges ids shared by several groups; an empty group list gives an empty set.
        Set<Long> ids = new HashSet<>();
        groups.forEach(group -> ids.addAll(group.getDeptIds()));
        return ids;
    }
}
