/*
 * Boots this module as a Spring application through SpringApplication.run.
 */
package com.valdanix.kelong.data;

import com.valdanix.common.VortexApplication;

import org.springframework.boot.SpringApplication;

@VortexApplication
public class keLongDataApplication {

	public static void main(String[] args) {
		SpringApplication.run(keLongDataApplication.class, args);
	}
}
