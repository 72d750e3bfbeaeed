/*
 * Fetches one banner ad over HTTP and hands it to an AdsObserver. The constructor settles the
 * User-Agent in this order: a value cached in Configuration, then one fetched from a lookup
 * service keyed by the device's microedition.platform and cached, then the built-in default.
 * getAdsBannerInThread then POSTs the app name, screen size and User-Agent and parses the JSON
 * reply. It downloads the image and reports the image, click URL and beacon URL, or it reports
 * error -1.
 */
package com.velmebex.adlib;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds
{

	private String getAdsServerURL = "http://api.adserver.example/AdServer/Advertisement/1.0/GetAds";
	private String getUserAgentServerURL = "http://api.uaservice.example/Advertisement/1.0/GetUserAgent?model=";

	/**
	 * The ad size sent to the server; the constructor arguments replace these defaults.
	 */
	private int width = 240;
	private int height = 320;


	public Image addImage = null;
	public String clickURL = "";

	private String appname = "";
	private MIDlet midlet;
	private String isthreshold = "";
	private String isAdFound = "";
	private String beaconURL = "";

	/**
	 * Sent when no User-Agent is cached or fetched.
	 */
	public String UserAgent = "Mozilla/5.0 (SymbianOS/9.4; U; Series60/5.0 Nokia5800d-1/52.50.2008.24; Profile/MIDP-2.1 Configuration/CLDC-1.1 ) AppleWebKit/413 (KHTML, like Gecko) Safari/413";
	private AdsObserver adObserver = null;

	private String deviceUserAgentKey = "deviceuseragent";


	public GetAds(MIDlet midlet, String appName, int width, int height, AdsObserver observer)
	{
		try
		{
			this.midlet = midlet;
			this.appname=appName;
			this.width = width;
			this.height = height;
			this.adObserver = observer;
			String _userAgent = Configuration.Get(deviceUserAgentKey);
			// A failed lookup returns "", which is cached as "#deviceuseragent#". Get then yields
			// "" again, so the next construction retries the lookup.
			if ("".equals(_userAgent))
			{
				_userAgent = getUserAgentInThread();
				Configuration.Set(deviceUserAgentKey, _userAgent);
			}
			if (!"".equals(_userAgent))
			{
				this.UserAgent = _userAgent;
			}
		}
		catch (Exception ex)
		{
		}
	}

	public String getUserAgentInThread()
	{
		String userAgent = "";
		// The platform string becomes the model query value.
		String modelName = System.getProperty("microedition.platform");

		HttpConnection httpconnection = null;
		InputStream is = null;

		try
		{
			String _url = this.getUserAgentServerURL + modelName;

			httpconnection = (HttpConnection) Connector.open(_url);

			httpconnection.setRequestMethod(HttpConnection.GET);
			int respCode = httpconnection.getResponseCode();

			if (respCode == 200)
			{
				StringBuffer sb = new StringBuffer();
				is = httpconnection.openDataInputStream();

				int chr;
				// Each byte becomes one char, so only single-byte text comes through unchanged.
				while ((chr = is.read()) != -1)
				{
					sb.append((char) chr);
				}

				userAgent = sb.toString();
				httpconnection.close();
			}
			else
			{
				System.out.println("Error in opening HTTP Connection. Error#" + respCode);
			}
		}
		catch (Exception ex)
		{
		}

		// Returns empty on a non-200 status or on any exception.
		return userAgent;
	}

	public void getAdsBannerInThread()
	{
		// Blocks on the POST. An empty reply makes the JSONObject constructor throw, which leads
		// to error -1.
		String adData = this.getAdData();
		Vector ads = new Vector();

		try
		{
			//Parse Json and get the path of Image
			JSONObject _jsonobj = new JSONObject(adData);

			// getString throws when a key is absent, so the reply must contain all five fields.
			String _imagePath = _jsonobj.getString("image");
			// The beacon and click URLs are both read from the "url" field.
			String _beaconURL = _jsonobj.getString("url");
			String _clickURL = _jsonobj.getString("url");
			String _isthreshold = _jsonobj.getString("isthreshold");
			String _isadfound = _jsonobj.getString("isAdFound");

			this.beaconURL = _beaconURL;
			this.clickURL = _clickURL;

			this.addImage = getImageFromPath(_imagePath);

			// An empty URL ends the call without notifying the observer.
			if (!"".equals(clickURL))
			{
				// Both flags must be "true", in any letter case, for the ad to open in the
				// platform before the observer is notified.
				if (_isthreshold.equalsIgnoreCase("true") && _isadfound.equalsIgnoreCase("true"))
				{
					//open the ad URL through the platform
					openAds(_clickURL);
				}

				// Observers read the Vector by position: 0 is the image, 1 the click URL and 2 the
				// beacon URL.
				ads.addElement(this.addImage);
				ads.addElement(this.clickURL);
				ads.addElement(this.beaconURL);
				adObserver.adsReceived(ads);
			}
		}
		catch (Exception ex)
		{
			// Also reached when the image download fails, because getImageFromPath throws
			// IOException.
			adObserver.adsReceivedError(-1);
		}
	}

	private void openAds(String url)
	{
		try
		{
			midlet.platformRequest(url);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * A plain GET that returns the body as single-byte chars, or "" on a non-200 status or an
	 * exception.
	 */
	private String httpGetforAd(String url)
	{
		HttpConnection httpconnection = null;
		InputStream is = null;
		String _result = "";

		try
		{
			httpconnection = (HttpConnection) Connector.open(url);

			httpconnection.setRequestMethod(HttpConnection.GET);
			int respCode = httpconnection.getResponseCode();

			if (respCode == 200)
			{
				StringBuffer sb = new StringBuffer();
				is = httpconnection.openDataInputStream();

				int chr;
				while ((chr = is.read()) != -1)
				{
					sb.append((char) chr);
				}

				_result = sb.toString();
				httpconnection.close();
			}
		}
		catch (Exception ex)
		{
		}

		return _result;
	}

	private String getAdData()
	{
		HttpConnection httpconnection = null;
		InputStream is = null;
		OutputStream os = null;
		String retVal = "";

		try
		{
			httpconnection = (HttpConnection) Connector.open(getAdsServerURL);

			httpconnection.setRequestMethod(HttpConnection.POST);
			httpconnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			httpconnection.setRequestProperty("User-Agent", UserAgent);

			os = httpconnection.openOutputStream();

			// Example: appname "quiz" at 240x320 posts "aid=quiz&width=240&height=320&ua="
			// followed by the User-Agent.
			String postData="aid=" + appname;
			postData=postData+"&width=" + this.width;
			postData=postData+"&height=" + this.height;
			postData=postData+"&ua=" + this.UserAgent;

			os.write(postData.getBytes());
			os.flush();
			// Asking for the status puts the connection in its connected state, which sends the
			// request.
			int respCode = httpconnection.getResponseCode();

			if (respCode == 200)
			{
				StringBuffer sb = new StringBuffer();
				is = httpconnection.openDataInputStream();

				int chr;
				while ((chr = is.read()) != -1)
				{
					sb.append((char) chr);
				}

				is.close();
				os.close();
				httpconnection.close();

				retVal = sb.toString();
			}
		}
		catch (Exception ex)
		{
			// On failure, retVal stays empty.
			System.out.println(ex.getMessage());
		}


		return retVal;
	}

	private Image getImageFromPath(String url) throws IOException
	{
		HttpConnection hpc = null;
		DataInputStream dis = null;
		try
		{
			hpc = (HttpConnection) Connector.open(url);
			// getLength is -1 when the server sends no length. The image is then decoded straight
			// from the stream; otherwise exactly that many bytes are read first.
			int length = (int) hpc.getLength();
			dis = new DataInputStream(hpc.openInputStream());
			if (length < 0)
			{
				return Image.createImage(dis);
			}
			byte[] data = new byte[length];
			dis.readFully(data);
			return Image.createImage(data, 0, data.length);
		}
		finally
		{
			// Both resources are closed on return or on error; an IOException still reaches the
			// caller.
			if (hpc != null)
			{
				hpc.close();
			}
			if (dis != null)
			{
				dis.close();
			}
		}
	}
}
