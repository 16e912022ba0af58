/*
 * Static entry point for the network layer. init sets the user agent, the request headers and the
 * shared HttpApiBase, with printing enabled when the build is not a release. Every other method
 * forwards to HttpApiBase or returns a singleton API group.
 */
package com.drabera.japan.http;

import android.content.Context;

import com.framework.http.UserAgent;
import com.drabera.japan.BuildConfig;
import com.drabera.japan.http.api.App;
import com.drabera.japan.http.api.Discover;
import com.drabera.japan.http.api.Home;
import com.drabera.japan.http.api.My;
import com.drabera.japan.http.api.User;
import com.drabera.japan.http.api.Word;
import com.drabera.japan.http.param.RequestHeaderHelper;

public class HttpApi {
	public static void init(Context context, String channelName) {
		UserAgent.newInstance("1.2.7");
		RequestHeaderHelper.init(context, channelName);
		// The print flag is the inverse of the release flag.
		HttpApiBase.init(context, !BuildConfig.IS_RELLEASE);
	}

	public static void cancelRequest(Object obj) {
		HttpApiBase.cancelRequest(obj);
	}

	public static String getUrl(String url) {
		return HttpApiBase.getHttp().getUrl(url);
	}
	public static String getUserTokenUrl(String url){
		return HttpApiBase.getHttp().getUserTokenUrl(url);
	}

	public static App app() {
		return App.instance();
	}

	public static User user() {
		return User.instance();
	}

	public static Discover discover() {
		return Discover.instance();
	}

	public static My my() {
		return My.instance();
	}

	public static Home home() {
		return Home.instance();
	}
	public static Word word(){
		return  Word.instance();
	}
}
