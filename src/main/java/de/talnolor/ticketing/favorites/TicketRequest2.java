/*
 * Fetches ticket data for a screen action and hands it to a response handler chosen by format.
 * request resolves the server URL and starts an AsyncRequestTask, which shows the progress dialog,
 * runs performRequest on a worker thread and dismisses the dialog afterwards. performRequest
 * checks storage and builds headers. It then either walks the configured endpoint URLs with
 * retries or calls the server URL directly. Finally it loads dialog updates, starts an error
 * screen or posts RefreshRunnable to the main thread; dialogs are posted to the main thread, and
 * the listener classes act on this object's package-visible fields.
 */
package de.talnolor.ticketing.favorites;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.android.recordstore.RecordStore;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.TalnolorDataTypes.NetworkStatuscodes;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.main.ActionCallback;
import de.talnolor.main.ResponseParser2;
import de.talnolor.main.ScreenRequest;
import de.talnolor.nav.AppUtils;
import de.talnolor.nav.NavHelper;
import de.talnolor.push.PushRegistry;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.ticketing.favorites.model.TicketModel;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.CryptoUtils;
import de.talnolor.utils.ErrorDialogs;

import java.util.Hashtable;

public class TicketRequest2 {
	AppContext context;
	/**
	 * Shown and dismissed by AsyncRequestTask; its back button cancels the connection, and
	 * ErrorInfo failures are reported only while it is still showing.
	 */
	ProgressDialog progressDialog;
	private String username;
	private String password;
	private String urlParams;
	private String serverUrl;
	private boolean abortable;
	private String format;
	private String ticketTemplate;
	private String userAgent;
	/**
	 * Holds the first non-certificate error or the latest certificate error of the endpoint retry
	 * loop; the final error dialog shows this value.
	 */
	private ErrorInfo lastError = null;
	TalnolorConnection connection;
	TicketContext requestData;

	private TicketRequest2(AppContext context, String urlParams, String username, String password,
			String serverUrl, TicketContext requestData, boolean canBeAborted,
			String format, String ticketTemplate) {
		this.context = context;
		// A null parameter string becomes empty, so the later length checks and the "?"
		// concatenation need no null test.
		if (urlParams != null) {
			this.urlParams = urlParams.trim();
		} else {
			this.urlParams = "";
		}
		this.username = username;
		this.password = password;
		this.requestData = requestData;
		this.abortable = canBeAborted;
		this.format = format;
		this.ticketTemplate = ticketTemplate;
		this.serverUrl = serverUrl;
		userAgent = AppUtils.getUserAgent(context);
		connection = PushRegistry.createConnection(context.getContext());
		// The dialog's negative button is the cancel path: CancelClickListener cancels this
		// instance's connection.
		progressDialog = new ProgressDialog(context.getContext());
		progressDialog.setMessage(context.getContext().getString(
				R.string.haf_ticket_wait_dialog));
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getContext().getString(R.string.haf_back),
				new CancelClickListener(this));

	}

	public static void request(AppContext context, String urlParams,
			String username, String password, String serverUrl,
			TicketContext requestData, boolean canBeAborted, String format,
			String ticketTemplate) {
		// The stored server URL is the one returned by resolveUrl, not the caller's value.
		serverUrl = TalnolorRequestParams.resolveUrl(context.getContext(), serverUrl);
		String dataInfo = "Server request to " + serverUrl + ", data: "
				+ urlParams;
		// Each call builds a new instance with its own connection and progress dialog, then starts
		// it asynchronously.
		new TicketRequest2(context, urlParams, username, password, serverUrl,
				requestData, canBeAborted, format, ticketTemplate)
				.startTask();
	}

	public void startTask() {
		new AsyncRequestTask(this).execute();
	}

	public void performRequest() {
		ObjectStore.clearCache();

		// When the storage probe fails, the request stops with a dialog whose button switches to
		// the main stack.
		if (!hasFreeStorage()) {
			// do memory check (test Mega-Download)
			if (!hasFreeStorage()) {
				AlertDialog.Builder ad = new AlertDialog.Builder(context.getActivity());
				ad.setMessage(context.getContext().getResources().getString(
						R.string.haf_deprecated_err_not_enough_space)).setTitle(
						context.getContext().getResources().getString(
								R.string.haf_error_caption)).setNegativeButton(
						R.string.haf_back, new RestartClickListener(this));
				show(ad);
				return;
			}
		}

		ResponseProcessor handler;

		Hashtable headers = new Hashtable();
		// "xml" and "xml_aes" get a TariffHandler, and "json" gets a JsonResponseParser with the
		// ticket template. Every other value, including "soap", gets a TicketParser bound to the
		// ticket id.
		if (format.equals("xml") || format.equals("xml_aes")) {
			headers.put("Content-Type", "text/xml;charset=UTF-8");
			handler = new TariffHandler(requestData.getUrl());
		} else if (format.equals("json")) {
			headers.put("Content-Type", "application/x-www-form-urlencoded");
			headers.put("User-Agent", userAgent);
			headers.put("Accept-Language", context.getContext().getResources().getString(R.string.haf_config_language_key2));

			handler = new JsonResponseParser(context, requestData.getUrl(), this.ticketTemplate);
		} else {
			headers.put("SOAPAction", "\"\"");
			headers.put("Content-Type", "text/xml;charset=UTF-8");
			handler = new TicketParser(context, requestData.getUrl(), true);
			((TicketParser) handler).setTicketId(requestData.getTicketId());
		}

		// Basic authentication is added only when both values are set; for "a" and "b" the header
		// is "Basic YTpi". If encoding throws, the request is sent without the header.
		if (this.username != null && password != null) {
			try {
				headers.put(
						"Authorization",
						"Basic "
								+ ByteArrayTools.encodeBase64((this.username
										+ ":" + password).getBytes("UTF-8"))); // static base64 encoder
			} catch (Exception e) {
				// ignore
			}
		}

		// A non-empty endpoint setting selects the retry branch; otherwise serverUrl alone forms
		// the URL.
		String endpointUrl = AppSettings.getInstance().getString("webservice.endpoint.url");

		// A non-certificate error sets this to 1, which ends the retry loop on that pass.
		int receiveStatus = 0;

		if (endpointUrl != null && endpointUrl.length() != 0) //use endpoint urls
		{
			String usedHttpServer = PreferenceManager.getStore("DownloadInfo" //$NON-NLS-1$
					).get("used_http_server"); //$NON-NLS-1$
			// The server that last answered successfully is tried instead of the configured
			// pattern.
			if (usedHttpServer != null && usedHttpServer.length() > 0) {
				endpointUrl = usedHttpServer;
			}
			int counter = 0;
			int certErrorCounter = 0;
			StringBuffer errorBuf = new StringBuffer();
			String lastUrl = ""; //$NON-NLS-1$
			while (true) {
				String url = endpointUrl;
				// The first <COUNTER> is replaced by the incremented pass count, so successive
				// passes build URLs numbered 1, 2, 3 and so on.
				int idx = url.indexOf("<COUNTER>");
				if (idx >= 0) {
					url = url.substring(0, idx)
							+ (++counter)
							+ (("<COUNTER>".length() + idx < url.length() - 1) ? url
									.substring("<COUNTER>".length() + idx)
									: "");
				}

				try {
					String requestUrl = url + serverUrl
							+ ((urlParams.length() != 0) ? ("?" + urlParams) : "");
					// Only a TicketParser reads the response as a stream; the other handlers get
					// the whole body, decrypted first when the format contains "aes".
					if (handler instanceof TicketParser) {
						connection.request(requestUrl, headers, new ResponseParser2(
								(TicketParser) handler));
					} else {
						byte[] data = connection.requestBytes(requestUrl, headers);
						if (format.contains("aes")) {
							try {
								data = CryptoUtils.decrypt(data);
							} catch (Exception de) {
								// the raw bytes are parsed instead
							}
						}
						handler.handleData(data);
					}

					 // Storing the URL that answered makes the next request start there.
					 PreferenceManager.getStore(
					 "DownloadInfo").put("used_http_server", url);
					break;
				} catch (ErrorInfo e) {
					// Once the progress dialog is gone, for example after the back button, the
					// error is not shown and the method returns.
					if (progressDialog.isShowing()) {
						// A stored server that failed on a non-abortable request without a memory
						// error is dropped, and the loop falls back to the configured endpoint. In
						// every other case, certificate errors are collected for the final dialog
						// and other errors stop the loop.
						if (e.getCode() == NetworkStatuscodes.ERROR_OUT_OF_MEMORY
								.ordinal()
								|| abortable
								|| usedHttpServer == null
								|| usedHttpServer.length() <= 0) {

							if (e.getCode() == NetworkStatuscodes.ERROR_CERTIFICATE
									.ordinal()) {
								certErrorCounter++;
								errorBuf.append(e.getDetail() + ":" + url
										+ serverUrl + "\n");
								lastError = e;
							} else {
								if (lastError == null) {
									lastError = e;
								}
								receiveStatus = 1;
							}
						} else {
							endpointUrl = AppSettings.getInstance().getString("webservice.endpoint.url");
							usedHttpServer = null;
						}
						// Trace without a placeholder: a certificate error on the first pass
						// records lastUrl and retries. When the same URL fails again it matches
						// lastUrl, so the error is shown. With <COUNTER>, each pass builds a new
						// URL, so retries continue while passes end in certificate errors or in
						// the stored-server fallback.
						if (receiveStatus == 0 && !url.equals(lastUrl)) {
							lastUrl = url;
							continue;
						}
						// Any certificate error picks the certificate dialog, with each failed URL
						// appended to its details; otherwise the recorded error is shown.
						if (certErrorCounter > 0) {
							lastError.addDetails(errorBuf.toString());
							showError(lastError, new CertificateErrorListener(this));
						} else {
							showError(lastError, new UnknownErrorListener(this));
						}
					}
					return;
				} catch (Exception e) {
					// Any other failure ends the request without retry. The message is prefixed so
					// that "404" becomes "errorcode:404", a null message becomes "errorcode:1",
					// and "errorcode:7" stays as it is.
					String errCode = "errorcode:1";
					if (e.getMessage() != null) {
						errCode = e.getMessage();
					}
					if (!errCode.startsWith("errorcode:")) {
						errCode = "errorcode:" + errCode;
					}

					AlertDialog.Builder ad = new AlertDialog.Builder(context.getActivity());
					ad.setMessage(
							context.getContext().getResources().getString(
									R.string.haf_ticketlang_ws_error)
									+ " " + errCode)
							.setTitle(
									context.getContext().getResources().getString(
											R.string.haf_error_caption))
							.setNegativeButton(R.string.haf_back,
									new NetworkErrorListener(this));
					show(ad);
					return;
				}
			}
		} else //use webservice url
		{
			byte[] data;
			try {
				// Only non-abortable requests get the configured timeouts, 30000 ms each unless
				// the settings give other values.
				if (abortable==false) {
					connection.setConnectTimeout(AppSettings.getInstance().getInt("TICKET_CONFIG_CONNECT_TIMEOUT", 30000));
					connection.setReadTimeout(AppSettings.getInstance().getInt("TICKET_CONFIG_READ_TIMEOUT", 30000));
				}
				data = connection.requestBytes(serverUrl +
						((urlParams.length() != 0) ? ("?" + urlParams) : ""), headers);
				String debugTicketInfo = "Received " + data.length + " bytes of data";
			} catch (ErrorInfo e) {
				if (progressDialog.isShowing())
				{
					showError(e, new ReceiveErrorListener(this));
					String debugTicketInfo = "An error occurred while receiving data: Code: " + e.getCode() + ", Message: " + e.getMessage();
				}
				return;
			}

			// If decryption throws, the stack trace is printed and the undecrypted bytes go to the
			// handler.
			if (format.contains("aes")) {
				try {
					data = CryptoUtils.decrypt(data);
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 }
			try {
				handler.handleData(data);
			} catch (Exception e) {
				// The error code follows the same rule as the endpoint branch; the dialog's button
				// reopens the ticket screen.
				String errCode = "errorcode:1";
				if (e.getMessage() != null)
					errCode = e.getMessage();
				if (!errCode.startsWith("errorcode:"))
					errCode = "errorcode:" + errCode;

				AlertDialog.Builder ad = new AlertDialog.Builder(context.getActivity());
				ad.setMessage(
						context.getContext().getResources().getString(
								R.string.haf_ticketlang_ws_error)
								+ " " + errCode).setTitle(
						context.getContext().getResources().getString(
								R.string.haf_error_caption)).setNegativeButton(
						R.string.haf_back, new ResponseErrorListener(this));
				show(ad);
				return;
			}
		}

		String dialogUrl = AppSettings.getInstance()
				.getString("webservice.dialog.url");
		// Dialog updates are used only when a dialog URL is configured; a value of only whitespace
		// counts as none.
		boolean dialogUrlEmpty = dialogUrl == null
				|| dialogUrl.trim().length() == 0;

		if (handler instanceof TicketParser) {
			boolean needNewDialog = false;
			// A required app id that differs from the current format version marks that a new
			// dialog is needed.
			if (((TicketParser) handler).getNeededAppId() != null
					&& !TicketVariables.getFormatVersion()
							.equals(
									((TicketParser) handler)
											.getNeededAppId())) {
				System.out.println("Fasttrack-UPDATE detected "
						+ TicketVariables.getFormatVersion() + " -> "
						+ ((TicketParser) handler).getNeededAppId());
				needNewDialog = true;
			}
			// When the dialog version differs and a dialog URL exists, DialogData.loadDialog is
			// called with the new id, and the response is not processed further. If that call
			// fails while a new dialog is needed, the ticket screen is shown with 9.
			if (((TicketParser) handler).getDlgUpdateId() != null
					&& !DialogData.getVersion(context).equals(
							((TicketParser) handler).getDlgUpdateId())) {
				System.out.println("DLG-UPDATE detected "
						+ DialogData.getVersion(context) + " -> "
						+ ((TicketParser) handler).getDlgUpdateId());
				if (!dialogUrlEmpty) {
					if (!DialogData.loadDialog(context, connection,
							((TicketParser) handler).getDlgUpdateId())
							&& needNewDialog) // dialog update failed
					{
						NavHelper.showScreen(context, new ScreenRequest(context,
								requestData.getTicketId(), null,
								9), 0);
					}
					return;
				}
			} else if (!dialogUrlEmpty && needNewDialog) {
				NavHelper.showScreen(context, new ScreenRequest(context,
						requestData.getTicketId(), null,
						9), 0);
				return;
			}
		}
		// A handler that reported an error starts a TicketModel on the error screen section of the
		// dialog data. Otherwise the parameters are cleared and processing is posted to the main
		// thread.
		if (handler.getError()) {
			DialogData dialogFactory = new DialogData(context);
			TicketModel model = new TicketModel(context,
					requestData.getTicketId(), dialogFactory
							.getSection(dialogFactory.getScreen(DialogData.ERROR_SCREEN)),
					requestData.getUrl(), requestData.getTemplate());
			model.start((ActionCallback) null);
		} else {
			urlParams = null;
			AndroidUtils.runOnMainThread(new RefreshRunnable(this));
		}
	}

	/**
	 * performRequest runs on a worker thread: its dialogs are made and shown on the UI thread.
	 */
	private void show(final AlertDialog.Builder dialog) {
		AndroidUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				dialog.show();
			}
		});
	}

	/**
	 * Builds the ErrorDialogs dialog on the main thread, as show does for plain dialogs.
	 */
	private void showError(final ErrorInfo error, final DialogInterface.OnClickListener listener) {
		AndroidUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ErrorDialogs.create(context, error, listener).show();
			}
		});
	}

	/**
	 * Writes a 60 KiB (61440-byte) blob into a scratch record store, and any Throwable counts as
	 * no space. The finally block closes and then deletes the store whenever it was opened,
	 * ignoring failures in either step.
	 */
	private boolean hasFreeStorage() {
		RecordStore rs = null;
		try {
			rs = RecordStore.open(context.getContext(), "rmsspacecheck", true); //$NON-NLS-1$
			byte[] data = new byte[60 * 1024];

			rs.insertBlob(data, 0, data.length);
			return true;
		} catch (Throwable e) {
			return false;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Throwable e) {
					;
				}
			}
			if (rs != null) {
				try {
					RecordStore.deleteStore(context.getContext(),
							"rmsspacecheck"); //$NON-NLS-1$
				} catch (Throwable e) {
					;
				}
			}
		}
	}
}
