/*
 * Holds compile-time constants for advert types, advert positions and a spare code ID, so callers
 * share one set of values instead of repeating literals.
 */
package com.evvorix.xiaozhuo.bean.utils

object AdvertType {

    /**
     * Stored as a String rather than an Int, unlike every other constant here.
     */
    const val SPARE_CODE_ID = "102163103"

    /**
     * Advert type codes run 4 to 8, and each value equals its name's suffix.
     */
    const val AD_TYPE_4 = 4
    const val AD_TYPE_5 = 5
    const val AD_TYPE_6 = 6
    const val AD_TYPE_7 = 7
    const val AD_TYPE_8 = 8

    /**
     * Position codes run 1000 to 1027 without gaps, again matching each name's suffix.
     */
    const val AD_POSITION_1000 = 1000
    const val AD_POSITION_1001 = 1001
    const val AD_POSITION_1002 = 1002
    const val AD_POSITION_1003 = 1003
    const val AD_POSITION_1004 = 1004
    const val AD_POSITION_1005 = 1005
    const val AD_POSITION_1006 = 1006
    const val AD_POSITION_1007 = 1007
    const val AD_POSITION_1008 = 1008
    const val AD_POSITION_1009 = 1009
    const val AD_POSITION_1010 = 1010
    const val AD_POSITION_1011 = 1011
    const val AD_POSITION_1012 = 1012
    const val AD_POSITION_1013 = 1013
    const val AD_POSITION_1014 = 1014
    const val AD_POSITION_1015 = 1015
    const val AD_POSITION_1016 = 1016
    const val AD_POSITION_1017 = 1017
    const val AD_POSITION_1018 = 1018
    const val AD_POSITION_1019 = 1019
    const val AD_POSITION_1020 = 1020
    const val AD_POSITION_1021 = 1021
    const val AD_POSITION_1022 = 1022
    const val AD_POSITION_1023 = 1023
    const val AD_POSITION_1024 = 1024
    const val AD_POSITION_1025 = 1025
    const val AD_POSITION_1026 = 1026
    const val AD_POSITION_1027 = 1027

    /**
     * Sits outside the 1000 to 1027 run, so a range check over that run will not include it.
     */
    const val AD_POSITION_91 = 91
}
