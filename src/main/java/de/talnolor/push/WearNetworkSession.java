/*
 * Fetches a URL over a channel to a wearable device by chaining callbacks: open a channel, write
 * the URL, open an input stream, then report. Each step checks for cancellation. The channel
 * stored in client is shared by all steps and closed with a status code through sendStatus.
 */
package de.talnolor.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.wearable.Channel;

import de.talnolor.utils.AndroidUtils;
import de.talnolor.wear.WearManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WearNetworkSession extends NetworkSession {

	Channel client;
	Executor executor;

	private final WearManager wearManager;

	WearNetworkSession(Context context) {
		super(context);
		wearManager = new WearManager(context);
		// channel results are processed one after another on a background thread
		executor = Executors.newSingleThreadExecutor();
	}

	@Override
	public void run() {
		fetchUrl(url, new BlockingCallback(this));
	}

	private void fetchUrl(String url, @NonNull ResultCallback resultCallback) {
		// A cancelled session starts no request and calls no callback.
		if (isCancelled())
			return;
		if (AndroidUtils.isDebugBuild())
			Log.e("URL", url);
		sendRequestMessage(new ConnectCallback(this, resultCallback));
	}

	private void sendRequestMessage(@NonNull ResultCallback resultCallback) {
		wearManager.openChannel(createRequestPath(),
				new ClientConnectedListener(this, resultCallback));
	}

	private String createRequestPath() {
		// The timestamp suffix makes each request path distinct, e.g.
		// "/talnolor/internetaccess/1234567890123".
		return "/talnolor/internetaccess/" + System.currentTimeMillis();
	}

	void requestOnClient(@NonNull ResultCallback resultCallback) {
		// Reads from the channel already stored in client; its result is processed on executor.
		wearManager.openInputStream(client, new ExecutorConnectedListener(this, resultCallback));
	}

	void requestWithUrl(@NonNull ResultCallback resultCallback) {
		// The URL is read once here and passed to the listener.
		String url = this.url;
		wearManager.openOutputStream(client, new UrlSendListener(this, url,
				resultCallback));
	}

	@Override
	public synchronized void cancel() {
		sendStatus(4);
		super.cancel();
	}

	synchronized void sendStatus(int status) {
		// Before a channel is open client is null, so nothing is closed or sent.
		if (client != null)
			wearManager.closeChannel(client, status);
	}
}
