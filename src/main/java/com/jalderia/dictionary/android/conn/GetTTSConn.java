/*
 * Downloads the spoken audio for a word and saves it in the TTS cache directory, passing the saved
 * file's path to the listener as the result. doGet is overridden so the body is streamed to a file
 * instead of being read as text.
 */
package com.jalderia.dictionary.android.conn;

import android.content.Context;

import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetTTSConn extends BaseConnection {
	
	public static final int REQUEST_CODE = 7;
	
	private String word;
	private String from;
	private String to;

	public GetTTSConn(Context context, String word, String from, String to, HttpConnListener listener) {
		super(context, CONN_METHOD.GET, listener);
		this.word = word;
		this.from = from;
		this.to = to;
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getConnectionUrl() {
		
		String encodedWord = URLEncoder.encode(word);
		// The limit counts encoded characters: a word whose encoding is 150 characters long is cut
		// to its first 100.
		if (encodedWord.length() > 100) {
			encodedWord = encodedWord.substring(0, 100);
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("http://www.dictionary.example/api/tts");
		sb.append("?word=" + encodedWord);
		sb.append("&from=" + from);
		sb.append("&to=" + to);
		
		String url = "http://translate.google.com/translate_tts?ie=utf-8&tl=id&q="+encodedWord;
		
		return url;
	}
	
	@Override
	public String doGet(String uri) throws IOException {
		client = new OkHttpClient.Builder()
				.connectTimeout(defaultTimeout, TimeUnit.SECONDS)
			    .readTimeout(defaultTimeout, TimeUnit.SECONDS)
			    .build();

	
		Request request = new Request.Builder()
				.url(uri)
				.build();

		call = client.newCall(request);
		Response response = call.execute();
		if (!response.isSuccessful()) {
			response.close();
			throw new IOException("Unexpected code " + response);
		}
		
		// cached audio file is named after the word's hash code
		String fileName = String.valueOf(word.hashCode());
		File dir = Utils.getTTSCacheDir(context);
		// Repeated requests for the same word overwrite the same file.
		File file = new File(dir, fileName);
		
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				Utils.CopyStream(response.body().byteStream(), out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// a missing or partial file would pass for the cached audio
			file.delete();
			throw e;
		} finally {
			// Closes the response on both success and failure, after the body has been copied or
			// abandoned.
			response.close();
		}
		
		// This path, not the audio, is what the base class hands to the listener.
		return file.getPath();
	}
}
