package com.evvorix.xiaozhuo.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义的 JPush 服务，继承 JCommonService。
 */
public class JPushService extends JCommonService {
}
