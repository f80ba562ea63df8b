// Stand-in for Supersonic's SSAAdvertiser: reports nothing anywhere.
package com.supersonicads.sdk;

import android.content.Context;

public class SSAAdvertiser {

	SSAAdvertiser() {
	}

	public void reportAppStarted(Context context) {
	}
}
