/*
 * Builds browser-compatible multipart bodies: each name/value pair becomes a UTF-8 text part, and
 * the optional map adds one file part per entry.
 */
package com.talvovex.surfspots.http.util;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartEntityCreator {

	public static MultipartEntity create(List<NameValuePair> params, Map<String, String> files) throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

		for (NameValuePair p : params) {
			multipartEntity.addPart(p.getName(), new StringBody(p.getValue(), Charset.forName("UTF-8")));
		}

		// Map keys become part names and values are local file paths; the file parts follow all
		// text parts, in the map's iteration order.
		for (String name : files.keySet()) {
			String filePath = files.get(name);
			multipartEntity.addPart(name, new FileBody(new File(filePath)));
		}
		return multipartEntity;
	}

	public static MultipartEntity create(List<NameValuePair> params) throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

		for (NameValuePair p : params) {
			multipartEntity.addPart(p.getName(), new StringBody(p.getValue(), Charset.forName("UTF-8")));
		}
		return multipartEntity;
	}
}
