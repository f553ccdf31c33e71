/*
 * Models a response envelope holding a status code, a message and a data payload for a live-stream
 * index screen, nested down to streamers, their products and those products' coupons. Every
 * property has a default value, so each class can be built with no arguments, and nested defaults
 * are empty lists or empty instances rather than null.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class RespLiveIndexBean (

    val data : Data = Data() ,
    val code : Int = 0,
    val message : String = "",
){
    /**
     * Money amounts here are strings, while leftTime is a Long defaulting to 0, and
     * sendMoneyStatus defaults to false.
     */
    data class Data (

        /*抖音用户状态*/
        val dyUserDescription : String = "",
        val dyUserData : List<DyUserData> = ArrayList(),
        /*抖音可领取的钱*/
        val dyUserMoney : String = "",
        val sendMoneyStatus : Boolean = false,
        val sendMoneyPop : SendMoneyPop = SendMoneyPop(),//可领取的钱的弹框
        val liveData : List<LiveData> = ArrayList(),
        val isEnd : Boolean = false,//是否结束
        val tomorrowTitle : String = "",
        val tomorrowMoney : String = "",
        val todayTitle : String = "",
        val leftTime : Long = 0,
    ){

        /**
         * The status codes listed beside the field are plain Ints, and the class does not check
         * that a value falls in that range.
         */
        data class DyUserData (

            val author_pic : String = "" ,
            val status : Int = 0 , //状态 0-未上报信息 1-需要自主跳转抖音填写资料 2-已填写上报

        )

        data class SendMoneyPop (
            val title : String = "",
            val money : String = "",
            val buttonText : String =  ""
        )

        /**
         * online_num is a String, not a number, so any counting or sorting needs a parse first.
         */
        data class LiveData (

            val author_openid : String   = "" ,
            val author_buyin_id : String   = "" ,
            val author_name : String   = "" ,
            val author_pic :String   = "" ,
            val online_num : String   = "" , //在线人数
            val ext : String   = "" , //额外信息
            val products : List<Products> = ArrayList()
        ){
            /**
             * The two commission fields are in ten-thousandths, so a value of 1500 means 15%;
             * price is a String while coupon_price is a Float.
             */
            data class Products (
                val product_id : String   = "" ,
                val title : String   = "" ,
                val price : String   = "" , // 原价
                val first_cname : String   = "" ,// 一级类目名称
                val second_cid : String   = "" ,
                val second_cname : String   = "" , //二级类目名称
                val third_cname : String   = "" , // 三级类目名称，可能为空
                val shop_name : String   = "" ,
                val shop_id : String   = "" ,
                val old_fans_cos_ratio : Int = 0 ,// Int 单位‱  万分点（粉丝佣金，含服务费 ）
                val old_fans_cos_fee : Int = 0 ,// Int 单位‱  万分点 （粉丝佣金，含服务费）
                val cover : String   = "" ,// 商品主图
                val coupon_price : Float = 0f,// 粉丝劵 后 价格，如果需要展示划线价，请使用该字段
                val available_coupons : List<Coupons> = ArrayList(),// 优惠券利益点信息
            ){
                /**
                 * Only coupon_type is numeric; the two text fields are display strings.
                 */
                data class Coupons(
                    val coupon_type : Int = 0 ,// 0 0 - 拿货额投入、1-店铺粉丝劵、2-内容粉丝劵、3-品牌粉丝劵、4-新客粉丝劵、5-老客粉丝劵、6-群消耗劵、7-宝库劵、8- 定金减免劵、9- 拿货多件多折、10- 返佣多件多折、-1-未生效，不展示到前端
                    val type_desc : String = "",// 文本 如：拿货额投入
                    val discount_desc : String = "" //文本 如：下单减¥2
                )

            }
        }
    }
}
