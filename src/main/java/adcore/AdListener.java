package adcore;

/** TortaNex.RewardedListener for the network chain's ads. */
public interface AdListener extends TortaNex.RewardedListener<Ad> {
}
