/*
 * Reads little-endian protocol values from a byte array. It adds a coordinate decoder and a
 * timestamp reader that reports any failure as a ProtocolException.
 */
package com.valdanix.kelong.das.protocol;

import com.valdanix.das.common.util.LittleEndianInputStream;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 终端传输格式为<p>
 * 		数字格式：Little-Endian<p>
 * 		字符串：GB2312
 */
public class ProtocolInputStream extends LittleEndianInputStream {

	private static Logger logger = LoggerFactory.getLogger(ProtocolInputStream.class);
	
	/**字符编码集**/
	public static String CHARSET_NAME = "gb2312";

	public ProtocolInputStream(byte[] buff) {
		super(buff);
	}

	/**
	 * 读取经度或纬度：原始值无符号右移一位，除以6取整后乘0.00001
	 * @throws IOException
	 */
	public final double readLatOrLon() throws IOException {
		// The unsigned shift treats the raw int as unsigned: raw 1200000 becomes 600000, divided
		// by 6 rounds to 100000, and times 0.00001 gives 1.0.
		double tmp = readInt() >>> 1;
		tmp = Math.round(tmp /6.0) * 0.00001;
		return tmp;
	}

	/**
	 * 日期格式如 2007,5,7,14,16,3
	 * @return 读取的日期时间
	 * @throws ProtocolException
	 */
	public final Date readDateTime() throws ProtocolException {
		try{
			int year = super.readShort();
			int month = super.readByte();
			int date = super.readByte();
			int hour = super.readByte();
			int minite = super.readByte();
			int second = super.readByte();

			/** 注意月份, month - 1 **/
			year = year - 1900;
			month = month - 1;
			Calendar cl = Calendar.getInstance();
			cl.clear();
			// Subtracting and then adding 1900 cancels out. Calendar months count from 0, so a
			// month byte of 5 becomes index 4, and clear() zeroes the milliseconds; the default
			// time zone applies.
			cl.set(year + 1900, month, date, hour, minite, second);

			return cl.getTime();
		}catch(Exception e){
			throw new ProtocolException(e.getMessage());
		}
	}
}
