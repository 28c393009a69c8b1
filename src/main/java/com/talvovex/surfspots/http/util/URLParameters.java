/*
 * Turns params into a query string starting with ?, or into an empty string when there are none.
 */
package com.talvovex.surfspots.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class URLParameters {

	public static String create(List<NameValuePair> params) throws UnsupportedEncodingException{
		

		String urlParameters = "";
		
		if(!params.isEmpty()){
			urlParameters += "?";
		}else{
			return urlParameters;
		}
		
		for(NameValuePair p:params){
			String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
			// A length over 1 means a pair already follows the ?, so & is needed: a=1 then b=x y
			// gives ?a=1&b=x+y. Names are not encoded.
			if(urlParameters.length()>1){
				urlParameters+="&"+paramString;
			}else{
				urlParameters+=paramString;
			}
		}
		
		return urlParameters;
	}
}
