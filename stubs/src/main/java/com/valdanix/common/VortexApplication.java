/*
 * Stand-in for the platform's application annotation: a Spring Boot application that scans its
 * own packages, with the platform beans (the message bus) it autowires.
 */
package com.valdanix.common;

import com.valdanix.common.service.RedisSubscribePublishService;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SpringBootApplication
@Import(RedisSubscribePublishService.class)
public @interface VortexApplication {
}
