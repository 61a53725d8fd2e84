/* Stand-in for the old WeChat SDK (not served under this package): WeChat's response, by type. */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public int errCode;
	private final int type;

	public BaseResp(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
