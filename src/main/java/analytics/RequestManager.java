/*
 * Queues analytics events in memory and posts them in batches to a server whose base URL comes
 * from stored settings. Events enter through enqueue, and flushes are requested by a count
 * threshold, lifecycle calls, setEnabled and a self-reposting 60-second timer. Every flush funnels
 * into message 1 on a private HandlerThread, which runs flushEvents there. Before any batch is
 * sent, a config request must succeed once; it seeds lastRequestId, the counter that numbers each
 * event. Failed batches and events the server rejects on their first attempt go back to the front
 * of the queue with their id cleared.
 */
package analytics;

import callback.Callback;
import http.HttpCallback;
import http.Request;
import http.Response;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager implements RequestScheduler {
	private static String TAG=strings.Decoder.xorToString(new byte[]{},"");
	private HandlerThread handlerThread;
	private Handler handler;
	/**
	 * Shared queue of unsent events. Every access synchronizes on the list itself, because enqueue
	 * runs on the caller's thread and draining runs on the handler thread.
	 */
	private final List<PendingRequest> pendingRequests = new LinkedList<>();
	private boolean enabled = true;
	private final Map<String, List<PendingRequest>> requestMap = new HashMap<>();
	/**
	 * Counts enqueues since the last threshold flush; it is reset to 0 each time it reaches 10.
	 */
	private int pendingCount = 0;
	private final Object lock = new Object();
	private boolean configReady = false;
	private boolean fetchingConfig = false;

	/**
	 * Each run flushes and then reposts itself, which gives a flush roughly every 60 seconds for
	 * as long as the posting succeeds.
	 */
	private final Runnable flushRunnable = new Runnable() {
		@Override
		public void run() {
			triggerFlush();
			scheduleFlushDelayed();
		}
	};
	private boolean initialized=false;
	long lastFlushTime = 0;
	int retryCount = 0;
	/**
	 * Starts at the construction time in milliseconds, and sendBatch advances it once per batch.
	 */
	private long batchId;

	private long lastRequestId=0;
	private final Context mContext;

	/**
	 * initHandler must run before scheduleFlushDelayed, because the posted runnable calls
	 * triggerFlush, which dereferences handler. The config fetch starts only when both an app id
	 * above 0 and a non-empty key exist; otherwise flushEvents returns early until they do.
	 */
	RequestManager() {
		batchId=System.currentTimeMillis();
		mContext= App.getContext();
		initialized= AppInfoUtils.isEnabled(mContext);
		initHandler();
		scheduleFlushDelayed();
		final long appId = AppConfig.getAppId();
		final String appKey = AppConfig.getAppKey();
		if (appId > 0 && !TextUtils.isEmpty(appKey)) {
			fetchConfig();
		}
	}

	@Override
	public void enqueue(String eventName, Callback callback, boolean flush) {
		pendingCount++;
		synchronized (pendingRequests) {
			pendingRequests.add(new PendingRequest(eventName, callback));
		}
		SdkLog.v(TAG , strings.Decoder.xorToString(new byte[]{},"") + eventName);
		// The flush fires on the tenth enqueue since the last reset, or at once when flush is
		// true. Either path zeroes the counter.
		if (pendingCount >= 10 || flush) {
			pendingCount = 0;
			triggerFlush();
		}
	}

	/**
	 * Removing any queued message with the same code first coalesces repeated requests, so a burst
	 * of calls leaves at most one waiting flush in the queue.
	 */
	public void scheduleMessage(int what) {
		handler.removeMessages(what);
		handler.sendEmptyMessage(what);
	}

	public void triggerFlush() {
		scheduleMessage(1);
	}

	/**
	 * The old callback is removed before posting, so only one delayed flush is pending at a time.
	 * Exceptions from the shared handler are swallowed, and no timer is scheduled when they occur.
	 */
	private void scheduleFlushDelayed() {
		try {
			App.getHandler().removeCallbacks(flushRunnable);

		} catch (Exception e) {
		}
		try {
			App.getHandler().postDelayed(flushRunnable, 60 * 1000);
		} catch (Exception e) {
		}
	}
	private void cancelScheduledFlush() {
		try {
			App.getHandler().removeCallbacks(flushRunnable);
		} catch (Exception e) {
		}
	}
	private void initHandler() {
		handlerThread = new HandlerThread(strings.Decoder.xorToString(new byte[]{},""));
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					flushEvents();
				}
			}
		};
	}

	/**
	 * With no network or no credentials, the queue is left untouched. Before the config has
	 * loaded, this call only starts the fetch; the fetch's success handler triggers another flush.
	 */
	private void flushEvents() {
		if (!NetworkUtils.isNetworkAvailable(mContext)||TextUtils.isEmpty(AppConfig.getAppKey())||AppConfig.getAppId()<=0){
			SdkLog.v(TAG , strings.Decoder.xorToString(new byte[]{},""));
			return;
		} else if (!configReady){
			fetchConfig();
			return;
		}
		List<PendingRequest> tempList = null;
		// Holding lock for the whole send keeps flushes from overlapping. While disabled, events
		// stay queued and are only logged.
		synchronized (lock) {
			if (enabled) {
				synchronized (pendingRequests) {
					if (pendingRequests.size() == 0) {
						return;
					}
					tempList = new LinkedList<PendingRequest>();
					// The queue is drained entirely into tempList, so events enqueued during the
					// network call wait for the next flush.
					Iterator<PendingRequest> iterator = pendingRequests.iterator();
					while (iterator.hasNext()) {
						tempList.add(iterator.next());
						iterator.remove();
					}
				}

				if (!tempList.isEmpty()) {
					LinkedList<PendingRequest> backup = new LinkedList<PendingRequest>(tempList);
					boolean success = sendBatch(tempList);
					// On batch failure, every event loses its id and retry count and is reinserted
					// at index 0, in its original order, ahead of anything enqueued meanwhile. The
					// next send then assigns fresh ids.
					if (!success) {
						// Reset requestId and retryCount before putting back
						for (PendingRequest req : backup) {
							req.setRequestId(0);
							req.setRetryCount(0);
						}
						synchronized (pendingRequests) {
							pendingRequests.addAll(0, backup);
						}
						tempList.clear();
					}
				}
			} else {

				Log.v(TAG , strings.Decoder.xorToString(new byte[]{},""));

			}
		}
	}



	/**
	 * Builds one JSON body for all given requests and posts it synchronously on the handler
	 * thread. It returns false for a null response, a non-zero code or a JSON build error. Once a
	 * response has passed the code check, it returns true even if parsing the rest throws, so
	 * those events are not requeued.
	 */
	private boolean sendBatch(List<PendingRequest> requests) {


		final long appId = AppConfig.getAppId();
		String appVersion = AppInfoUtils.getVerName(App.getContext());
		int versionCode=AppInfoUtils.getVerCode(App.getContext());
		int time= Utils.getCurrentTime();
		JSONArray eventsJson = new JSONArray();

		JSONObject requestBody = new JSONObject();


		try {
			Iterator<PendingRequest> iter = requests.iterator();
			// Only events without an id get a new one. For example, with lastRequestId 41 and
			// three new events, they get 42, 43 and 44, and lastRequestId becomes 44. batchLastId
			// ends as the id of the final event in the list, whether new or kept.
			long lastId = getLastRequestId();
			long batchLastId = lastId;
			while (iter.hasNext()) {
				PendingRequest pendingRequest = iter.next();
				// 只有尝试发送的才需要修改requestId
				pendingRequest.setRetryCount(pendingRequest.getRetryCount() + 1);
				if (pendingRequest.getRequestId() == 0) {
					lastId += 1;
					updateLastRequestId(lastId);
					pendingRequest.setRequestId(lastId);
				}
				batchLastId = pendingRequest.getRequestId();

				JSONObject eventJson = new JSONObject();
				eventJson.put(strings.Decoder.xorToString(new byte[]{}, ""), pendingRequest.getRequestId());
				eventJson.put(strings.Decoder.xorToString(new byte[]{}, ""), pendingRequest.getEventName());
				eventJson.put(strings.Decoder.xorToString(new byte[]{}, ""), pendingRequest.getCreateTime());
				eventJson.put(strings.Decoder.xorToString(new byte[]{}, ""), pendingRequest.getEventData().toJSONObject());
				eventsJson.put(eventJson);
			}

			requestBody.put(strings.Decoder.xorToString(new byte[]{},""), appId);

			requestBody.put(strings.Decoder.xorToString(new byte[]{},""), AppConfig.getAppKey());
			requestBody.put(strings.Decoder.xorToString(new byte[]{},""), batchLastId);
			requestBody.put(strings.Decoder.xorToString(new byte[]{},""), time);
			requestBody.put(strings.Decoder.xorToString(new byte[]{},""), appVersion);
			requestBody.put(strings.Decoder.xorToString(new byte[]{},""), versionCode);
			requestBody.put(strings.Decoder.xorToString(new byte[]{},""), eventsJson.toString());

			// Makes batch ids strictly increasing and never behind the clock. For example, batchId
			// 1000 at time 5000 becomes 5000, and a second batch within the same millisecond gets
			// 5001.
			batchId += 1;
			long currentTime = System.currentTimeMillis();
			if (batchId < currentTime) {
				batchId = currentTime;
			}

			requestBody.put(strings.Decoder.xorToString(new byte[]{},""), batchId);
			Log.d(TAG ,strings.Decoder.xorToString(new byte[]{},"") +batchLastId + strings.Decoder.xorToString(new byte[]{},"")+ batchId);
			String postData = requestBody.toString();
			if (SdkLog.isLogEnabled()) SdkLog.v(TAG,strings.Decoder.xorToString(new byte[]{},"") + postData);
			String url = buildEventUrl("");
			String response=httpclient.AdEventListener.post(url,postData);

			if (SdkLog.isLogEnabled()) SdkLog.v(TAG, strings.Decoder.xorToString(new byte[]{},"")+ response);
			if (response == null) {
				try {
					httpclient.Logger.log(App.getContext(), strings.Decoder.xorToString(new byte[]{},"") + url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
			try {
				JSONObject jsonObject = new JSONObject(response);
				long code = jsonObject.getLong(strings.Decoder.xorToString(new byte[]{},""));
				if (code != 0) {
					return false;
				}
				JSONObject eventListJson = jsonObject.getJSONObject(strings.Decoder.xorToString(new byte[]{},""));
				handleResponse(eventListJson,requests);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Reads the server's last id and the per-event statuses, matching entries to sent requests by
	 * requestId. A status of -1 requeues a request only when its retryCount is exactly 1, meaning
	 * this send was its first attempt since a reset. Any parse exception abandons the whole step,
	 * including the lastRequestId update.
	 */
	private void handleResponse(JSONObject responseData, List<PendingRequest> pendingRequests) {
		try {
			long responseId = responseData.getLong(strings.Decoder.xorToString(new byte[]{},""));
			responseData.getString(strings.Decoder.xorToString(new byte[]{},""));
			JSONArray events = responseData.getJSONArray(strings.Decoder.xorToString(new byte[]{},""));
			List<PendingRequest> failedEvents = new LinkedList<>();
			if (events != null && events.length() > 0&&pendingRequests!=null&&pendingRequests.size()>0) {
				for (int i = 0; i < events.length(); i++) {
					JSONObject event = events.getJSONObject(i);
					long eventId = event.getLong(strings.Decoder.xorToString(new byte[]{},""));
					int status = event.getInt(strings.Decoder.xorToString(new byte[]{},""));
					// -1: fail
					if (status == -1) {
						Log.d(TAG,strings.Decoder.xorToString(new byte[]{},"") + eventId);

						for (PendingRequest request : pendingRequests) {
							if (request.getRequestId() == eventId) {
								Log.d(TAG, strings.Decoder.xorToString(new byte[]{},"") + eventId+ strings.Decoder.xorToString(new byte[]{},"") + request.getRetryCount());

								// Failed event: reset and store back
								if(request.getRetryCount()==1) {
									request.setRequestId(0);
									request.setRetryCount(0);
									failedEvents.add(request);
								}


							}
						}
					}
				}
			}

			// updateLastRequestId only raises the counter, so a server id lower than the local one
			// is ignored.
			updateLastRequestId( responseId);
			if (!failedEvents.isEmpty()) {
				// This locks the member queue, not the parameter of the same name. Rejected events
				// go to the front, ahead of newer ones.
				synchronized (this.pendingRequests) {
					this.pendingRequests.addAll(0, failedEvents);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();


		}
	}

	/**
	 * Events with id 0 have never been numbered and are skipped. Every other event whose id is at
	 * or below requestId is removed from the list.
	 */
	private void removeExpired(List<PendingRequest> requests, int requestId) {
		Iterator<PendingRequest> iterator = requests.iterator();
		while (iterator.hasNext()) {
			PendingRequest pendingRequest = iterator.next();
			if (pendingRequest.getRequestId() == 0) {
				continue;
			}
			if (requestId >= pendingRequest.getRequestId()) {
				Log.d(TAG, strings.Decoder.xorToString(new byte[]{},"") + pendingRequest.getRequestId());
				iterator.remove();
			}
		}
	}

	/**
	 * Applies removeExpired to each list and drops any map entry whose list ends up empty. A null
	 * map is ignored.
	 */
	private void removeExpiredMap(Map<Long, List<PendingRequest>> requestMap, int requestId) {
		if (requestMap == null) {
			return;
		}
		Iterator<Map.Entry<Long, List<PendingRequest>>> iterator = requestMap.entrySet().iterator();
		while (iterator.hasNext()) {
			List<PendingRequest> requests = iterator.next().getValue();
			removeExpired(requests, requestId);
			if(requests.isEmpty()){
				iterator.remove();
			}
		}
	}

	@Override
	public void resetRetryCount() {
		retryCount = 0;
		triggerFlush();
	}

	@Override
	public void onPause(){
		triggerFlush();
	}
	@Override
	public void onResume(){
	}

	@Override
	public void onFlushRequested() {
		triggerFlush();
	}

	/**
	 * Joins the scheme, authority and path of the stored prefix with endpointPath, then adds a
	 * query made from the prefix's own query and the given one. When query is empty, the prefix's
	 * query is used alone. Any exception yields an empty string.
	 */
	private String buildUrl(String endpointPath, String query) {
		String eventUrl = "";
		try {
			String url = Utils.getByKey(App.getContext(),core.ConfigKeys.URL_PREFIX_KEY,"");
			if (SdkLog.isLogEnabled())Log.v(TAG, strings.Decoder.xorToString(new byte[]{},"") + url);
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String authority = uri.getEncodedAuthority();
			String path = uri.getPath();
			String appendQuery = uri.getQuery();
			String fullQuery = query;
			if (!TextUtils.isEmpty(query)) {
				if(!TextUtils.isEmpty(appendQuery)&&!TextUtils.equals(appendQuery,strings.Decoder.xorToString(new byte[]{},""))){
					fullQuery = appendQuery + strings.Decoder.xorToString(new byte[]{},"") + query;
				}else{
					fullQuery = query;
				}
			}else{
				fullQuery = appendQuery;
			}
			if (SdkLog.isLogEnabled())Log.v(TAG, strings.Decoder.xorToString(new byte[]{},"") + scheme + strings.Decoder.xorToString(new byte[]{},"") + authority + strings.Decoder.xorToString(new byte[]{},"") + path + strings.Decoder.xorToString(new byte[]{},"") + fullQuery);
			// A trailing slash is removed so that path and endpointPath don't join with a double
			// slash; for example, a prefix path of /api/ becomes /api.
			if (!TextUtils.isEmpty(path) && path.length() > 0 && path.charAt(path.length() - 1) == '/') {
				path = path.substring(0, path.length() - 1);
			}
			eventUrl = scheme + strings.Decoder.xorToString(new byte[]{},"") + authority + path  + endpointPath + (TextUtils.isEmpty(fullQuery) ? "" : (strings.Decoder.xorToString(new byte[]{},"") + fullQuery));
			if (SdkLog.isLogEnabled())Log.v(TAG, strings.Decoder.xorToString(new byte[]{},"") + endpointPath + strings.Decoder.xorToString(new byte[]{},"") + eventUrl);
		}catch (Exception e){}
		return eventUrl;
	}


	private String buildConfigUrl(String query) {
		return buildUrl(strings.Decoder.xorToString(new byte[]{},""),query);
	}
	private String buildEventUrl(String query) {
		return buildUrl(strings.Decoder.xorToString(new byte[]{},""),query);
	}

	/**
	 * At most one fetch runs at a time, and none runs once the config is ready. fetchingConfig is
	 * set just before the asynchronous call, and both callbacks clear it.
	 */
	private void fetchConfig(){
		if (configReady||fetchingConfig) return;
		if (!NetworkUtils.isNetworkAvailable(mContext)) return;
		try {
			String params=strings.Decoder.xorToString(new byte[]{},"") + AppConfig.getAppId() + strings.Decoder.xorToString(new byte[]{},"") +AppConfig.getAppKey() + strings.Decoder.xorToString(new byte[]{},"") + System.currentTimeMillis();
			final String url=buildConfigUrl(params);
			fetchingConfig = true;
			httpclient.AdEventListener.execute(url,new HttpCallback(){
				@Override
				public void onFailure(Request request, IOException e){
					fetchingConfig = false;
				}

				@Override
				public void onResponse(Request request, final Response response) throws IOException {
					fetchingConfig = false;
					try{
						final String responseData = response.body().string();
						if (responseData==null){
							try {
								httpclient.Logger.log(App.getContext(),strings.Decoder.xorToString(new byte[]{},"") + url);
							} catch (Exception e) {
								e.printStackTrace();
							}
							return;
						}
						JSONObject jsonObject = new JSONObject(responseData);
						final long code = jsonObject.getLong(strings.Decoder.xorToString(new byte[]{},""));
						
						// Only code 0 seeds lastRequestId from the server and marks the config
						// ready. The flush it triggers then sends whatever queued while the config
						// was missing. Any other code leaves configReady false, so the next flush
						// attempt fetches again.
						if (code == 0) {
							final long lastId = jsonObject.getJSONObject(strings.Decoder.xorToString(new byte[]{},"")).getLong(strings.Decoder.xorToString(new byte[]{},""));
							updateLastRequestId(lastId);
							configReady=true;

							triggerFlush();
							Log.v(strings.Decoder.xorToString(new byte[]{},""), strings.Decoder.xorToString(new byte[]{},"") + lastId);
						} else {
							try {
								httpclient.Logger.log(App.getContext(),strings.Decoder.xorToString(new byte[]{},"") + code);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}catch (Exception e){
						e.printStackTrace();
						fetchingConfig = false;
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			fetchingConfig = false;
		}
	}

 
	/**
	 * Keeps lastRequestId monotonic: ids at or below the current value are logged and dropped.
	 */
	private void updateLastRequestId(long id) {
		if(lastRequestId<id) {
			lastRequestId=id;
		}else{
			Log.d(TAG, strings.Decoder.xorToString(new byte[]{},""));
		}
	}

	private long getLastRequestId() {
		return lastRequestId;
	}
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;

		if (this.enabled) {
			triggerFlush();
		}
	}

	@Override
	public void scheduleFlush() {
		scheduleFlushDelayed();
	}

}
