// Stand-in for the Domob ad SDK, which no registry serves: it does no ad work.
package cn.domob.android.ads;

/** The ad events that a DomobAdView tells its listener. */
public interface DomobAdEventListener {
	void onDomobAdReturned(DomobAdView adView);
	void onDomobAdOverlayPresented(DomobAdView adView);
	void onDomobAdOverlayDismissed(DomobAdView adView);
	void onDomobAdClicked(DomobAdView adView);
	void onDomobAdFailed(DomobAdView adView, DomobAdManager.ErrorCode errorCode);
	void onDomobLeaveApplication(DomobAdView adView);
}
