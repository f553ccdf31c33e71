/*
 * Formats a float to one decimal place, and masks the middle of ID-card and phone numbers.
 */
package com.evvorix.xiaozhuo.utils;

import java.text.DecimalFormat;

public class TextFormatUtils {
    public static String formatOneDecimal(float num) {
        // DecimalFormat rounds half-even by default: 3.14159 gives 3.1, and 5 gives 5.0.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(num);
    }
    //身份证号码脱敏
    public static String maskIdCard(String idCard){
        if(idCard.length()==18){
            // Keeps the first 4 and last 4 characters; other lengths are returned unchanged.
            return idCard.substring(0,4)+"**********"+ idCard.substring(14);
        }
        return idCard;
    }
    //手机号码脱敏
    public static String maskPhone(String phone){
        if(phone.length()==11){
            // Keeps the first 3 and last 4 digits of an 11-character number.
            return phone.substring(0,3)+"****"+ phone.substring(7);
        }
        return phone;
    }
}
