/*
 * Stand-in for the DAS framework's business data type helper.
 */
package com.valdanix.das.common.util;

import com.valdanix.das.common.BusinessDataEnum;

import java.util.Arrays;
import java.util.stream.Collectors;

public class BusinessDataEnumUtil {

    /**
     * 多个业务数据类型以逗号连接
     */
    public static String joinType(BusinessDataEnum[] types) {
        return Arrays.stream(types).map(Enum::name).collect(Collectors.joining(","));
    }
}
