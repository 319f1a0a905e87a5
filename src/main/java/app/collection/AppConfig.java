package app.collection;

public final class AppConfig extends ListHolder {
    public int pagerPosition;
    public boolean randomOrder;
    public boolean privacyPolicies;

    /**
     * Builds the result only from other's fields. other must be an AppConfig or the cast throws.
     */
    public final Object upgrade(Object other) {
        AppConfig source = (AppConfig) other;
        return new AppConfig(source.versionCode, source.pagerPosition, source.randomOrder, source.privacyPolicies);
    }

    public AppConfig(int key, int count, boolean enabledFlag, boolean selectedFlag) {
        super(key);
        this.pagerPosition = count;
        this.randomOrder = enabledFlag;
        this.privacyPolicies = selectedFlag;
    }

    /**
     * Only the key is checked. invalid is set here but never cleared.
     */
    public final void checkVersion() {
        if (this.versionCode != 93) {
            this.updated = true;
        }
    }
}
