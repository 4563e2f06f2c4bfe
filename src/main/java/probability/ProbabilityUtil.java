package probability;

/** utils.AppUtils (its isHitProbability) under the name probability.ProbabilityUtil. */
public class ProbabilityUtil extends utils.AppUtils {
}
