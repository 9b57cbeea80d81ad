/*
 * Runs one HTTP request per instance as an AsyncTask. doInBackground asks the subclass for its URL
 * and sends it by GET or POST, as chosen in the constructor. onPostExecute then hands the response
 * text and the subclass's request code to the listener on the main thread. Any exception in the
 * request is posted to the handler as a Message, and the listener then gets an empty string. The
 * client and call fields are replaced on each request so cancel() can reach the call in flight.
 */
package com.jalderia.dictionary.android.conn;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.utils.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.ConnectionErrorHandler;

public abstract class BaseConnection extends AsyncTask<Void, Integer, String>  {
	
	public enum CONN_METHOD {
		GET,
		POST
	};	
	
	protected OkHttpClient client;
	protected Call call;
	public Context context;
	/**
	 * Seconds, used for both the connect and the read timeout when doGet or doPost builds its
	 * client.
	 */
	protected int defaultTimeout = 30;
	private CONN_METHOD connMethod;
	protected Handler handler = new ConnectionErrorHandler(this);
	
	public HttpConnListener listener;
			
	public BaseConnection(Context context, CONN_METHOD connMethod, HttpConnListener listener) {
		this.context = context;
		this.connMethod = connMethod;
		this.listener = listener;
	}
	
	public abstract String getConnectionUrl();
	public abstract int getRequestCode();
	
	/**
	 * Cancelling the OkHttp call first makes a blocking execute() in doInBackground fail at once
	 * instead of waiting out the timeout; AsyncTask then skips onPostExecute.
	 */
	public void cancel() {
		if (call != null) {
			call.cancel();
		}
		this.cancel(true);
	}
	
	/**
	 * Takes effect only if called before execute(), since the client is built inside doGet and
	 * doPost.
	 */
	public void setTimeout(int seconds) {
		this.defaultTimeout = seconds;
	}
	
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
		// Closing the unread response releases its connection before the error is raised.
		if (!response.isSuccessful()) {
			response.close();
			throw new IOException("Unexpected code " + response);
		}
		
		return response.body().string();
	}
	
	public String doPost(String gwUrl) throws IOException {
		client = new OkHttpClient.Builder()
				.connectTimeout(defaultTimeout, TimeUnit.SECONDS)
			    .readTimeout(defaultTimeout, TimeUnit.SECONDS)
			    .build();

		// the URL's query parameters are sent as form fields, their values already URL-encoded
		String [] query = StringUtils.split(gwUrl, "?");
		FormBody.Builder formBody = new FormBody.Builder();
		if (query.length > 1) {
			String [] params = StringUtils.split(query[1], "&");
			for (String param : params) {
				int eq = param.indexOf('=');
				if (eq > 0) formBody.addEncoded(param.substring(0, eq), param.substring(eq + 1));
			}
		}
		FormBody formBodyFinal = formBody.build();
		
		Request request = new Request.Builder()
				.url(query[0])
				.post(formBodyFinal)
				.build();

		call = client.newCall(request);
		Response response = call.execute();
		if (!response.isSuccessful()) {
			response.close();
			throw new IOException("Unexpected code " + response);
		}
		
		return response.body().string();
	}
	
	@Override
	protected String doInBackground(Void... params) {
		// Stays empty when the request fails, so listeners must treat "" as a failure.
		String result = "";
		try {
			if (connMethod == CONN_METHOD.GET) {
				result = doGet(getConnectionUrl());
			} else if (connMethod == CONN_METHOD.POST) {
				result = doPost(getConnectionUrl());
			}		
		} catch (Exception e) {
			Message msg = Message.obtain();
            msg.obj = e;
            handler.sendMessage(msg);
		}
		return result;
	}
	
	@Override  
	protected void onPostExecute(String result) {
		// Skips the callback when the hosting activity is closing, so listeners don't touch a UI
		// that is going away.
		if (context instanceof Activity) {
			final Activity activity = (Activity) context;  
			if (activity.isFinishing()) {
				return;
			}
		}
		
		if (!isCancelled()) {
			if (listener != null) listener.onRemoteCallComplete(result, this.getRequestCode());
		}
	}

}
