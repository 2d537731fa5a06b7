/*
 * Boots the Spring context over every com.valdanix package, then starts the Server bean from it.
 */
package com.valdanix.kelong;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ComponentScan;

/**
 * 设备接入服务启动类
 *
 */
@SpringBootApplication
@ComponentScan(basePackages = {"com.valdanix"})
public class KeLongDasApplication {
	
    public static void main(String[] args) {
    	ApplicationContext ctx = SpringApplication.run(KeLongDasApplication.class, args);
		Server server = ctx.getBean(Server.class);
    	// Started only after the context is fully built, so the server's injected collaborators
    	// are ready.
    	server.start();
    }
}
