/*
 * Subclasses the JPush common service without adding any behavior.
 */
package com.zenlanex.blindbox.jpush;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
