package RenlaTra;

import network_fruits.NetworkCall;
import network_fruits.NetworkResponse;
import network_fruits.RequestListener;

import androidx.annotation.Nullable;

import codec_fruits.StringCodec;

public class RaceSelector extends BaseSelector {

    // track the number of responses we have gotten, so we weight them in order as we receive them
    private int responseCount;
    // counter to indicate the order in which responses were received
    private int orderCounter = 0;
    // set once the weights have been updated and the remaining calls were cancelled
    private boolean finished;

    RaceSelector(SelectorManager manager) {
        super(manager);
    }
    @Override
    String getName() {
        return StringCodec.xorToString(new byte[]{}, "");
    }
    // request listener that tracks response
    RequestListener requestListener = new RequestListener() {
        @Override
        public void onError(NetworkCall call, int code, String message) {
            // try to update the current state of the selector
            updateState();
            // check if the selector is finished
            checkFinished();
        }

        @Override
        public void onFailure(NetworkCall call, Throwable t, @Nullable NetworkResponse response) {
            // try to update the current state of the selector
            updateState();
            // check if the selector is finished
            checkFinished();
        }

        @Override
        public void onResponse(NetworkCall call, NetworkResponse response) {
            for (int i = 0; i < candidates.length; i++) {
                Candidate candidate = candidates[i];
                if (candidate == null || candidate.call == null) continue;

                // find the candidate that owns the call that returned
                if(candidate.call == call) {
                    // each time we get a response, track our responses count
                    responseCount++;
                    // set the order counter and increment for next usage
                    candidate.order = ++orderCounter;

                    if(!selected) {
                        // we have not selected a call yet, so we are now choosing this. No more selections will be made
                        selected = true;
                        selectedCandidate = candidate;

                        try {
                            ((SelectorCall) call).complete();
                        } catch (Exception ignored) {}
                        // send back to manager
                        manager.onSelectorSelected(RaceSelector.this, (SelectorCall) call, response);
                    }
                }
            }
            // update the state now that a response arrived
            updateState();
        }
    };

    private void updateState() {
        if(finished) return; // we are done with the selectors code

        int clientRequestCount = 0;
        for (Candidate candidate : candidates) {
            if(candidate.call.getState() == SelectorCall.State.PENDING)
                clientRequestCount++;
        }
        // finish once a candidate was selected and at most one call is still pending,
        // or once no call is pending any more
        if(selected && clientRequestCount <= 1 || clientRequestCount == 0) {
            finished = true;
            // now set each server's weight from the order of its response
            for (Candidate candidate : candidates) {
                if (candidate.order != 0 && candidate.order != candidates.length) {
                    // candidates without a response (order == 0) and the last possible response keep their weight
                    candidate.weightEntry.setWeight(2 * candidates.length - candidate.order - responseCount-1);
                }
                // cancel all non-selected calls, we're done with them
                if(candidate != selectedCandidate)
                    candidate.call.cancel();
            }
            // store the updated weights
            manager.saveWeights();
        }
    }

    @Override
    public void start() {
        super.start();
        for (Candidate candidate : candidates) {
            candidate.call = new SelectorCall(candidate.url, requestListener);
        }
    }
}
