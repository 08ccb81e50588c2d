// Stand-in for the Domob ad SDK, which no registry serves: it does no ad work.
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that loads and shows no ad, so its publisher id, size and targeting go unused: once it
 * is attached to a window, it tells its listener that the ad failed, since no ad server is reached.
 */
public class DomobAdView extends View {
	private DomobAdEventListener listener;

	public DomobAdView(Context context, String publisherId, String size) {
		super(context);
	}

	public void setKeyword(String keyword) {
	}

	public void setUserGender(String userGender) {
	}

	public void setUserBirthdayStr(String userBirthday) {
	}

	public void setUserPostcode(String userPostcode) {
	}

	public void setAdEventListener(DomobAdEventListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onDomobAdFailed(this, DomobAdManager.ErrorCode.NETWORK_ERROR);
		}
	}
}
