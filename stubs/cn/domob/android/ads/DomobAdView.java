// Stand-in for the Domob ad SDK, which no registry serves: it does no ad work.
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that keeps its publisher id, size and targeting, and loads and shows no ad: once it is
 * attached to a window, it tells its listener that the ad failed, since no ad server is reached.
 */
public class DomobAdView extends View {
	final String publisherId;
	final String size;
	String keyword;
	String userGender;
	String userBirthday;
	String userPostcode;
	private DomobAdEventListener listener;

	public DomobAdView(Context context, String publisherId, String size) {
		super(context);
		this.publisherId = publisherId;
		this.size = size;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}

	public void setUserBirthdayStr(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public void setUserPostcode(String userPostcode) {
		this.userPostcode = userPostcode;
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
