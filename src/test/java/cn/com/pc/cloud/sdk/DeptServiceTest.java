/*
 * Integration tests that run IDeptService against the data.sql rows and assert exact id sets,
 * orders and flags. In company 1, dept 1 is at the top, 2 and 3 sit below it, 4 and 5 below 2, and
 * 6 below 3. Dept 8 stands alone at the top of company 2. User 1 belongs to 2, the current one,
 * and to 4, and "dept:view" narrows the user's scope to {1, 2, 4}.
 */
package cn.com.pc.cloud.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.pc.cloud.sdk.common.pojo.dto.DeptInfoDTO;
import cn.com.pc.cloud.sdk.common.pojo.dto.DeptTreeDTO;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptChainBatchVo;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptChainVo;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptGroupVo;
import cn.com.pc.cloud.sdk.common.pojo.vo.DeptTreeVo;
import cn.com.pc.cloud.sdk.service.IDeptService;
import cn.com.pc.cloud.sdk.utils.DeptUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.context.jdbc.Sql;

@SpringBootTest
@Sql("/data.sql")
class DeptServiceTest {
    @Autowired
    IDeptService deptService;

    /**
     * Collects a tree's ids recursively; relies on every node, leaves included, having a non-null
     * children list.
     */
    private static Set<Long> ids(DeptTreeDTO tree) {
        Set<Long> ids = new HashSet<>(Set.of(tree.getId()));
        tree.getChildren().forEach(child -> ids.addAll(ids(child)));
        return ids;
    }

    /**
     * toMap throws on a repeated companyId, so these assertions also check that each company forms
     * a single group.
     */
    private static Map<Long, Set<Long>> byCompany(List<DeptGroupVo> groups) {
        return groups.stream().collect(Collectors.toMap(DeptGroupVo::getCompanyId, DeptGroupVo::getDeptIds));
    }

    /**
     * User 1 holds 4 and 2, and 4 comes first as the deeper department.
     */
    @Test
    void userDeptDeepestLevelFirst() {
        assertEquals(List.of(4L, 2L), deptService.getUserDept(1L).stream().map(DeptInfoDTO::getId).toList());
    }

    /**
     * Dept 2's scope is its ancestor 1 plus its descendants 4 and 5; the 3–6 branch is left out.
     * Dept 8 belongs to another company, so no tree results.
     */
    @Test
    void deptTreeFromRootDownToSubordinates() {
        DeptTreeDTO tree = deptService.getDeptTree(1L, 2L);
        assertEquals(1L, tree.getId());
        assertEquals(2L, tree.getChildren().get(0).getId());
        assertEquals(3, tree.getChildren().get(0).getChildren().get(0).getLevel());
        assertEquals(Set.of(1L, 2L, 4L, 5L), ids(tree));
        assertNull(deptService.getDeptTree(1L, 8L));
    }

    /**
     * Only dept 2 has isCurrent 1, which makes it the current department that getUserDeptTree
     * uses.
     */
    @Test
    void userAllDeptWithCurrentFlag() {
        Map<Long, Integer> current = deptService.getUserAllDept(1L).stream()
                .collect(Collectors.toMap(DeptInfoDTO::getId, DeptInfoDTO::getIsCurrent));
        assertEquals(Map.of(2L, 1, 4L, 0), current);
    }

    /**
     * Without a permission code the tree is the current dept's scope; "dept:view" narrows it to
     * dept 4's scope. Unknown user 99 gets an object equal to a fresh DeptTreeVo, since Lombok's
     * equals compares the all-null fields.
     */
    @Test
    void userDeptTreeOfCurrentDept() {
        DeptTreeVo all = deptService.getUserDeptTree(1L, null);
        assertEquals(2L, all.getCurrentDeptId());
        assertEquals(1, all.getTrees().size());
        assertEquals(Set.of(1L, 2L, 4L, 5L), ids(all.getTrees().get(0)));
        assertEquals(Set.of(1L, 2L, 4L), ids(deptService.getUserDeptTree(1L, "dept:view").getTrees().get(0)));
        assertEquals(new DeptTreeVo(), deptService.getUserDeptTree(99L, null));
    }

    /**
     * The result includes dept 5, which getCompanyDept in MapperTest leaves out.
     */
    @Test
    void companyAllDept() {
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L, 6L),
                deptService.getCompanyAllDept(1L).stream().map(DeptInfoDTO::getId).sorted().toList());
    }

    /**
     * An unknown menu code yields an empty set, not the user's full scope.
     */
    @Test
    void userAllDeptIdsAndGroups() {
        assertEquals(Set.of(1L, 2L, 4L, 5L), deptService.getUserAllDeptIds(1L, null));
        assertEquals(Map.of(1L, Set.of(1L, 2L, 4L, 5L)), byCompany(deptService.getUserAllDeptGroup(1L, null)));
        assertEquals(Set.of(1L, 2L, 4L), deptService.getUserAllDeptIds(1L, "dept:view"));
        assertEquals(Map.of(1L, Set.of(1L, 2L, 4L)), byCompany(deptService.getUserAllDeptGroup(1L, "dept:view")));
        assertTrue(deptService.getUserAllDeptIds(1L, "unknown").isEmpty());
    }

    /**
     * Dept 3 alone gives {1, 3, 6}; [4, 8] spans two companies and yields one group for each. An
     * empty input gives an empty set.
     */
    @Test
    void deptAllDeptIdsAndGroups() {
        assertEquals(Set.of(1L, 3L, 6L), deptService.getDeptAllDeptIds(List.of(3L)));
        assertEquals(Map.of(1L, Set.of(1L, 2L, 4L), 2L, Set.of(8L)), byCompany(deptService.getDeptAllDeptGroup(List.of(4L, 8L))));
        assertTrue(deptService.getDeptAllDeptIds(List.of()).isEmpty());
    }

    /**
     * The last check shows that getParent includes the department itself, even for a lone root
     * with only an id set.
     */
    @Test
    void deptChainTopFirst() {
        assertEquals(List.of("HQ", "North", "North store 1"),
                deptService.getDeptChain(4L).stream().map(DeptChainVo::getName).toList());
        assertTrue(deptService.getDeptChain(999L).isEmpty());
        DeptInfoDTO root = new DeptInfoDTO();
        root.setId(1L);
        assertEquals(List.of(root), DeptUtil.getParent(1L, List.of(root)));
    }

    /**
     * Dept 8 heads company 2, so its chain holds only itself, and its type comes from that one
     * element.
     */
    @Test
    void deptChainBatchWithTypes() {
        List<DeptChainBatchVo> batch = deptService.getDeptChainBatch(List.of(4L, 8L));
        Map<Long, String> types = batch.stream().collect(Collectors.toMap(DeptChainBatchVo::getDeptId, DeptChainBatchVo::getDeptType));
        assertEquals(Map.of(4L, "store", 8L, "group"), types);
        Map<Long, Integer> lengths = batch.stream().collect(Collectors.toMap(DeptChainBatchVo::getDeptId, b -> b.getChain().size()));
        assertEquals(Map.of(4L, 3, 8L, 1), lengths);
    }

    /**
     * Runs Example for user 1 with no menu code. "[1, 2, 4, 5]" is the printed id set, and the
     * second check matches Lombok's toString for DeptTreeVo.
     */
    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void examplePrintsThreeLines(CapturedOutput output) {
        Example.main(new String[] {"1"});
        assertTrue(output.getOut().contains("[1, 2, 4, 5]"));
        assertTrue(output.getOut().contains("DeptTreeVo(currentDeptId=2"));
    }
}
