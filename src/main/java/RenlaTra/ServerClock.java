package RenlaTra;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkBootstrap;

import connection.Connection;
import events.AdEventListener;
import events.EventBus;
import events.EventListener;
import messages.EventMessage;
import requests.PingRequest;
import responses.PingResponse;
import strings.StringDecoder;

public class ServerClock implements EventListener {
    private static ServerClock instance = null;
    public static final long POLL_INTERVAL_MS = 6000;

    private long offsetMs = 0;
    private long serverTimeMs;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Connection.getInstance().send(new PingRequest());
            mHandler.postDelayed(mRunnable, POLL_INTERVAL_MS);
        }
    };

    public void init() {
        EventBus.getInstance().register(this, AdEventListener.RESPONSE);
        int timeSec = (int) (System.currentTimeMillis() / 1000);
        setServerTime(timeSec);
        mHandler.postDelayed(mRunnable, POLL_INTERVAL_MS);
    }

    public static ServerClock getInstance() {
        if (instance == null) {
            instance = new ServerClock();
        }
        return instance;
    }

    private long now() {
        return System.currentTimeMillis();
    }

    public void setServerTime(int timeSec) {
        serverTimeMs = timeSec * 1000L;
        offsetMs = now() - serverTimeMs;
    }

    public long getServerTime() {
        return now() - offsetMs;
    }

    public long getTimestamp() {
        return getServerTime();
    }

    @Override
    public void onEvent(AdEventListener type, Object data) {
        switch (type) {
            case RESPONSE:
                onMessage((EventMessage) data);
                break;
        }
    }

    private void onMessage(EventMessage event) {
        if (event.type.equals(StringDecoder.xorToString(new byte[]{}, ""))) {
            parseResponse(event.tag);
        }
    }

    private void parseResponse(String json) {
        Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
        PingResponse response = SdkBootstrap.getSerializer().fromJson(json, PingResponse.class);
        if (!TextUtils.isEmpty(response.error)) {
            return;
        }
        setServerTime(response.data.time);
    }
}
