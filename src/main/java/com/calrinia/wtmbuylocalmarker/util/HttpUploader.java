/*
 * Sends files and text fields as one multipart POST and reports the outcome through a
 * caller-supplied array. postMultipart builds a client with 30-second connect and read timeouts
 * and attaches the stored session id as a JSESSIONID cookie. It adds every file under the same
 * part name, then the non-null params as UTF-8 text, then two fixed fields. The call blocks until
 * the server answers or a timeout fires.
 */
package com.calrinia.wtmbuylocalmarker.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUploader {
	/**
	 * result needs at least two slots. result[0] receives the status code as an Integer whenever a
	 * response arrives, and result[1] receives the body only on 200. On an exception, the slots
	 * not yet reached stay unchanged and the error is only printed.
	 */
	public static void postMultipart(String path,List<File> fileList, HashMap<String,String> params,Object[] result) {
		// 发送多图片和文字
		final HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30 * 1000);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httpPost = new HttpPost(path);
		// SessionStore returns an empty string when no session is stored, which produces the
		// header "JSESSIONID=".
		httpPost.addHeader("Cookie", "JSESSIONID="+SessionStore.getJSessionId());
		MultipartEntity multipartEntity = new MultipartEntity();
		for (int i = 0; i < fileList.size(); i++) {
			multipartEntity.addPart("imgFileList",new FileBody(fileList.get(i)));
		}

		Charset chars = Charset.forName("UTF-8");

		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
		try {
			while (it.hasNext()) {
				Map.Entry<String, String> pairs = it.next();
				if (pairs.getValue() != null) {

					multipartEntity.addPart(
							pairs.getKey(),
                               new StringBody(pairs.getValue(),chars));

				}
			}
			
			multipartEntity.addPart("urlSource", new StringBody("android"));
			multipartEntity.addPart("useType", new StringBody("4"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httpPost.setEntity(multipartEntity);
		HttpResponse response = null;
		try {
			response = httpClient.execute(httpPost);
			if(response != null)
			result[0] = response.getStatusLine().getStatusCode();

			if (response != null
					&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result[1] = EntityUtils
						.toString(response.getEntity(), "UTF-8");
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

	}
}
