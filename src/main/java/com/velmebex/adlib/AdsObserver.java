/*
 * Callbacks for ad fetch results: ad data or an error code.
 */
package com.velmebex.adlib;

import java.util.Vector;

public interface AdsObserver {

	public void adsReceivedError(int errCode);
	public void adsReceived(Vector ads);
}
