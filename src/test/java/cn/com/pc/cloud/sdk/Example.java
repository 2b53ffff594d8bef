/*
 * Runs one set of IDeptService queries from the command line inside a Spring Boot context.
 */
package cn.com.pc.cloud.sdk;

import cn.com.pc.cloud.sdk.service.IDeptService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例调用方：扫描本库的服务和 Mapper，数据源见 application.properties
 * 参数 &lt;userId&gt; [menuCode]：打印用户的部门、当前部门树和部门id，各占一行
 */
@SpringBootApplication
@MapperScan("cn.com.pc.cloud.sdk.mapper")
public class Example {
    public static void main(String[] args) {
        // try-with-resources closes the context once the three lines are printed.
        try (ConfigurableApplicationContext context = SpringApplication.run(Example.class, args)) {
            IDeptService deptService = context.getBean(IDeptService.class);
            // args[0] must be present and parse as a long; otherwise this throws before any query.
            Long userId = Long.valueOf(args[0]);
            // A missing menuCode is passed as null, which selects all of the user's departments
            // instead of a permission filter.
            String menuCode = args.length > 1 ? args[1] : null;
            System.out.println(deptService.getUserDept(userId));
            System.out.println(deptService.getUserDeptTree(userId, menuCode));
            System.out.println(deptService.getUserAllDeptIds(userId, menuCode));
        }
    }
}
