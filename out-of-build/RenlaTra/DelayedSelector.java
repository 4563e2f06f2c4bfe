package RenlaTra;

import network_fruits.NetworkCall;
import network_fruits.NetworkResponse;
import network_fruits.RequestListener;

import android.os.Handler;
import android.os.Looper;

import codec_fruits.StringCodec;

public class DelayedSelector extends BaseSelector {

    @Override
    String getName() {
        return StringCodec.xorToString(new byte[]{}, "");
    }

    DelayedSelector(SelectorManager manager) {
        super(manager);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    // Track the next candidate to be contacted for request.
    private int nextIndex = 0;
    RequestListener requestListener = new RequestListener() {
        @Override
        public void onError(NetworkCall call, int code, String message) {
            checkFinished();
        }

        @Override
        public void onFailure(NetworkCall call, Throwable t, NetworkResponse response) {
            checkFinished();
        }

        @Override
        public void onResponse(NetworkCall call, NetworkResponse response) {
            if(!selected) {
                selected = true;
                // remove the runnable so that we stop sending requests
                mHandler.removeCallbacks(mRunnable);
                // cancel any other pending requests
                for (int i = 0; i < candidates.length; i++) {
                    Candidate candidate = candidates[i];
                    if (candidate == null || candidate.call == null) continue;
                    // check if the call is the one that has returned, if so set selected candidate
                    if(candidate.call == call) {
                        selectedCandidate = candidate;
                        if(candidate.position == 0) continue; // dont change the top server's weight
                        // the weight grows with the position at which the server was requested
                        candidate.weightEntry.setWeight(candidate.position*3 -1);
                    } else {
                        // server was not chosen, cancel its call
                        candidate.call.cancel();
                        // and drop it from the candidates
                        candidates[i] = null;
                    }
                }
                manager.saveWeights();
                try {
                    if(call instanceof SelectorCall)
                        ((SelectorCall) call).complete();
                } catch (Exception e){}
                // send back to manager
                manager.onSelectorSelected(DelayedSelector.this, (SelectorCall) call, response);
            }
        }
    };
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // if the nextIndex is out of bounds, just abort
            if (nextIndex > candidates.length-1)
                return;
            // set up the request
            Candidate next = candidates[nextIndex];
            // track its position at which we requested it
            next.position = nextIndex;
            next.call = new SelectorCall(next.url, requestListener);

            if(nextIndex >= candidates.length-1)
                // if we reached the last candidate, do not keep requesting
                return;

            // increment the index
            nextIndex++;

            // fire the next request after (nextIndex + 1) seconds,
            // so the delay grows by one second for each further candidate
            mHandler.postDelayed(mRunnable, (nextIndex+1)*1000);
        }
    };

    @Override
    public void start() {
        super.start();
        // request the first candidate (index 0)
        mRunnable.run();
    }
}
