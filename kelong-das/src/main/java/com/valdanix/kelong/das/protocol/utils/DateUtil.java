/*
 * Turns six bytes from a buffer into a Date: each byte becomes a two-digit field, the string is
 * parsed as yyMMddHHmmss and 480 minutes are added.
 */
package com.valdanix.kelong.das.protocol.utils;

import io.netty.buffer.ByteBuf;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(DateUtil.class);

    public static Date getTimestamp(ByteBuf byteBuf) {
	StringBuilder sb = new StringBuilder();
	// Consumes six bytes; e.g. 24,5,1,13,7,9 gives "240501130709".
	for (int i = 0; i < 6; i++) {
	    sb.append(getTimeStr(byteBuf.readUnsignedByte()));
	}
	Date timestamp = null;
	try {
	    timestamp = com.valdanix.das.common.DateUtil.parse(sb.toString(), "yyMMddHHmmss");
	} catch (Exception e) {
	    // On failure timestamp stays null and is still passed on.
	    LOGGER.error(e.toString(), e);
	}
	// shift by 480 minutes (8 hours)
	return com.valdanix.das.common.DateUtil.addMinute(timestamp, 480);
    }

    private static String getTimeStr(short s){
	return StringUtils.leftPad(String.valueOf(s), 2, "0");
    }
}
