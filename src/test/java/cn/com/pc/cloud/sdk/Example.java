package cn.com.pc.cloud.sdk;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例调用方：扫描本库的服务和 Mapper，数据源见 application.properties
 */
@SpringBootApplication
@MapperScan("cn.com.pc.cloud.sdk.mapper")
public class Example {
    public static void main(String[] args) {
        SpringApplication.run(Example.class, args);
    }
}
