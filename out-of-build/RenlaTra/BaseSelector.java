package RenlaTra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseSelector {
    // Flag to indicate if we selected a candidate
    protected boolean selected = false;
    // Manager variable to hold the reference to our manager
    protected final SelectorManager manager;
    // holds the candidates for the selection process
    protected Candidate[] candidates;
    Candidate selectedCandidate;

    BaseSelector(SelectorManager manager) {
        this.manager = manager;
    }

    abstract String getName();
    // builds the candidates ordered by weight, individual selectors call this before starting their requests
    public void start() {
        String[] candidateUrls = manager.urls;
        // instantiate a list of candidates
        List<Candidate> candidateList = new ArrayList<>();

        for (String candidateUrl : candidateUrls) {
            // create a candidate for the url
            Candidate candidate = new Candidate();
            // set its url
            candidate.url = candidateUrl;
            // set its weight from the manager
            candidate.weight = manager.getWeight(candidateUrl);
            candidate.weightEntry = manager.addEntry(candidateUrl);

            // add to the list of candidates
            candidateList.add(candidate);
        }

        // order list by weight
        Collections.sort(candidateList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByWeight((Candidate) o1, (Candidate) o2);
            }

            public int compareByWeight(Candidate first, Candidate second) {
                int diff = first.weight - second.weight;
                if(diff > 0)
                    return -1;
                else if(diff < 0)
                    return 1;
                else
                    return 0;
            }
        });

        candidates = new Candidate[candidateUrls.length];
        // update the candidates variable
        candidateList.toArray(candidates);
    }

    protected void checkFinished() {
        int numFailed = 0;
        // check if we have gotten a response code or exception from all candidates
        for (int i = 0; i < candidates.length; i++) {
            Candidate candidate = candidates[i];
            if (candidate == null || candidate.call == null) continue;
            if(candidate.call.getState() == SelectorCall.State.FAILED || candidate.call.getState() == SelectorCall.State.ERROR) {
                // increment failed counter
                numFailed++;
            }
        }
        if(numFailed == candidates.length) {
            // inform the manager of the failure
            manager.onSelectorFailed(this);
        }
    }
    class Candidate {
        public int weight;
        public int position;
        SelectorCall call;
        public int order;
        String url;
        public SelectorManager.WeightEntry weightEntry;
    }
}
