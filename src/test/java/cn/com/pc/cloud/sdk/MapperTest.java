/*
 * Integration tests that call DeptMapper and IBrandAttributeService directly against the data.sql
 * rows, checking which rows are filtered out, which columns are filled, and how DeptUtil walks
 * rank fields.
 */
package cn.com.pc.cloud.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.com.pc.cloud.sdk.common.pojo.dto.BrandAttributeDTO;
import cn.com.pc.cloud.sdk.common.pojo.dto.DeptInfoDTO;
import cn.com.pc.cloud.sdk.common.pojo.dto.RankFieldDTO;
import cn.com.pc.cloud.sdk.mapper.DeptMapper;
import cn.com.pc.cloud.sdk.service.IBrandAttributeService;
import cn.com.pc.cloud.sdk.utils.DeptUtil;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

@SpringBootTest
@Sql("/data.sql")
class MapperTest {
    @Autowired
    IBrandAttributeService brandAttributeService;

    @Autowired
    DeptMapper deptMapper;

    /**
     * Asking for ids 1 to 3 returns only 1 and 2, so listByIds leaves some matching ids out.
     */
    @Test
    void listByIdsSkipsDeleted() {
        List<BrandAttributeDTO> list = brandAttributeService.listByIds(List.of(1L, 2L, 3L));
        assertEquals(List.of(1L, 2L), list.stream().map(BrandAttributeDTO::getId).sorted().toList());
    }

    /**
     * Unlike getCompanyAllDept, this query leaves out dept 5, and it fills deptTypeLevel, which is
     * 3 for dept 4.
     */
    @Test
    void companyDeptOnlyActiveWithTypeLevel() {
        List<DeptInfoDTO> list = deptMapper.getCompanyDept(1L);
        assertEquals(List.of(1L, 2L, 3L, 4L, 6L), list.stream().map(DeptInfoDTO::getId).sorted().toList());
        assertEquals(3, list.stream().filter(d -> d.getId() == 4L).findFirst().get().getDeptTypeLevel());
    }

    /**
     * getRankFieldParent returns the field and its ancestors top first, [1, 2] for field 2.
     * Setting the root field's pid to null leaves that result unchanged.
     */
    @Test
    void rankFieldsAndParents() {
        List<RankFieldDTO> fields = deptMapper.getRankFieldByCompany(1L);
        assertEquals(List.of(1L, 2L, 3L), fields.stream().map(RankFieldDTO::getId).sorted().toList());
        RankFieldDTO north = fields.stream().filter(f -> f.getId() == 2L).findFirst().get();
        assertEquals(-2L, north.getFieldId());
        assertEquals("region_2", north.getCode());
        assertEquals(List.of(1L, 2L), DeptUtil.getRankFieldParent(2L, fields).stream().map(RankFieldDTO::getId).toList());
        fields.stream().filter(f -> f.getId() == 1L).findFirst().get().setPid(null);
        assertEquals(List.of(1L, 2L), DeptUtil.getRankFieldParent(2L, fields).stream().map(RankFieldDTO::getId).toList());
    }

    /**
     * Checks only the row count, not the row contents.
     */
    @Test
    void userDeptByCompanyReturnsRows() {
        assertEquals(2, deptMapper.getUserDeptByCompany(1L).size());
    }
}
