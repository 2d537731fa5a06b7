/*
 * Writes little-endian protocol values, with year, month, day, hour, minute and second laid out as
 * readDateTime reads them, each taken from the Date in the default time zone.
 */
package com.valdanix.kelong.das.protocol;

import com.valdanix.das.common.util.LittleEndianOutputStream;

import java.io.IOException;
import java.util.Date;

public class ProtocolOutputStream extends LittleEndianOutputStream {

	/** 字符编码 **/
	private static final String CHARSET_NAME = "gb2312";

	public ProtocolOutputStream(int buffSize) {
		super(buffSize);
	}

	/**
	 * 写入年月日时分秒
	 * @param date
	 * @throws IOException
	 */
	public final void writeDateTime(Date date) throws IOException {
		// The year goes out as a 2-byte short; the other five fields are single bytes.
		super.writeShort(date.getYear() + 1900);/**小字节序写入短整形**/
		// Date months count from 0, so January is written as 1.
		super.writeByte(date.getMonth() + 1);
		super.writeByte(date.getDate());
		super.writeByte(date.getHours());
		super.writeByte(date.getMinutes());
		super.writeByte(date.getSeconds());
	}

	/**
	 * 写入时分秒（日期部分会被忽略）
	 * @param time
	 * @throws IOException
	 */
	public final void writeTime(Date time) throws IOException {
		super.writeByte(time.getHours());
		super.writeByte(time.getMinutes());
		super.writeByte(time.getSeconds());
	}
}
