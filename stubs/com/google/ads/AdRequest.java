// Stand-in for the AdMob SDK's ad request, which no registry here serves: an empty request, as
// Result_Activity builds it. Not the real SDK.
package com.google.ads;

public class AdRequest {
}
