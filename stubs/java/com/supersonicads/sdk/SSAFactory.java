// Stand-in for Supersonic's SSAFactory: hands out one advertiser that does nothing.
package com.supersonicads.sdk;

public final class SSAFactory {

	private static final SSAAdvertiser ADVERTISER = new SSAAdvertiser();

	private SSAFactory() {
	}

	public static SSAAdvertiser getAdvertiserInstance() {
		return ADVERTISER;
	}
}
