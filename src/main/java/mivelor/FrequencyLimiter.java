/*
 * Decides whether an action may run again, combining a minimum gap since the last recorded attempt
 * with a cap on total attempts. The count is loaded from preferences in the constructor and saved
 * after each recordAttempt or reset, while the last-attempt time lives only in memory. Callers set
 * limits, check canProceed, then call recordAttempt.
 */
package mivelor;

import android.content.Context;
import android.util.Log;

public class FrequencyLimiter {
    private final String TAG= StringCodec.Decoder.xorToString(new byte[]{}, "");
    private static String keyPrefix= StringCodec.Decoder.xorToString(new byte[]{}, "");

    private Context context;

    // 次数限制
    private int limitCount=-1;
    // 时间限制
    private long limitSeconds=-1;

    // 上次时间
    private long lastTime;

    // 次数
    private int count = 0;

    private String key="";

    public FrequencyLimiter(Context context, String key){

        this.context=context;
        this.key=key;

        // 获取count
        this.count = Storage.Prefs.getByKey(context,getStorageKey(),0);
    }

    private String getStorageKey(){
        return keyPrefix +this.key;
    }

    private void save(){
        Storage.Prefs.putAndCommitKey(context,getStorageKey(),count);
    }

    private boolean isLimited(){

        long currentTime = System.currentTimeMillis();

        // A gap of zero or less disables this check; with 5 seconds, an attempt 4,000 ms later
        // gives 4000 <= 5000 and is limited. lastTime starts at 0, so a new instance passes.
        boolean singleLimited=limitSeconds>0 && (currentTime-lastTime)<=limitSeconds*1000;
        // With a cap of 3, the check fails once three attempts are recorded.
        boolean totalLimited= limitCount>0 && count>=limitCount;

        boolean isLimited=singleLimited || totalLimited;

        Log.v(TAG,StringCodec.Decoder.xorToString(new byte[]{}, "")+key+StringCodec.Decoder.xorToString(new byte[]{}, "")+isLimited+StringCodec.Decoder.xorToString(new byte[]{}, "")+(currentTime-lastTime)+StringCodec.Decoder.xorToString(new byte[]{}, "")+limitSeconds+StringCodec.Decoder.xorToString(new byte[]{}, "")+count+StringCodec.Decoder.xorToString(new byte[]{}, "")+limitCount);

        return isLimited;
    }


    public void reset(){
        this.count=0;
        save();
    }


    public void setLimitCount(int limitCount){
        this.limitCount = limitCount;
    }

    public void setLimitSeconds(int limitSeconds){
        this.limitSeconds = limitSeconds;
    }

    public void recordAttempt() {
        this.count += 1;
        this.lastTime = System.currentTimeMillis();
        save();
    }

    public boolean canProceed() {
        return !isLimited();
    }
}
