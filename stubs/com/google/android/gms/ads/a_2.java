// Stand-in for Google Mobile Ads, which no registry here serves: the ad listener base, under the
// name its callers use. a() is "ad closed", a(int) "failed to load" and b() "loaded".
package com.google.android.gms.ads;

public abstract class a_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}
}
