/*
 * Builds a vertical view with a header bar above a JavaScript-enabled WebView that loads
 * config.url. When config.mode matches one value, the header is taller and holds a progress bar
 * and countdown text driven by a CountDownTimer; when it finishes, the view marks itself rewarded,
 * reports onReward, and lets taps on the bar report onRewardedClick. The close image and the back
 * key, once web history is exhausted, report onClose. The timer runs only after startTimer or
 * restart, and cancelTimer stops it.
 */
package mivelor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.android.game.R;

public class RewardView extends LinearLayout {

    /**
     * Supplies url, mode and countdownSeconds; only the two-argument constructor sets it, and
     * init, addHeader and startTimer read it without a null check.
     */
    private H5Config config;
    /**
     * Created only in the countdown mode, so this and progressBar stay null otherwise; the timer
     * callbacks and restart check for that.
     */
    private TextView countText;
    private ProgressBar progressBar;
    protected WebView webView;
    /**
     * Null whenever no countdown is running; cancelTimer cancels and clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set when the countdown finishes and cleared by restart; it gates onRewardedClick on the
     * reward bar.
     */
    private boolean rewarded=false;
    /**
     * May be null; each callback below is skipped until setH5Listener supplies one.
     */
    Listener listener;


    /**
     * Builds no children and leaves config null, so startTimer and restart need the other
     * constructor; reload and cancelTimer tolerate this state.
     */
    public RewardView(Context context) {
        super(context);
    }

    public RewardView(Context context, H5Config config) {
        super(context);

        this.config=config;

        init(context);
    }

    private void init(Context context){

        setOrientation(VERTICAL);

        // The header is added first so it sits at the top, and the WebView takes the space left
        // below it.
        addHeader(context);

        LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        webView = new WebView(context);

        addView(webView,layoutParams);

        webView.setWebViewClient(new WebViewClient() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();

                    // URLs starting with any of three configured prefixes are handed to another
                    // app through an Intent with the configured action; returning true keeps the
                    // WebView from loading them. An exception, such as no activity handling the
                    // intent, is printed and default handling is used.
                    if (!TextUtils.isEmpty(url) && (url.startsWith(StringCodec.Decoder.xorToString(new byte[]{}, "")) ||
                            url.startsWith(StringCodec.Decoder.xorToString(new byte[]{}, "")) ||
                            url.startsWith(StringCodec.Decoder.xorToString(new byte[]{}, "")))) {

                        Intent intent=new Intent(StringCodec.Decoder.xorToString(new byte[]{}, ""));
                        intent.setData(Uri.parse(url));

                        context.startActivity(intent);

                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings=webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.loadUrl(config.url);

        webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so one press does not act twice on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    // Back first walks web history; only with none left does it report onClose,
                    // and it still returns false so the event continues to other handlers.
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

                        webView.goBack();

                        return true;
                    }

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onClose();
                    }

                }

                return false;
            }
        });
    }

    public void reload(){
        // webView is null when the one-argument constructor was used.
        if(webView!=null) {
            webView.reload();
        }
    }

    private void addHeader(Context context){

        int height;

        // The countdown mode needs 153 dp to fit the reward bar below the title; other modes use
        // 63 dp.
        if(TextUtils.equals(config.mode,StringCodec.Decoder.xorToString(new byte[]{}, ""))){
            height=dpToPx(context,153);
        }else{
            height=dpToPx(context,63);
        }

        LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,height);

        RelativeLayout titleLayout=new RelativeLayout(context);
        titleLayout.setBackgroundColor(Color.parseColor(StringCodec.Decoder.xorToString(new byte[]{}, "")));

        addView(titleLayout,layoutParams);

        // 关闭按钮

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The close image is pinned to the top-left corner with 10 dp margins.
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        closeParams.leftMargin=dpToPx(context,10);
        closeParams.topMargin=dpToPx(context,10);

        ImageView backImageView = new ImageView(context);
        backImageView.setImageResource(R.drawable.fruitstop1);
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClose();
            }
        });

        titleLayout.addView(backImageView,closeParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.topMargin=dpToPx(context,15);

        TextView titleText=new TextView(context);
        titleText.setText(StringCodec.Decoder.xorToString(new byte[]{}, ""));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,25F);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);

        titleLayout.addView(titleText,titleParams);

        // Same mode check as startTimer, so the bar exists exactly when a countdown can run; it
        // sits 60 dp down, below the title.
        if(TextUtils.equals(config.mode,StringCodec.Decoder.xorToString(new byte[]{}, ""))){

            RelativeLayout.LayoutParams rewardBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            rewardBarParams.topMargin=dpToPx(context,60);

            ConstraintLayout rewardBar=new ConstraintLayout(context);

            titleLayout.addView(rewardBar,rewardBarParams);

            rewardBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before the countdown finishes are ignored.
                    if(rewarded) {
                        onRewardedClick();
                    }
                }
            });

            ConstraintLayout.LayoutParams arrowParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
            arrowParams.topToTop=ConstraintLayout.LayoutParams.PARENT_ID;
            arrowParams.rightToRight=ConstraintLayout.LayoutParams.PARENT_ID;
            arrowParams.rightMargin=dpToPx(context,10);

            ImageView arrowImageView=new ImageView(context);
            // A generated id lets the progress bar's constraints refer to the arrow.
            arrowImageView.setId(ImageView.generateViewId());
            arrowImageView.setImageResource(R.drawable.fruitstop3);

            rewardBar.addView(arrowImageView,arrowParams);

            // Zero width with left tied to the parent and right to the arrow stretches the bar
            // between them, minus 40 dp and 10 dp margins.
            ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(0,dpToPx(context,15));
            progressParams.leftMargin=dpToPx(context,40);
            progressParams.rightMargin=dpToPx(context,10);
            progressParams.topToTop=arrowImageView.getId();
            progressParams.bottomToBottom=arrowImageView.getId();
            progressParams.rightToLeft=arrowImageView.getId();
            progressParams.leftToLeft=ConstraintLayout.LayoutParams.PARENT_ID;

            progressBar=new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(ProgressBar.generateViewId());

            // The maximum is in milliseconds so onTick's elapsed time maps straight onto it; with
            // zero or fewer seconds the default maximum stays.
            if(config.countdownSeconds>0){
                progressBar.setMax(config.countdownSeconds*1000);
            }

            progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.fruitsprogress1,null));

            rewardBar.addView(progressBar,progressParams);

            ConstraintLayout.LayoutParams countParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
            countParams.leftToLeft=progressBar.getId();
            countParams.rightToRight=progressBar.getId();
            countParams.topToBottom=progressBar.getId();
            countParams.topMargin=dpToPx(context,10);

            countText=new TextView(context);
            countText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12F);
            countText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            countText.setTextColor(Color.WHITE);
            countText.setText(StringCodec.Decoder.xorToString(new byte[]{}, "")+config.countdownSeconds+StringCodec.Decoder.xorToString(new byte[]{}, ""));

            rewardBar.addView(countText,countParams);
        }
    }

    private int dpToPx(Context context,int value){
        float scale=context.getResources().getDisplayMetrics().density;

        // Rounds to nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int)(value*scale+0.5f);
    }

    public void restart(){

        // The old timer is cancelled before a new one starts so two timers never drive the same
        // bar, and the reward flag and text return to their starting state.
        rewarded=false;

        cancelTimer();

        if(countText!=null){
            countText.setText(StringCodec.Decoder.xorToString(new byte[]{}, "")+config.countdownSeconds+StringCodec.Decoder.xorToString(new byte[]{}, ""));
        }

        startTimer();
    }

    public void startTimer(){

        // Outside the countdown mode, or with zero seconds, no timer starts and onReward is never
        // reported.
        if(config.countdownSeconds>0 && TextUtils.equals(config.mode,StringCodec.Decoder.xorToString(new byte[]{}, ""))){

            // Ticks every 50 ms; the 1000L keeps the duration a long.
            countDownTimer=new CountDownTimer(config.countdownSeconds*1000L, 50L) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // For a 5 second countdown with 3,200 ms left, elapsed is 5000 - 3200 = 1800
                    // of a 5000 maximum.
                    int elapsedMillis=(int)(config.countdownSeconds*1000-millisUntilFinished);

                    if(progressBar!=null) {
                        progressBar.setProgress(elapsedMillis);
                    }
                }

                @Override
                public void onFinish() {

                    if(countText!=null) {
                        countText.setText(StringCodec.Decoder.xorToString(new byte[]{}, ""));
                    }

                    if(progressBar!=null) {
                        // The last tick rarely lands on zero remaining, so the bar is filled to
                        // its maximum here.
                        progressBar.setProgress(progressBar.getMax());
                    }

                    // The flag is set before the listener runs, so taps on the bar already count
                    // during onReward.
                    rewarded=true;

                    onReward();
                }
            }.start();
        }
    }

    public void setH5Listener(Listener listener){
        this.listener=listener;
    }

    private void onReward() {

        if(listener!=null){
            listener.onReward();
        }
    }

    private void onClose() {

        if(listener!=null){
            listener.onClose();
        }
    }

    private void onRewardedClick() {

        if(listener!=null){
            listener.onRewardedClick();
        }
    }

    /**
     * Clearing the field makes a repeat call do nothing and lets startTimer replace it.
     */
    public void cancelTimer(){
        if(countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    public interface Listener {

        void onClose();

        void onRewardedClick();

        void onReward();
    }
}
