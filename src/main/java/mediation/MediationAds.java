package mediation;

/** MediationApi, the network chain's static API, under the name the waterfall's adapters (GarleFen.Mediation*Adapter) call it by. */
public class MediationAds extends MediationApi {
}
