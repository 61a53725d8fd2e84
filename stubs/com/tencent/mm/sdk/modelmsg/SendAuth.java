/* Stand-in for the old WeChat SDK (not served under this package): the sign-in response, type 1. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

	public static class Resp extends BaseResp {

		public String code;

		public Resp() {
			super(1);
		}
	}
}
