/*
 * Holds the pager position and the random-order and privacy-policy flags under a versionCode.
 */
package app.collection;

public final class AppConfig extends ListHolder {
    public int pagerPosition;
    public boolean randomOrder;
    public boolean privacyPolicies;

    /**
     * other must be an AppConfig or the cast throws; all four values of the result come from
     * other, none from this.
     */
    public final Object upgrade(Object other) {
        AppConfig source = (AppConfig) other;
        return new AppConfig(source.versionCode, source.pagerPosition, source.randomOrder, source.privacyPolicies);
    }

    public AppConfig(int versionCode, int pagerPosition, boolean randomOrder, boolean privacyPolicies) {
        super(versionCode);
        this.pagerPosition = pagerPosition;
        this.randomOrder = randomOrder;
        this.privacyPolicies = privacyPolicies;
    }

    /**
     * Only the versionCode is checked. outdated is set here but never cleared.
     */
    public final void checkVersion() {
        if (this.versionCode != 93) {
            this.outdated = true;
        }
    }
}
