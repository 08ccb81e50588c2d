// Stand-in for the Domob ad SDK, which no registry serves: it does no ad work.
package cn.domob.android.ads;

public class DomobAdManager {
	/** Why an ad failed: here no ad server is ever reached. */
	public enum ErrorCode {
		NETWORK_ERROR
	}
}
