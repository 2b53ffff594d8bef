/*
 * Static helpers over flat department or rank-field lists linked by id and pid. They collect a
 * department's descendants, build the ancestor chain down to a node, and build a nested tree with
 * depth levels. Each recursion step rescans the whole list.
 */
package cn.com.pc.cloud.sdk.utils;

import cn.com.pc.cloud.sdk.common.pojo.dto.DeptInfoDTO;
import cn.com.pc.cloud.sdk.common.pojo.dto.DeptTreeDTO;
import cn.com.pc.cloud.sdk.common.pojo.dto.RankFieldDTO;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

public class DeptUtil {
    private static final Logger log = LoggerFactory.getLogger(DeptUtil.class);

    /**
     * 递归寻找子部门
     */
    public static List<DeptInfoDTO> getChild(Long deptId, List<DeptInfoDTO> deptList) {
        // 子部门数据表
        List<DeptInfoDTO> data = new ArrayList<>();
        // 遍历所有部门
        for (DeptInfoDTO orgDept:deptList) {
            // 过滤所有父类ID等于给定id的数据
            if (deptId.equals(orgDept.getPid())) {
                // 递归将符合条件的数据加入子部门表
                data.addAll(getChild(orgDept.getId(),deptList));
                // 结束后将符合条件的数据加放入
                data.add(orgDept);
            }
        }
        // Descendants come in post-order and the start is excluded: for 1 → 2 → 3, getChild(1,
        // list) returns [3, 2].
        return data;
    }

    /**
     * 递归寻找父部门
     */
    public static List<DeptInfoDTO> getParent(Long deptId, List<DeptInfoDTO> deptList) {
        // The chain runs root-first and includes the start: if 3 has pid 2, 2 has pid 1 and 1 has
        // pid 0, getParent(3, list) returns [1, 2, 3].
        List<DeptInfoDTO> data = new ArrayList<>();
        for (DeptInfoDTO orgDept:deptList) {
            if (orgDept.getId().equals(deptId)){
                // Recursion stops once a pid, such as 0 or null, matches no id in the list.
                data.addAll(getParent(orgDept.getPid(),deptList));
                data.add(orgDept);
            }
        }
        return data;
    }

    /**
     * 递归寻找指项字段的父节点
     * @param rankFieldId 字段ID
     * @param fieldList 给定的所有字段
     */
    public static List<RankFieldDTO> getRankFieldParent(Long rankFieldId, List<RankFieldDTO> fieldList) {
        // Does the same root-first walk as getParent, over rank fields.
        List<RankFieldDTO> data = new ArrayList<>();
        for (RankFieldDTO rankField:fieldList) {
            if (rankField.getId().equals(rankFieldId)){
                data.addAll(getRankFieldParent(rankField.getPid(),fieldList));
                data.add(rankField);
            }
        }
        return data;
    }

    /**
     * 构建组织树
     */
    public static List<DeptTreeDTO> bulidTree(List<DeptInfoDTO> deptList) {
        List<DeptTreeDTO> trees = new ArrayList<>();
        // Roots are nodes whose pid is null or 0; a node whose parent is missing from deptList is
        // dropped together with its subtree.
        for (DeptInfoDTO treeNode:deptList) {
            // 对满足条件的节点都进行子节点遍历
            if (treeNode.getPid() == null || treeNode.getPid().equals(0L)) {
                DeptTreeDTO result = new DeptTreeDTO();
                BeanUtils.copyProperties(treeNode, result);
                // Roots are level 1 and each child is one level deeper, which overrides any level
                // copied from the DTO.
                result.setLevel(1);
                trees.add(findChildren(result, deptList));
            }
        }
        // Returns one tree per root, in deptList order. An empty list gives no trees.
        return trees;
    }

    /**
     * 递归查找子节点
     */
    private static DeptTreeDTO findChildren(DeptTreeDTO treeNode, List<DeptInfoDTO> treeNodes) {
        // Leaves end with an empty children list, not null.
        treeNode.setChildren(new ArrayList<>());
        for (DeptInfoDTO it : treeNodes) {
            // Each entry whose pid is this node's id is copied into a new DeptTreeDTO, so the
            // input DTOs stay unchanged. A root at level 1 gives its children level 2.
            if (treeNode.getId().equals(it.getPid())){
                DeptTreeDTO result = new DeptTreeDTO();
                BeanUtils.copyProperties(it, result);
                result.setLevel(treeNode.getLevel() + 1);
                if (treeNode.getChildren() == null) {
                    treeNode.setChildren(new ArrayList<>());
                }
                // 递归查找子节点
                treeNode.getChildren().add(findChildren(result, treeNodes));
            }
        }
        return treeNode;
    }
}
