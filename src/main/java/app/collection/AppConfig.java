package app.collection;

public final class AppConfig extends ListHolder {
    public int count;
    public boolean enabledFlag;
    public boolean selectedFlag;

    /**
     * Builds the result only from other's fields. other must be an AppConfig or the cast throws.
     */
    public final Object copy(Object other) {
        AppConfig source = (AppConfig) other;
        return new AppConfig(source.key, source.count, source.enabledFlag, source.selectedFlag);
    }

    public AppConfig(int key, int count, boolean enabledFlag, boolean selectedFlag) {
        super(key);
        this.count = count;
        this.enabledFlag = enabledFlag;
        this.selectedFlag = selectedFlag;
    }

    /**
     * Only the key is checked. invalid is set here but never cleared.
     */
    public final void validate() {
        if (this.key != 93) {
            this.invalid = true;
        }
    }
}
