// Stand-in for the AdMob SDK's banner size, which no registry here serves: only what
// Result_Activity uses. Not the real SDK.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
